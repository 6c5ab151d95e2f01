/*
 * Builds the About screen: it shows the app version and offers two links that open AboutActivity,
 * with type 3 (user agreement) from tv_xy and type 2 (privacy policy) from tv_zc. onCreate sets up
 * the toolbar, then initView, initListener and bindData. One onClick handles the back image, the
 * two links and a hidden tap sequence on the image. After enough quick taps, that sequence shows a
 * toast with the channel id and the Android id.
 */
package com.lanvibex.bbyj.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.base.MyApplication;
import com.lanvibex.bbyj.base.activity.BaseActivity;
import com.lanvibex.library_base.util.AppUtil;

public class AppAboutActivity extends BaseActivity  {

    /**
     * Static, so the last tap time is shared by every instance of this screen. tapCount belongs to
     * each instance.
     */
    private static long lastTapTime;
    private int tapCount;
    TextView tv_xy;
    TextView tv_zc;
    ImageView imgage;
    TextView vision;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_about);
        Toolbar toolbar =  findViewById(R.id.my_toolbar);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        ImageView img_back = toolbar.findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        img_back.setOnClickListener(this);
        tv_title.setText("关于我们");
        initView();
        initValidata();
        initListener();
        bindData();

    }

    @Override
    public void initView() {

        tv_xy = findViewById(R.id.tv_xy);
        tv_zc = findViewById(R.id.tv_zc);
        imgage = findViewById(R.id.imgage);
        vision = findViewById(R.id.vision);
        // The label is the version name from AppUtil, prefixed with a Chinese "version:" caption.
        vision.setText("版本号："+ AppUtil.getVersionName(this));
    }

    @Override
    public void initValidata() {

    }

    @Override
    public void initListener() {
        tv_xy.setOnClickListener(this);
        tv_zc.setOnClickListener(this);
        imgage.setOnClickListener(this);
    }

    @Override
    public void bindData() {

    }



    @Override
    public void onClick(View v) {
        Bundle bundle=null;
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_zc:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                skip(AboutActivity.class, bundle, false);
                break;
            case R.id.tv_xy:
                bundle = new Bundle();
                bundle.putInt("type", 3);
                skip(AboutActivity.class, bundle, false);
                break;
            case R.id.imgage:
                long tapTime = System.currentTimeMillis();
                // 判断据上次的点击间隔是否小于某值, 是则认为连续点击
                if (tapTime - lastTapTime > 2000) {
                     lastTapTime = tapTime;
                     tapCount = 0;
                } else {
                    lastTapTime = tapTime;
                    tapCount++;
                    if (tapCount==8){
                        ToastUtils.showShort(MyApplication.getChannelId(this)+"=="+ AppUtil.getAndroidId(this));
                    }
                }


                break;
        }
    }

}
