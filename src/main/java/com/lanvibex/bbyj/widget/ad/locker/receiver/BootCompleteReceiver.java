/*
 * Receives broadcasts and ignores them: onReceive has an empty body, so each delivery does
 * nothing.
 */
package com.lanvibex.bbyj.widget.ad.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
