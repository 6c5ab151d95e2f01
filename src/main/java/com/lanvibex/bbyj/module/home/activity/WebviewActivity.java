/*
 * Shows a web page whose URL comes from the intent's "data" bundle, with the device uuid appended,
 * and exposes JsInterface to the page as "AndroidWebView". Page calls record phont and phontkind
 * in DataModule, set typeindex and coins, and post a message to mHandler. mHandler moves the work
 * to the main thread and runs shakeGetData, which shows a reward dialog. Depending on the choice
 * made there, the screen plays a rewarded video, calls the page's getSudo function, or calls its
 * loadBase function. A save reply overwrites the stored money with the server's total.
 */
package com.lanvibex.bbyj.module.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.DialogUtil;
import com.lanvibex.bbyj.Utils.OnClickCallBackListener;
import com.lanvibex.bbyj.Utils.OnLoadVideoCallBackListener;
import com.lanvibex.bbyj.Utils.StatisticsUtil;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.base.activity.BaseActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.module.pub.bean.CoinsBean;
import com.lanvibex.bbyj.module.pub.response.CoinsResponse;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.library_base.util.LogUtils;

//手机碎片页面
public class WebviewActivity extends BaseActivity {

    private WebView webView;
    private AdUtil adUtil;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set by page calls: 100 for option "0", 101 for option "1", 102 for code 0 and 103 for code
     * 1. It is passed to the dialog and decides which dialog shows and whether loadBase runs
     * afterwards.
     */
    private int typeindex;
    /**
     * Only rpnativeCallBack sets this, so dialogs opened from rnativeAction show the previous
     * value, which starts at 0.
     */
    private int coins;
    private int sui;

    private StatisticsUtil statisticsUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView img_back = toolbar.findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        img_back.setOnClickListener(this);
        mTitle.setText("转一转");


