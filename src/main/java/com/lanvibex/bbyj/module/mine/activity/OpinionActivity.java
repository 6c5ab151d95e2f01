/*
 * Feedback screen: the back arrow closes it, and the submit button reads the text box and trims
 * it. Empty input keeps the screen open with a prompt. Any other input shows a success toast and
 * closes the screen. The text is only checked for emptiness here.
 */
package com.lanvibex.bbyj.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.base.activity.BaseActivity;

/**
 * 意见反馈
 */
public class OpinionActivity extends BaseActivity{
    private EditText tv_content;
    private Button btn_up;
    private String content;//反馈内容
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        Toolbar toolbar = findViewById(R.id.my_toolbar);

        setSupportActionBar(toolbar);

        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        ImageView img_back = toolbar.findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        img_back.setOnClickListener(this);
        tv_title.setText("意见反馈");
        initView();
        initValidata();
        initListener();
        bindData();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_up:
                content= tv_content.getText().toString().trim();
                // Because of the trim, whitespace-only input counts as empty; for example, "   "
                // becomes "" with length 0, and the method returns before finish.
                if (content.length()==0){
                    ToastUtils.showShort("请输入反馈内容");
                    return;
                }
                ToastUtils.showShort("提交成功");
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        tv_content=findViewById(R.id.tv_content);
        btn_up=findViewById(R.id.btn_up);
    }

    @Override
    public void initValidata() {

    }

    @Override
    public void initListener() {
        // The back arrow was wired in onCreate and the submit button is wired here, both to the
        // same onClick, which tells them apart by view id.
        btn_up.setOnClickListener(this);
    }

    @Override
    public void bindData() {

    }
}
