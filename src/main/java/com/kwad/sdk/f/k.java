/*
 * Handler that passes each message to a listener it holds only weakly, so pending messages do not
 * keep the listener alive; once it is collected, messages are dropped.
 */
package com.kwad.sdk.f;

import android.os.Handler;
import android.os.Message;

import com.kwad.sdk.b.a_2;

import java.lang.ref.WeakReference;

public class k extends Handler {
    private WeakReference<a> a;

    public k(a messageListener) {
        this.a = new WeakReference<a>(messageListener);
    }

    @Override
    public void handleMessage(Message message) {
        try {
            if (a == null) {
                return;
            }

            a messageListener = a.get();
            if (messageListener == null) {
                return;
            }

            messageListener.a(message);
        } catch (Exception e) {
            a_2.a(e);
        }

        // The base handler still runs even when no listener is left.
        super.handleMessage(message);
    }

    public interface a {
        void a(Message message);
    }
}
