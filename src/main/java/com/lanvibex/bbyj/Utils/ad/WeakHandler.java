package com.lanvibex.bbyj.Utils.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its owner weakly, so a pending message does not keep a closed
 * screen alive.
 */
public class WeakHandler extends Handler {

    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> owner;

    public WeakHandler(IHandler handler) {
        // The handler is bound to the main looper whichever thread constructs it.
        super(Looper.getMainLooper());
        owner = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = owner.get();
        // Once the owner is collected, messages are dropped silently, so the owner must be kept
        // strongly elsewhere.
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }
}
