/*
 * Shows the common-questions page inside a WebView under a toolbar with a back arrow. onCreate
 * builds the toolbar through initToolbar and then calls initView, which configures the WebView and
 * starts loading the page at once. bindData is not called from onCreate, and initValidata and
 * initListener are empty.
 */
package com.lanvibex.bbyj.module.mine.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.base.activity.BaseActivity;

/**
 * 常见问题详情
 */

public class QuestionDetailActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lanvibex.bbyj.R.layout.activity_question_detail);
        initToolbar();
        initView();
        initValidata();
        initListener();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(com.lanvibex.bbyj.R.id.my_toolbar);
        TextView tv_title = toolbar.findViewById(com.lanvibex.bbyj.R.id.toolbar_title);
        ImageView img_back = toolbar.findViewById(com.lanvibex.bbyj.R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        img_back.setOnClickListener(this);
        tv_title.setText("常见问题");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.lanvibex.bbyj.R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        mWebView = findViewById(com.lanvibex.bbyj.R.id.webview);
        // JavaScript and DOM storage are enabled so that the page's scripts and web storage can
        // run. Wide viewport together with overview mode scales the page to the view's width.
        WebSettings webSettings = mWebView.getSettings();
        //允许js交互
        webSettings.setJavaScriptEnabled(true);
        //支持viewport
        webSettings.setUseWideViewPort(true);
        //将内容缩放到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        //自适应屏幕
        /*WebSettings.LayoutAlgorithm.{NORMAL:不进行排列和缩放，SINGLE_COLUMN:把所有内容放到WebView宽度中
            NARROW_COLUMNS:可能的话所有列的宽度不超过屏幕宽度}*/
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // 允许加载混合内容
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setAppCacheEnabled(false);
        // The load comes last so that every setting above already applies to the first page.
        mWebView.loadUrl("http://192.168.0.23:3000/oralquestion");
    }

    @Override
    public void initValidata() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void bindData() {

    }
}
