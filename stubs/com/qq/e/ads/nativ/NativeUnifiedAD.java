// Stand-in for GDT's (com.qq.e, Tencent ads) NativeUnifiedAD: loads native ads for a position
// id. Not the real SDK: no network; loadData answers on the main looper with that many ads of
// pattern 1 (image and texts) named after the position id; a bound ad reports its exposure, and a
// click on a clickable view is reported to the event listener.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeUnifiedAD {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVastClassName(String className) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    /**
     * Unlike the GDT SDK, which asks its server for ads and can answer onNoAD, this stub never
     * fails: one task posted to the main looper passes count ads built here to onADLoaded.
     */
    public void loadData(int count) {
        MAIN.post(() -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new StandInData(posId));
            }
            listener.onADLoaded(ads);
        });
    }

    static class StandInData implements NativeUnifiedADData {
        private final String posId;
        private NativeADEventListener eventListener;

        StandInData(String posId) {
            this.posId = posId;
        }

        @Override
        public int getPictureWidth() {
            return 1280;
        }

        @Override
        public int getPictureHeight() {
            return 720;
        }

        @Override
        public int getAdPatternType() {
            return 1;
        }

        @Override
        public void preloadVideo(VideoPreloadListener listener) {
            MAIN.post(listener::onVideoCached);
        }

        @Override
        public String getImgUrl() {
            return "";
        }

        @Override
        public String getIconUrl() {
            return "";
        }

        @Override
        public String getTitle() {
            return "广告 " + posId;
        }

        @Override
        public String getDesc() {
            return "广告位 " + posId + " 的推广内容";
        }

        @Override
        public List<String> getImgList() {
            return Arrays.asList("", "", "");
        }

        @Override
        public String getCTAText() {
            return "查看详情";
        }

        @Override
        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                                 List<View> clickableViews) {
            for (View view : clickableViews) {
                view.setOnClickListener(v -> {
                    if (eventListener != null) {
                        ext.put("clickUrl", "ad://" + posId);
                        eventListener.onADClicked();
                    }
                });
            }
            MAIN.post(() -> {
                if (eventListener != null) {
                    eventListener.onADExposed();
                }
            });
        }

        /**
         * The GDT SDK plays the video inside the MediaView, while this stub plays nothing and
         * calls init, ready, start and completed back to back in one posted task.
         */
        @Override
        public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
            MAIN.post(() -> {
                listener.onVideoInit();
                listener.onVideoReady();
                listener.onVideoStart();
                listener.onVideoCompleted();
            });
        }

        @Override
        public void bindCTAViews(List<View> views) {
        }

        @Override
        public void setNativeAdEventListener(NativeADEventListener listener) {
            eventListener = listener;
        }
    }
}
