/*
 * Shows a guide of four full-screen images in a ViewPager and leaves for MainActivity from the
 * last page. The continue button appears only on the last page; pressing it stores a flag through
 * DataModule.saveOne(1) and finishes this screen.
 */
package com.lanvibex.bbyj.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.base.activity.BaseActivity;
import com.lanvibex.bbyj.base.activity.MainActivity;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.login.adapter.GuideAdapter;

import java.util.ArrayList;

public class SplashYActivity extends BaseActivity {

    /**
     * This order is the page order. The listener treats index 3 as the last page, so adding or
     * removing images means changing that index too.
     */
    private int[] imgs = {R.mipmap.splash1, R.mipmap.splash2, R.mipmap.splash3, R.mipmap.splash4};

    private ViewPager vp;
    private Button btnExperienceNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_y);
        initView();
        initListener();
    }

    @Override
    public void initView() {
        vp = findViewById(R.id.guideActivity_vp);
        btnExperienceNow = findViewById(R.id.guideActivity_bt_experience_now);
        ArrayList<ImageView> imgDatas = new ArrayList<>();
        // Each drawable gets its own page-filling, center-cropped ImageView, so images with other
        // proportions are cut rather than stretched.
        for (int i = 0; i < imgs.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(imgs[i]);
            imgDatas.add(imageView);
        }
        vp.setAdapter(new GuideAdapter(imgDatas));

    }

    @Override
    public void initListener() {
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 3 is the fourth and last image; swiping back to an earlier page hides the
                // button again.
                if (position == 3) {
                    btnExperienceNow.setVisibility(View.VISIBLE);
                } else {
                    btnExperienceNow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        btnExperienceNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 1 through saveOne before opening MainActivity, and finish removes the
                // guide from the back stack.
                DataModule.getInstance().saveOne(1);
                startActivity(new Intent(SplashYActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    @Override
    public void bindData() {

    }

    @Override
    public void initValidata() {

    }

    @Override
    public void onClick(View v) {

    }
}
