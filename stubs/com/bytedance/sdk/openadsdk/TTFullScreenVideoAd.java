// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) full-screen video ad, not the real SDK:
// screens only keep a field of this type, so it has no members.
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {
}
