/*
 * Sends error logs to android.util.Log only while the static isDebug switch stays on.
 */
package com.lanvibex.library_base.util;

import android.util.Log;

/**
 * Logging with a switch.
 */
public class LogUtils {

    public static boolean isDebug = true;

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
