package com.lanvibex.bbyj.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.base.fragment.GuessNewFragment;
import com.lanvibex.bbyj.base.fragment.HomeFragment;
import com.lanvibex.bbyj.base.fragment.MineFragment;
import com.lanvibex.bbyj.base.fragment.ScratchNewFragment;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.login.SplashYActivity;

/**
 * The shell: a tab host whose tabs are the home, idiom, scratch and mine fragments. Other
 * screens switch tabs through mTabHost. The first run shows the guide pages first.
 */
public class MainActivity extends BaseActivity {

    public static FragmentTabHost mTabHost;

    /** The tabs in their order: tab 0 home, 1 idiom, 2 scratch, 3 mine. */
    private static final Class<?>[] TAB_FRAGMENTS = {HomeFragment.class, GuessNewFragment.class, ScratchNewFragment.class, MineFragment.class};
    private static final String[] TAB_NAMES = {"首页", "成语", "刮刮卡", "我的"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DataModule.getInstance().getOne() == 0) {
            startActivity(new Intent(this, SplashYActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        initView();
        initValidata();
        initListener();
        bindData();
    }

    @Override
    public void initView() {
        mTabHost = findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_tab_item, null);
            tab.setText(TAB_NAMES[i]);
            mTabHost.addTab(mTabHost.newTabSpec(TAB_NAMES[i]).setIndicator(tab), TAB_FRAGMENTS[i], null);
        }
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

    @Override
    public void onClick(View v) {

    }
}
