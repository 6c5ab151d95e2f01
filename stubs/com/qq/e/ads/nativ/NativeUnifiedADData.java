// Stand-in for GDT's (com.qq.e, Tencent ads) NativeUnifiedADData: one loaded native ad. Not the
// real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface NativeUnifiedADData {

    /** Extra values of the latest clicked ad ("clickUrl"). */
    Map<String, String> ext = new HashMap<>();

    int getPictureWidth();

    int getPictureHeight();

    /** 1 two images and texts, 2 video, 3 three small images, 4 one image and texts. */
    int getAdPatternType();

    void preloadVideo(VideoPreloadListener listener);

    String getImgUrl();

    String getIconUrl();

    String getTitle();

    String getDesc();

    List<String> getImgList();

    String getCTAText();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickableViews);

    void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener);

    void bindCTAViews(List<View> views);

    void setNativeAdEventListener(NativeADEventListener listener);
}
