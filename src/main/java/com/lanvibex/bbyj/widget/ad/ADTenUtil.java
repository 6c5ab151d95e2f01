/*
 * Loads one native ad from the Tencent ad SDK into a caller-supplied FrameLayout and binds its
 * content and clicks, plus a media view for video ads. customAd inflates the ad layout and
 * requests AD_COUNT ads. It passes the first loaded ad through a Handler to showAd, which fills
 * views by the ad's pattern type. Video ads are preloaded first and shown only after caching
 * succeeds. When no ad arrives or caching fails, the caller's skip callback fires instead. The
 * latest manager and ad data live in static fields shared by every instance, and a click reports
 * the given posid through StatisticsUtil.
 */
package com.lanvibex.bbyj.widget.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.OnLoadSplashCallBackListener;
import com.lanvibex.bbyj.Utils.StatisticsUtil;
import com.lanvibex.library_base.util.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ADTenUtil {
    /**
     * Context used by showAd for Glide image loading and click statistics; customAd uses its own
     * activity argument for inflation and the SDK request, so the two can differ.
     */
    public Activity activity;

    public static final String TAG = "腾讯广告";
    public static final int AD_COUNT = 1; // 请求广告条数
    public static final int MSG_INIT_AD = 0;
    public static final int MSG_VIDEO_START = 1;
    /**
     * These hold the most recent request and loaded ad across all instances; each customAd call
     * replaces them.
     */
    public static NativeUnifiedAD mAdManager;
    public static NativeUnifiedADData mAdData;

    public ADTenUtil(Activity activity) {

        this.activity = activity;

    }


    /**
     * Inflates the ad layout into adContainer, then starts an asynchronous load whose result is
     * re-posted to a Handler. The no-argument Handler binds to the calling thread's Looper, so
     * this must be called on a thread that has one, such as the main thread. posid is only passed
     * on to showAd for click reporting.
     */
    public void customAd(final Activity activity, final FrameLayout adContainer, String adId, final int posid, final OnLoadSplashCallBackListener onLoadSplashCallBackListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_custon_ad, null);
        // The layout is attached before the load starts, so the container holds the unfilled
        // layout even when no ad arrives.
        adContainer.addView(view);
        final AQuery mAQuery = new AQuery(view);

        final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // MSG_INIT_AD carries the loaded ad in obj; MSG_VIDEO_START only logs.
                switch (msg.what) {
                    case MSG_INIT_AD:
                        final NativeUnifiedADData ad = (NativeUnifiedADData) msg.obj;
                        Log.e(TAG, String.format(Locale.getDefault(), "(pic_width,pic_height) = (%d , %d)",
                                ad.getPictureWidth(), ad.getPictureHeight()));
                        // 2 = 视频广告
                        if (ad.getAdPatternType() == 2) {
                            Log.e(TAG, "1111111");
                            // A video ad is shown only once its video is cached; a cache failure
                            // hands control back to the caller through the skip callback instead.
                            ad.preloadVideo(new VideoPreloadListener() {
                                @Override
                                public void onVideoCached() {
                                    LogUtils.e("视频广告1", "onVideoCached");
                                    showAd(ad, mAQuery, posid);
                                }

                                @Override
                                public void onVideoCacheFailed(int errorCode, String msg) {
                                    LogUtils.e("视频广告", "onVideoCacheFailed : " + msg);
                                    // Skipping here means showAd never runs for this ad.
                                    onLoadSplashCallBackListener.onSkipCallBack();
                                }
                            });
                        } else {
                            LogUtils.e("非视频", "onVideoCached");
                            showAd(ad, mAQuery, posid);
                        }
                        break;
                    case MSG_VIDEO_START:
                        LogUtils.e("视频广告", "11111111111");
                        break;
                }
            }
        };

        mAdManager = new NativeUnifiedAD(activity, adId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                Log.e("腾讯广告加载成功", "加载成功 ");
                // A null or empty list posts nothing, so neither showAd nor the skip callback runs
                // for that result.
                if (list != null && list.size() > 0) {
                    Message message = Message.obtain();
                    message.what = MSG_INIT_AD;
                    // Only the first ad is used, matching AD_COUNT of 1, and it is also stored in
                    // the shared static field.
                    mAdData = list.get(0);
                    message.obj = mAdData;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // The caller relies on the skip callback to move on when no ad is returned or a
                // video ad fails to cache.
                onLoadSplashCallBackListener.onSkipCallBack();
            }
        });
        mAdManager.setMinVideoDuration(0);
        mAdManager.setMaxVideoDuration(0);
        mAdManager.setVastClassName("com.qq.e.union.demo.adapter.vast.unified.ImaNativeDataAdapter");
        mAdManager.setVideoPlayPolicy(1);
        mAdManager.setVideoADContainerRender(1);
        // All settings above are applied before loadData sends the request.
        mAdManager.loadData(AD_COUNT);
    }


    /**
     * Looks up views in the inflated layout and fills them according to the ad's pattern type. It
     * then binds the ad to native_ad_container, with the download button and poster as clickable
     * views. For pattern 2 the poster is hidden and the video plays in the media view; other types
     * only extend the click list. A pattern type outside 1 to 4 leaves the content views unfilled
     * but is still bound and gets the event listener.
     */
    public void showAd(final NativeUnifiedADData ad, AQuery mAQuery, int posid) {
        ImageView mImgPoster = (ImageView) mAQuery.id(R.id.img_poster).getView();
        TextView mBtnDownload = (TextView) mAQuery.id(R.id.btn_download).getView();
        MediaView mGDTMediaView = (MediaView) mAQuery.id(R.id.gdt_media_view).getView();
        NativeAdContainer mNativeAdContainer = (NativeAdContainer) mAQuery.id(R.id.native_ad_container).getView();
        LinearLayout mLlNative3ImgAdContainer = (LinearLayout) mAQuery.id(R.id.native_3img_ad_container).getView();
        // 1 = 双图双文, 2 = 视频, 3 = 三小图, 4 = 单图双文
        int adPatternType = ad.getAdPatternType();
        if (adPatternType == 1 || adPatternType == 2 ){
            LogUtils.e("00000000000",  "00000000000"+ad.getImgUrl());
            mImgPoster.setVisibility(View.VISIBLE);
            Glide.with(activity).load(ad.getImgUrl()).into(mImgPoster);

            mAQuery.id(R.id.img_logo).image(ad.getIconUrl(),false,true);
            mAQuery.id(R.id.text_title).text(ad.getTitle());
            mAQuery.id(R.id.text_desc).text(ad.getDesc());
        }else if (adPatternType == 3){
            LogUtils.e("111111111111",  "111111111111"+ad.getImgList().get(0));
            // Reads the first three entries of the image list, so a three-image ad needs at least
            // three URLs or get(1) and get(2) throw.
            mAQuery.id(R.id.img_1).image(ad.getImgList().get(0),false, true);
            mAQuery.id(R.id.img_2).image(ad.getImgList().get(1),false, true);
            mAQuery.id(R.id.img_3).image(ad.getImgList().get(2),false, true);

            mAQuery.id(R.id.native_3img_title).text(ad.getTitle());
            mAQuery.id(R.id.native_3img_desc).text(ad.getDesc());
        }else if (adPatternType == 4){
            LogUtils.e("22222222222222",  "22222222222222"+ad.getImgUrl());
            mAQuery.id(R.id.img_logo).image(ad.getImgUrl(),false,true);

            // Single-image ads show their image in the logo view and clear the poster instead.
            mAQuery.id(R.id.img_poster).clear();
            mAQuery.id(R.id.text_title).text(ad.getTitle());
            mAQuery.id(R.id.text_desc).text(ad.getDesc());
        }
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mBtnDownload);
        clickableViews.add(mImgPoster);
        // Created here so the click listener below can report through it.
        final StatisticsUtil util = new StatisticsUtil(activity);
        ad.bindAdToView(activity, mNativeAdContainer, null, clickableViews);
        // Video ads swap the poster for the media view and request muted autoplay, sound on the
        // detail page, a cover image and a progress bar.
        if (ad.getAdPatternType() == 2) {
            mImgPoster.setVisibility(View.GONE);
            mGDTMediaView.setVisibility(View.VISIBLE);
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1)
                    .setAutoPlayMuted(true)
                    // 自动播放时为静音
                    .setDetailPageMuted(false)
                    // 视频详情页播放时，出声
                    .setNeedCoverImage(true)
                    // 控制是否需要封面图
                    .setNeedProgressBar(true)
                    // 控制是否显示视频底部进度条
                    .setEnableDetailPage(true)
                    // 控制是否启用用户手势操作
                    .setEnableUserControl(false);
            ad.bindMediaView(mGDTMediaView, builder.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    Log.e(TAG, "onVideoInit: ");
                }

                @Override
                public void onVideoLoading() {
                    Log.e(TAG, "onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    Log.e(TAG, "onVideoReady");
                }

                @Override
                public void onVideoLoaded(int i) {
                    Log.e(TAG, "onVideoLoaded: ");
                }

                @Override
                public void onVideoStart() {
                    Log.e(TAG, "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.e(TAG, "onVideoPause: ");
                }

                @Override
                public void onVideoResume() {
                    Log.e(TAG, "onVideoResume: ");
                }

                @Override
                public void onVideoCompleted() {
                    Log.e(TAG, "onVideoCompleted: ");
                }

                @Override
                public void onVideoError(AdError adError) {
                    Log.e(TAG, "onVideoError: ");
                }

                @Override
                public void onVideoStop() {
                    Log.e(TAG, "onVideoStop");
                }

                @Override
                public void onVideoClicked() {
                    Log.e(TAG, "onVideoClicked");
                }
            });
        } else {
            // Non-video ads only add a view to the click list here: the poster for types 1 and 4,
            // the three-image container otherwise.
            if (ad.getAdPatternType() == 4
                    || ad.getAdPatternType() == 1) {
                clickableViews.add(mImgPoster);
            } else {
                clickableViews.add(mLlNative3ImgAdContainer);
            }
        }

        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                Log.e(TAG, "onADExposed: ");
            }

            @Override
            public void onADClicked() {

                // Reports the click against the position id given to customAd.
                util.getTong(posid, 1);
                // ext is read as a static map on NativeUnifiedADData, not from this ad instance.
                Log.e(TAG, "onADClicked:  clickUrl: " + NativeUnifiedADData.ext.get("clickUrl"));
            }

            @Override
            public void onADError(AdError adError) {
                Log.e(TAG, "onADError error code :" + adError.getErrorCode() + "  error msg: " + adError.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {
                Log.d(TAG, "onADStatusChanged: ");
            }
        });
        ad.bindCTAViews(new ArrayList<>());
        if (!TextUtils.isEmpty(ad.getCTAText())) {
        }
    }

}
