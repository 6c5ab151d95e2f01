package com.lanvibex.bbyj.Utils;

import android.os.Bundle;

/**
 * Called when a rewarded video has been watched to its end.
 */
public interface OnLoadVideoCallBackListener {
    /**
     * Grant a video's reward only from here, once the end is reached.
     */
    void onLoadCallBack(Bundle bundle);
}
