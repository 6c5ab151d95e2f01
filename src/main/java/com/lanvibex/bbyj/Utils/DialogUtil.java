package com.lanvibex.bbyj.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * The app's dialogs. Each answers its listener with what the user chose.
 */
public class DialogUtil {

    /** Answer of a confirm dialog. */
    public interface ConfirmDialog {
        void onOKClick(Bundle bundle);

        void onCancleClick();
    }

    /**
     * A message with an OK button and, when cancel is not empty, a cancel button; the caller
     * may set more on the builder before it shows it.
     */
    public static PromptDialog.Builder confirmDialog(Context context, String message, String ok, String cancel,
                                                     final ConfirmDialog listener) {
        PromptDialog.Builder builder = new PromptDialog.Builder(context)
                .setMessage(message)
                .setButton1(ok, new PromptDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        dialog.dismiss();
                        listener.onOKClick(new Bundle());
                    }
                });
        if (!TextUtils.isEmpty(cancel)) {
            builder.setButton2(cancel, new PromptDialog.OnClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    dialog.dismiss();
                    listener.onCancleClick();
                }
            });
        }
        return builder;
    }
}
