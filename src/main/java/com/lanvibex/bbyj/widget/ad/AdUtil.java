package com.lanvibex.bbyj.widget.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lanvibex.bbyj.base.TTAdManagerHolder;

/**
 * Loads and shows the Pangle ads of one screen.
 */
public class AdUtil {

    private final Activity activity;
    private final TTAdNative mTTAdNative;

    public AdUtil(Activity activity) {
        this.activity = activity;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
    }
}
