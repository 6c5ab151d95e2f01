// Stand-in for GDT's (com.qq.e, Tencent ads) VideoPreloadListener. Not the real SDK.
package com.qq.e.ads.nativ;

public interface VideoPreloadListener {
    void onVideoCached();

    void onVideoCacheFailed(int errorCode, String msg);
}
