/*
 * Shows a short or long toast through the application context, so callers need no Activity;
 * MyApplication must already be created.
 */
package com.lanvibex.bbyj.Utils;

import android.widget.Toast;

import com.lanvibex.bbyj.base.MyApplication;

/**
 * Toasts from anywhere, on the application context.
 */
public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
