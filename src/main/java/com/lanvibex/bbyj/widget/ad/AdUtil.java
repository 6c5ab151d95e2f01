/*
 * Loads and shows one screen's Pangle ads through a TTAdNative made from the shared
 * TTAdManagerHolder: rewarded videos, banners and feed ads. The one-argument loadJVideoAd preloads
 * a rewarded video by code, and the next play request for that code uses it once. Otherwise the
 * play request loads a fresh video and plays it as soon as it arrives. Banners and feed ads share
 * loadInto, which renders the first ad returned into the caller's container and keeps it in mTTAd.
 * Shows and clicks are reported to StatisticsUtil under the caller's advposId, with 0 for a show
 * and 1 for a click.
 */
package com.lanvibex.bbyj.widget.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lanvibex.bbyj.Utils.DensityUtils;
import com.lanvibex.bbyj.base.TTAdManagerHolder;
import com.lanvibex.bbyj.Utils.OnLoadVideoCallBackListener;
import com.lanvibex.bbyj.Utils.StatisticsUtil;
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.library_base.util.LogUtils;

import java.util.List;

/**
 * Loads and shows the Pangle ads of one screen.
 */
public class AdUtil {

    private final Activity activity;
    /**
     * Created once for this activity and used for every load.
     */
    private final TTAdNative mTTAdNative;
    private final StatisticsUtil statisticsUtil;
    /** The latest express ad put into a container; the screen destroys it when it closes. */
    private TTNativeExpressAd mTTAd;
    /** A rewarded video loaded ahead by loadJVideoAd(code), and its code. */
    private TTRewardVideoAd preloadedVideo;
    /**
     * Only one preloaded video is held at a time; a newer preload replaces the older one and its
     * code.
     */
    private String preloadedCode;

    public AdUtil(Activity activity) {
        this.activity = activity;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        statisticsUtil = new StatisticsUtil(activity);
    }

    public TTNativeExpressAd getmTTAd() {
        return mTTAd;
    }

    /** Loads the rewarded video of the code ahead, so that the next play starts at once. */
    public void loadJVideoAd(final String codeId) {
        mTTAdNative.loadRewardVideoAd(videoSlot(codeId, TTAdConstant.VERTICAL), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed preload only logs, and nothing is stored, so a later play request loads
                // its video normally.
                LogUtils.e("激励视频预加载失败", code + " " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stored only when the load finishes, so a play request made before then does not
                // see it and loads its own.
                preloadedVideo = ad;
                preloadedCode = codeId;
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Plays the rewarded video of the slot and calls back once it was watched to its end and the
     * reward verified; reports its show and click for advposId.
     */
    public void loadJVideoAd(AdBean adBean, int orientation, final int advposId, final OnLoadVideoCallBackListener listener) {
        String codeId = adBean.getManisCode();
        // Used only when the codes match exactly; a null code skips the preloaded video and goes
        // to a fresh load.
        if (preloadedVideo != null && codeId != null && codeId.equals(preloadedCode)) {
            TTRewardVideoAd ad = preloadedVideo;
            // Cleared before playing, so a preloaded video is shown at most once; the next request
            // for that code loads anew unless another preload has arrived.
            preloadedVideo = null;
            playVideo(ad, advposId, listener);
            return;
        }
        mTTAdNative.loadRewardVideoAd(videoSlot(codeId, orientation), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The listener is not called after a failed load, so the caller gets no reward
                // callback.
                ToastUtils.showShort("视频加载失败，请稍后再试");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                playVideo(ad, advposId, listener);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    private AdSlot videoSlot(String codeId, int orientation) {
        // Orientation comes from the caller, but preloads always pass TTAdConstant.VERTICAL. A
        // preloaded video therefore stays vertical even if the later play request asked for
        // another orientation.
        return new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setOrientation(orientation).build();
    }

    private void playVideo(TTRewardVideoAd ad, final int advposId, final OnLoadVideoCallBackListener listener) {
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            // Each play gets its own listener, so this flag belongs to one play; it holds the
            // latest onRewardVerify result.
            private boolean verified;

            @Override
            public void onAdShow() {
                statisticsUtil.getTong(advposId, 0);
            }

            @Override
            public void onAdVideoBarClick() {
                statisticsUtil.getTong(advposId, 1);
            }

            @Override
            public void onAdClose() {
                // The reward goes out only on close and only if verification passed; an unverified
                // video closes without calling the listener. The Bundle passed is always empty.
                if (verified) {
                    listener.onLoadCallBack(new Bundle());
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
                ToastUtils.showShort("视频播放出错");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                verified = rewardVerify;
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        // Shown at once over the activity given to the constructor.
        ad.showRewardVideoAd(activity);
    }

    /** A banner of the given width in px, put into the container once rendered. */
    public void loadAutoBannerAd(String codeId, int advposId, int width, FrameLayout container) {
        // setExpressViewAcceptedSize takes dp, hence the conversion from px: 1080 px at density 3
        // gives 360 dp. The height is passed as 0.
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DensityUtils.px2dip(activity, width), 0).setAdCount(1).build();
        loadInto(slot, advposId, container, true);
    }

    /** A feed ad of width x height dp, put into the container once rendered. */
    public void loadExpressAd(String codeId, FrameLayout container, String width, String height, int count, int advposId) {
        // width and height are dp values parsed from strings; text that is not a number throws
        // NumberFormatException before any load starts.
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(Float.parseFloat(width), Float.parseFloat(height)).setAdCount(count).build();
        loadInto(slot, advposId, container, false);
    }

    private void loadInto(AdSlot slot, final int advposId, final FrameLayout container, boolean banner) {
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e("广告加载失败", code + " " + message);
                // Emptying the container on failure also removes an ad that an earlier load put
                // there.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Only the first ad is used, even when count asked for more. Each load overwrites
                // mTTAd, so getmTTAd reaches only the latest one.
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        statisticsUtil.getTong(advposId, 1);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        statisticsUtil.getTong(advposId, 0);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.e("广告渲染失败", code + " " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The previous view is removed first, so the container holds one ad at a
                        // time.
                        container.removeAllViews();
                        container.addView(view, new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    }
                });
                // Called after the interaction listener is set, because onRenderSuccess is where
                // the ad's view reaches the container.
                mTTAd.render();
            }
        };
        // The flag only picks the load method; banners and feed ads go through the same listener.
        if (banner) {
            mTTAdNative.loadBannerExpressAd(slot, listener);
        } else {
            mTTAdNative.loadNativeExpressAd(slot, listener);
        }
    }
}
