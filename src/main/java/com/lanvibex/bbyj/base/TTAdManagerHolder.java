/*
 * Initializes the Pangle ad SDK at most once and hands out its manager. get throws until init has
 * run, and MyApplication.onCreate is what calls init.
 */
package com.lanvibex.bbyj.base;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the Pangle ad manager, set up once with the app.
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appName("步步有金")
                    .build());
            // Set only after TTAdSdk.init returns, so an init that throws leaves the flag false
            // and a later call tries again.
            sInit = true;
        }
    }
}
