/*
 * Hosts a web game in a WebView and connects it to native reward logic. The page calls the
 * JsInterface bridge, registered as "AndroidWebView", which stores reward values in the activity's
 * fields and posts a message code to mHandler. The handler then shows dialogs, plays video ads,
 * posts rewards or opens the wheel screen. Reward claims go to the server through sendData, and
 * onSuccessCallBack either reopens the claim dialog or tells the page to reload through
 * sendInfoToJs. typeindex is shared state: the bridge sets it to a value from 100 to 103, and
 * showDialog and onSuccessCallBack branch on it, so it must be set before message 1 or 2 is
 * posted.
 */
package com.lanvibex.bbyj.module.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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
import com.lanvibex.bbyj.module.guess.api.GuessApi;
import com.lanvibex.bbyj.module.home.request.RewardRequest;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.module.pub.bean.CoinsBean;
import com.lanvibex.bbyj.module.pub.response.CoinsResponse;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.library_base.http.BaseReq;
import com.lanvibex.library_base.http.BaseRequest2;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.util.LogUtils;

public class PhoneWebviewActivity extends BaseActivity {
    private WebView webView;

    private TTRewardVideoAd mttRewardVideoAd;
    private AdUtil adUtil;
    private StatisticsUtil statisticsUtil;

    private int typeindex;
    private int coins;
    private int rewordcode;
    private String urlmatch;
    private String rewordname;
    private int rewardType;

    /**
     * Dispatches bridge requests by code: 1 opens the claim dialog, 2 posts the current coins as a
     * reward, 3 plays the doubling video, and 4 opens WheelPanActivity. The no-argument Handler
     * binds to the thread that builds the activity, which is the main thread, so this UI and ad
     * work runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showDialog();
                    break;
                case 2:
                    sendData(coins, rewardType, rewordcode);
                    break;
                case 3:
                    showVieo();
                    break;
                case 4:
                    skip(WheelPanActivity.class, true);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Toolbar mToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(mToolbar);
        TextView tv_title_des = mToolbar.findViewById(R.id.toolbar_title);
        ImageView img_toolbar_back = mToolbar.findViewById(R.id.img_back);
        img_toolbar_back.setVisibility(View.VISIBLE);
        tv_title_des.setVisibility(View.VISIBLE);
        setSupportActionBar(mToolbar);
        img_toolbar_back.setOnClickListener(this);
        tv_title_des.setText("转一转");
        // Handler messages are handled only after onCreate returns, so adUtil, created in
        // bindData, is already set when showVieo first uses it, even though initView has loaded
        // the page before that.
        initView();
        initValidata();
        initListener();
        bindData();
    }

    /**
     * Only the toolbar back arrow is routed here; onCreate registers it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
        webView.setVerticalScrollbarOverlay(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The launching intent must carry a bundle under "data"; without it the bundle is null and
        // the next line throws.
        Bundle bundle = getIntent().getBundleExtra("data");
        // giftURL is used only in the log line below; the page loaded is a fixed address with the
        // user uuid added as a query parameter.
        String giftURL = bundle.getString("url", "");
        LogUtils.e("urlw", giftURL + ADCommon.getUuid());
        webView.loadUrl("https://www.walkapp.example/1/P40.html?uuid=" + ADCommon.getUuid());
        webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");

        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void initValidata() {

    }

    @Override
    public void bindData() {
        adUtil = new AdUtil(this);
        statisticsUtil = new StatisticsUtil(this);
    }

    /**
     * Plays the doubling video only when the ad config exists and its setConfirm is "1"; otherwise
     * nothing happens and the page gets no callback. After the video, lookVideo records the view,
     * and the success of that request calls sendInfoToJs.
     */
    public void showVieo() {
        AdBean coinsGiftAdAd = ADCommon.getPanDoubleAd();
        if (coinsGiftAdAd != null && coinsGiftAdAd.getSetConfirm().equals("1")) {
            adUtil.loadJVideoAd(coinsGiftAdAd, TTAdConstant.VERTICAL, coinsGiftAdAd.getAdvposId(), new OnLoadVideoCallBackListener() {
                @Override
                public void onLoadCallBack(Bundle bundle) {
                    lookVideo();
                }
            });
        }

    }

    /**
     * Runs the page's global pageload() function by loading a javascript: URL; this is how the
     * page learns that a native step has finished.
     */
    public void sendInfoToJs() {
        webView.loadUrl("javascript: pageload()");
    }

