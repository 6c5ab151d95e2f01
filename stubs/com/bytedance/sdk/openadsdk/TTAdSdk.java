// Stand-in for Pangle's TTAdSdk. Not the real SDK: no network; a requested ad loads at once on the
// main looper from a plain view, shows, and reports its events.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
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

    /**
     * Does nothing in this stub, unlike Pangle, whose init sets up the SDK before any ad can load.
     */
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
            // The timeout is ignored and onError and onTimeout are never called in this stub: the
            // ad always loads on the next main-looper turn, unlike Pangle, which reports onTimeout
            // when loading takes longer than the timeout.
            MAIN.post(() -> listener.onSplashAdLoad(new StandInSplashAd(adView(context, "广告 " + adSlot.getCodeId()))));
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
            MAIN.post(() -> {
                listener.onRewardVideoAdLoad(new StandInRewardVideoAd());
                listener.onRewardVideoCached();
            });
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            loadNativeExpressAd(adSlot, listener);
        }

        @Override
        public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
            // Express loads never report onError here; each slot gets at least one ad, even when
            // it asks for zero.
            MAIN.post(() -> {
                java.util.List<TTNativeExpressAd> ads = new java.util.ArrayList<>();
                for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                    ads.add(new StandInExpressAd(adView(context, "广告 " + adSlot.getCodeId()), adSlot));
                }
                listener.onNativeExpressAdLoad(ads);
            });
        }
    }

    /** How long a rewarded video plays before it completes. */
    public static final long VIDEO_MILLIS = 1000;

    /** Plays at once when shown: show, then after VIDEO_MILLIS complete, reward verified, close. */
    static class StandInRewardVideoAd implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            final RewardAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            MAIN.post(l::onAdShow);
            MAIN.postDelayed(() -> {
                l.onVideoComplete();
                l.onRewardVerify(true, 1, "奖励");
                l.onAdClose();
            }, VIDEO_MILLIS);
        }
    }

    /** Renders into a plain view of the asked size; shows once rendered; a click on it is reported. */
    static class StandInExpressAd implements TTNativeExpressAd {
        private final View view;
        private final AdSlot slot;
        private ExpressAdInteractionListener listener;

        StandInExpressAd(View view, AdSlot slot) {
            this.view = view;
            this.slot = slot;
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void setExpressInteractionListener(final ExpressAdInteractionListener listener) {
            this.listener = listener;
            view.setOnClickListener(v -> listener.onAdClicked(v, TTAdConstant.INTERACTION_TYPE_BROWSER));
        }

        @Override
        public void render() {
            final ExpressAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            MAIN.post(() -> {
                l.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
                l.onAdShow(view, TTAdConstant.INTERACTION_TYPE_BROWSER);
            });
        }

        @Override
        public void destroy() {
            listener = null;
            view.setOnClickListener(null);
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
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

        /**
         * An empty body: the listener is dropped and never told of download progress, unlike
         * Pangle, which reports a download ad's progress to it.
         */
        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }
    }
}
