package com.lanvibex.bbyj.Utils;

import android.os.Bundle;

/**
 * Answer of a dialog: the Bundle's int "index" says which button was pressed.
 */
public interface OnClickCallBackListener {
    /**
     * This runs after the dialog is dismissed; in DialogUtil, index 0 means closed or declined.
     */
    void onClickCallBack(Bundle bundle);
}