    /**
     * Plays the phone video ad and tells the page directly, with no server record in between.
     */
    private void showVideo() {
        adUtil = new AdUtil(this);
        AdBean phoneVideoAd = ADCommon.getPhoneVideoAd();
        if (phoneVideoAd != null && phoneVideoAd.getSetConfirm().equals("1")) {
            LogUtils.e("转盘视频", phoneVideoAd.getManisCode());
            adUtil.loadJVideoAd(phoneVideoAd, TTAdConstant.VERTICAL, phoneVideoAd.getAdvposId(), new OnLoadVideoCallBackListener() {
                @Override
                public void onLoadCallBack(Bundle bundle) {
                    sendInfoToJs();
                }
            });
        }
    }

    /**
     * js 交互
     */
    private class JsInterface {

        private Activity mContext;

        public JsInterface(Activity context) {
            this.mContext = context;
        }

        /**
         * Bridge methods are called on a WebView background thread, not the UI thread, so each one
         * only stores values and posts to mHandler.
         */
        @JavascriptInterface
        public void showAdAction() {//转盘加倍调用
            LogUtils.e("h5d调用原生展示视频", "11111111");
            mHandler.sendEmptyMessage(3);
        }

        @JavascriptInterface
        public void earnMoreCoins() {
            LogUtils.e("h5d调用原生赚取更多", "11111111");
            mHandler.sendEmptyMessage(4);
        }

        /**
         * Stores the reward details for later handler work. totolcoins is only logged. For
         * example, index 0 with coins 50 sets typeindex to 103 and opens the dialog, where the
         * video choice posts 100 and the other choice posts 50. Any other index sets typeindex to
         * 102 and posts 50 at once. Its success then reopens the dialog with typeindex changed to
         * 101.
         */
        @JavascriptInterface
        public void showReword(int index, int totolcoins, int coins, int rewordcode, String urlmatch, String rewordname, String rewardType) {
            LogUtils.e("h5d调用原生领取调用", "index:" + index + " totolcoins:" + totolcoins + " rewordcode:" + rewordcode + " urlmatch:" + urlmatch + " rewordname:" + rewordname + " rewardType:" + rewardType);
            PhoneWebviewActivity.this.coins = coins;
            PhoneWebviewActivity.this.rewordcode = rewordcode;
            PhoneWebviewActivity.this.urlmatch = urlmatch;
            PhoneWebviewActivity.this.rewordname = rewordname;
            // rewardType comes from the page as a string and is kept as an int for the request.
            PhoneWebviewActivity.this.rewardType = StringUtils.StrTrimInt(rewardType);
            if (StringUtils.StrTrimInt(Integer.valueOf(index)) == 0) {
                typeindex = 103;
                mHandler.sendEmptyMessage(1);
            } else {
                typeindex = 102;
                mHandler.sendEmptyMessage(2);
            }

        }

        /**
         * A type of "0" opens the dialog with typeindex 100 and "1" posts a reward at once with
         * typeindex 101; any other value posts nothing, but the fragment counts are still saved.
         * coins, rewardType and rewordcode are not set here, so whatever earlier calls left in
         * them is used.
         */
        @JavascriptInterface
        public void rnativeAction(String type, int phont, int phontkind) {//碎片收集调用
            if (StringUtils.StrTrimInt(type) == 0) {
                typeindex = 100;
                mHandler.sendEmptyMessage(1);
            } else if (StringUtils.StrTrimInt(type) == 1) {
                typeindex = 101;
                mHandler.sendEmptyMessage(2);
            }
            LogUtils.e("手机碎片rnativeAction", phont + "");
            DataModule.getInstance().savePhont(phont);
            DataModule.getInstance().savePhontkind(phontkind);
        }

        @JavascriptInterface
        public void nativeAction(String s) {

        }

        /**
         * A type of 0 starts the doubling video and 1 opens the wheel screen; other values post
         * nothing. coins is stored after posting, and neither message 3 nor message 4 reads it.
         */
        @JavascriptInterface
        public void rpnativeCallBack(int type, int coins, int phont, int phontkind) {//碎片收集领取调用
            if (type == 0) {
                typeindex = 102;
                mHandler.sendEmptyMessage(3);
            } else if (type == 1) {
                typeindex = 103;
                mHandler.sendEmptyMessage(4);
            }
            LogUtils.e("手机碎片rpnativeCallBack", phont + "");
            DataModule.getInstance().savePhont(phont);
            DataModule.getInstance().savePhontkind(phontkind);
            PhoneWebviewActivity.this.coins = coins;
        }