        initView();
        initValidata();
        initListener();
        // bindData creates adUtil, and shakeGetData creates a new one each time it runs.
        bindData();


    }

    @Override
    public void bindData() {
        adUtil = new AdUtil(this);
        statisticsUtil = new StatisticsUtil(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The toolbar back image closes the screen.
                WebviewActivity.this.finish();
                break;
        }
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
        webView.setVerticalScrollbarOverlay(true);
        // Script must be enabled, or neither the page nor the AndroidWebView bridge works.
        webView.getSettings().setJavaScriptEnabled(true);
        // The launching intent must carry a "data" bundle. Without one, bundle is null and the
        // next line throws.
        Bundle bundle = getIntent().getBundleExtra("data");
        String url = bundle.getString("url", "");
        // The uuid is concatenated directly, with no separator added.
        url = url + ADCommon.getUuid();
        LogUtils.e("urlw", url);
        webView.loadUrl(url);
        webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void initValidata() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Bridge methods are called off the main thread, so they post here. The Handler is created
     * with the activity, so handleMessage runs on the main thread, where dialogs can be shown. All
     * four message codes do the same work, because typeindex carries the difference between them.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    shakeGetData();
                    break;
                case 2:
                    shakeGetData();
                    break;
                case 3:
                    shakeGetData();
                    break;
                case 4:
                    shakeGetData();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Plays the double-reward video when that ad is configured with setConfirm "1", then calls
     * loadBase. Otherwise it does nothing.
     */
    public void showVieo() {

        AdBean adRen = ADCommon.getPanDoubleAd();
        if (adRen != null && adRen.getSetConfirm().equals("1")) {

            adUtil.loadJVideoAd(adRen, TTAdConstant.VERTICAL, adRen.getAdvposId(), new OnLoadVideoCallBackListener() {
                @Override
                public void onLoadCallBack(Bundle bundle) {
                    sendInfoToJs();
                }
            });
        }


    }

    /**
     * Runs the page's loadBase function through a javascript: URL on the current page.
     */
    public void sendInfoToJs() {
        webView.loadUrl("javascript:loadBase()");
    }

    public void sendInfoToJs2() {
        webView.loadUrl("javascript:getSudo()");
    }

    private class JsInterface {
        private Activity mContext;

        public JsInterface(Activity context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void nativeAction(String option) {

        }

        @JavascriptInterface
        public void pnativeCallBack(int code, int coins) {

        }

        //type 0是福袋 1是看视频
        @JavascriptInterface
        public void rnativeAction(String option, int phont, int phontkind) {
            if (StringUtils.StrTrimInt(option) == 0) {
                typeindex = 100;
                mHandler.sendEmptyMessage(1);
            } else if (StringUtils.StrTrimInt(option) == 1) {
                typeindex = 101;
                mHandler.sendEmptyMessage(2);
            }
            LogUtils.e("手机碎片rnativeAction", phont + "");
            // phont and phontkind are stored whichever option arrives.
            DataModule.getInstance().savePhont(phont);
            DataModule.getInstance().savePhontkind(phontkind);
        }

        @JavascriptInterface
        public void rpnativeCallBack(int code, int coins, int phont, int phontkind) {
            // coins is set before the message is posted, so the dialog shows this value.
            WebviewActivity.this.coins = coins;
            if (code == 0) {
                typeindex = 102;
                mHandler.sendEmptyMessage(3);
            } else if (code == 1) {
                typeindex = 103;
                mHandler.sendEmptyMessage(4);
            }
            LogUtils.e("手机碎片rpnativeCallBack", phont + "");
            DataModule.getInstance().savePhont(phont);
            DataModule.getInstance().savePhontkind(phontkind);
        }
    }

    private void shakeGetData() {
        adUtil = new AdUtil(this);
        AdBean ad = ADCommon.getPanLikeAd();
        // Option "1" (typeindex 101) uses the video-share dialog, and every other typeindex uses
        // the auto dialog. Both dialogs handle the result the same way.
        if (typeindex != 101) {
            DialogUtil.adAutoDialog(WebviewActivity.this, ad, typeindex, "继续抽奖", coins, new OnClickCallBackListener() {
                @Override
                public void onClickCallBack(Bundle bundle) {
                    int dialogtype = bundle.getInt("index", 0);

                    // With the video choice, getSudo runs after the video loads. If the phone
                    // video ad is missing or unconfirmed, that choice does nothing.
                    if (dialogtype == DialogUtil.INDEX_VIDEO) {
                        AdBean adRen = ADCommon.getPhoneVideoAd();
                        if (adRen != null && adRen.getSetConfirm().equals("1")) {
                            LogUtils.e("转盘视频", adRen.getManisCode());
                            adUtil.loadJVideoAd(adRen, TTAdConstant.VERTICAL, adRen.getAdvposId(), new OnLoadVideoCallBackListener() {
                                @Override
                                public void onLoadCallBack(Bundle bundle) {
                                    sendInfoToJs2();
                                }
                            });
                        }
                    } else if (dialogtype == 2) {
                        sendInfoToJs2();
                    } else {
                        // Any other index calls loadBase, except for typeindex 100, where nothing
                        // is sent back to the page.
                        if (typeindex != 100) {
                            sendInfoToJs();
                        }
                    }

                }
            });
        } else {
            DialogUtil.videoshareDialog(WebviewActivity.this, ad, typeindex, "继续抽奖", coins, new OnClickCallBackListener() {
                @Override
                public void onClickCallBack(Bundle bundle) {
                    int dialogtype = bundle.getInt("index", 0);

                    if (dialogtype == DialogUtil.INDEX_VIDEO) {
                        AdBean adRen = ADCommon.getPhoneVideoAd();
                        if (adRen != null && adRen.getSetConfirm().equals("1")) {
                            LogUtils.e("转盘视频", adRen.getManisCode());
                            adUtil.loadJVideoAd(adRen, TTAdConstant.VERTICAL, adRen.getAdvposId(), new OnLoadVideoCallBackListener() {
                                @Override
                                public void onLoadCallBack(Bundle bundle) {
                                    sendInfoToJs2();
                                }
                            });
                        }
                    } else if (dialogtype == 2) {
                        sendInfoToJs2();
                    } else {
                        if (typeindex != 100) {
                            sendInfoToJs();
                        }
                    }

                }
            });
        }

    }

    @Override
    public <T> void onSuccessCallBack(T data, String callId) {
        super.onSuccessCallBack(data, callId);
        if (callId.endsWith("scratch/saveDruckLuck")) {

            CoinsBean bean = ((CoinsResponse) data).getData();

            // The server total is turned into a string and parsed with StrTrimInt before saving. A
            // myTotalCoins of 1200 becomes "1200", and 1200 is stored.
            DataModule.getInstance().saveMoney(StringUtils.StrTrimInt(bean.getMyTotalCoins() + ""));
        }
    }
}
