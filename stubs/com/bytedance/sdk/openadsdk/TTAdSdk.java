// Stand-in for Pangle's TTAdSdk. Not the real SDK: no network; a requested ad loads at once on the
// main looper from a plain view, shows, and reports its events.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTAdSdk {

    /** How long a splash ad stays before it ends by itself. */
    public static final long SPLASH_MILLIS = 3000;

    public static void init(Context context, TTAdConfig adConfig) {
    }

    public static TTAdManager getAdManager() {
        return context -> new StandInAdNative(context);
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A plain view that stands for an ad's creative. */
    static View adView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x30, 0x60, 0xA0));
        return view;
    }

    static class StandInAdNative implements TTAdNative {
        private final Context context;

        StandInAdNative(Context context) {
            this.context = context;
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
            MAIN.post(() -> listener.onSplashAdLoad(new StandInSplashAd(adView(context, "广告 " + adSlot.getCodeId()))));
        }
    }

    static class StandInSplashAd implements TTSplashAd {
        private final View view;

        StandInSplashAd(View view) {
            this.view = view;
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public int getInteractionType() {
            return TTAdConstant.INTERACTION_TYPE_BROWSER;
        }

        @Override
        public void setSplashInteractionListener(final AdInteractionListener listener) {
            view.setOnClickListener(v -> listener.onAdClicked(v, getInteractionType()));
            MAIN.post(() -> listener.onAdShow(view, getInteractionType()));
            MAIN.postDelayed(listener::onAdTimeOver, SPLASH_MILLIS);
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }
    }
}