        @JavascriptInterface
        public void pnativeCallBack(int i, int i1) {

        }

    }

    /**
     * The callback's "index" extra picks the path. The video choice plays the phone video and then
     * posts double coins, or posts single coins if that ad is not configured. Any other choice
     * posts coins when typeindex is 103 and otherwise only notifies the page.
     */
    private void showDialog() {
        adUtil = new AdUtil(this);
        DialogUtil.adPhoneDialog(this, ADCommon.getPanLikeAd(), typeindex, rewordname, urlmatch, coins, new OnClickCallBackListener() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                int index = bundle.getInt("index", 0);
                if (index == DialogUtil.INDEX_VIDEO) {
                    AdBean coinsGiftAdAd = ADCommon.getPhoneVideoAd();
                    if (coinsGiftAdAd != null && coinsGiftAdAd.getSetConfirm().equals("1")) {
                        LogUtils.e("转盘视频", coinsGiftAdAd.getManisCode());
                        adUtil.loadJVideoAd(coinsGiftAdAd, TTAdConstant.VERTICAL, coinsGiftAdAd.getAdvposId(), new OnLoadVideoCallBackListener() {
                            @Override
                            public void onLoadCallBack(Bundle bundle) {
                                // coins is read when the video finishes, so 30 stored at that
                                // moment posts 60.
                                sendData(coins * 2, rewardType, rewordcode);
                            }
                        });
                    } else sendData(coins, rewardType, rewordcode);

                } else {
                    if (typeindex == 103) {
                        sendData(coins, rewardType, rewordcode);
                    } else
                        sendInfoToJs();
                }

            }
        });
    }

    /**
     * Posts one reward under activity 32. The tag given to getCallBack must end with the suffix
     * that onSuccessCallBack matches.
     */
    private void sendData(int rewardNum, int rewardType, int code) {
        BaseRequest2<RewardRequest> baseRequest = new BaseRequest2<>();
        RewardRequest request = new RewardRequest();
        request.setUuid(ADCommon.getUuid());
        request.setActivityid(32);
        request.setRewardNum(rewardNum);
        request.setRewardType(rewardType);
        request.setCode(code);
        baseRequest.setDataParams(request);
        baseRequest.setActId("person/saveMyReward");
        RequestAPIUtil.getRestAPI(GuessApi.class)
                .saveRewardRequest(baseRequest)
                .enqueue(getCallBack("person/saveMyReward", false));
    }

    /**
     * Records a watched ad for the user; its success notifies the page.
     */
    private void lookVideo() {
        BaseRequest2<BaseReq> baseRequest = new BaseRequest2<>();
        BaseReq request = new BaseReq();
        request.setUuid(ADCommon.getUuid());
        baseRequest.setDataParams(request);
        baseRequest.setActId("carduser/v1/saveUserAdvinfo");
        RequestAPIUtil.getRestAPI(GuessApi.class)
                .lookvideo(baseRequest)
                .enqueue(getCallBack("carduser/v1/saveUserAdvinfo", false));
    }

    /**
     * Routes each server response by the ending of its request tag.
     */
    @Override
    public <T> void onSuccessCallBack(T data, String url) {
        super.onSuccessCallBack(data, url);
        if (url.endsWith("scratch/saveDruckLuck")) {
            CoinsResponse response = (CoinsResponse) data;
            CoinsBean bean = response.getData();
            // Saves the user's new coin total from the response as the stored money.
            DataModule.getInstance().saveMoney(StringUtils.StrTrimInt(bean.getMyTotalCoins() + ""));
        } else if (url.endsWith("person/saveMyReward")) {
            // Only the immediate claim from showReword (typeindex 102) reopens the dialog after
            // posting. Every other claim ends by notifying the page.
            if (typeindex == 102) {
                showDialog();
                // the dialog's own claim then only tells the page
                typeindex = 101;
            } else sendInfoToJs();

        } else if (url.endsWith("carduser/v1/saveUserAdvinfo")) {
            sendInfoToJs();
        }

    }

    @Override
    public void initListener() {

    }
}
