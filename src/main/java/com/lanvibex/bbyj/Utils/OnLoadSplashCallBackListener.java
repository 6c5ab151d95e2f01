package com.lanvibex.bbyj.Utils;

/**
 * Told when an ad that should fill a container has none to show, so that the screen goes on.
 */
public interface OnLoadSplashCallBackListener {
    /**
     * No ad is passed; the call only says the container stays empty.
     */
    void onSkipCallBack();
}
