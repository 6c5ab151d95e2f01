package com.lanvibex.bbyj.Utils;

import android.os.Bundle;

/**
 * Called when an ad that fills a container is done with it.
 */
public interface OnLoadSplashCallBackListener {
    void onLoadCallBack(Bundle bundle);
}
