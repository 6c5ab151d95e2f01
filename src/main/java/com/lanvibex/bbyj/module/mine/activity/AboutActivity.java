package com.lanvibex.bbyj.module.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.base.activity.BaseActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.library_base.util.LogUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private WebView mWebView;

    private int type;
    /**
     * Set only by the switch in initToolbar, so it stays null for a type outside 0 to 4.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must run before initView, because initView loads the url this call assigns.
        initToolbar();
        initView();
        initValidata();
        initListener();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        ImageView img_back = toolbar.findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        img_back.setOnClickListener(this);
        Intent intent = getIntent();
        // The launcher must put a bundle under "data". Without one this is null and the next line
        // throws. AppAboutActivity opens this screen with type 2 or 3.
        Bundle data = intent.getBundleExtra("data");
        // A missing "type" defaults to 0, which opens the feedback page.
        type = data.getInt("type", 0);
        // Each case sets both the title and the page: 0 feedback, 1 common questions, 2 privacy
        // policy, 3 user agreement, 4 withdrawal rules.
        switch (type) {

            case 0:
                tv_title.setText("意见反馈");
                url = "http://203.0.113.6/h5/feedback.html";
                break;
            case 1:
                tv_title.setText("常见问题");
                url = "http://203.0.113.6/h5/oralquestion.html";
                break;
            case 2:
                tv_title.setText("隐私政策");
                url = "http://203.0.113.6/h5/privacypolicy.html";
                break;
            case 3:
                tv_title.setText("用户协议");
                url = "http://203.0.113.6/h5/useragreement.html";
                break;
            case 4:
                tv_title.setText("提现规则");
                url = "http://203.0.113.6/h5/withdrawrule.html";
                break;

        }
    }

    @Override
    public void initView() {
        mWebView = findViewById(R.id.webview);
        // webSettings and settings both come from this WebView's getSettings, so calls through
        // either one configure the same view.
        WebSettings webSettings = mWebView.getSettings();
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        settings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, which is why the version check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setAppCacheEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient(){



            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtils.e("22222222",""+url);
                ToastUtils.showShort("提交成功");
                AboutActivity.this.finish();
                return true;
            }
        });

        mWebView.setWebViewClient(new MyWebViewClient());
        LogUtils.e("11111111111",""+url);
        // The uuid is the only query parameter, for example feedback.html?uuid=<uuid>.
        mWebView.loadUrl(url+"?uuid="+ ADCommon.getUuid());
    }

    @Override
    public void initValidata() {

    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtils.e("11111111111",""+error.toString());
            handler.cancel();
        }




        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.e("onPageStarted", "网页开始加载:" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.e("加载结束", "网页开始加载:" + url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);


        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("拦截", "拦截到URL信息为:" + url);
            if (url.contains("goto://")) {


                if (url.contains("goto://callary")) {

                } else if (url.contains("goto://like")) {


                } else if (url.contains("goto://content/")) {


                }

                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);

        }
    }


    @Override
    public void initListener() {
    }

    @Override
    public void bindData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_back:
                // Clears the cache, including disk files, before leaving the page.
                mWebView.clearCache(true);
                finish();
                break;

        }
    }
    @Override
    protected void onDestroy() {
        // The null check covers onDestroy running before initView assigned the view. Detaching
        // both clients and turning off JavaScript before destroy keeps page callbacks from
        // reaching this activity while it is torn down.
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }



}
