// Stand-in for Pangle's TTAdManager: makes the ad loader of an activity. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
