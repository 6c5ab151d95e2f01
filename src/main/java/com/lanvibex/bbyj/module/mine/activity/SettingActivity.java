/*
 * Settings screen with rows for app info, feedback, common questions and WeChat binding. Tapping
 * the WeChat row starts ShareSDK authorization. Its listener callbacks are packed into Messages
 * and passed through UIHandler to handleMessage. On success, handleMessage builds a WXbean from
 * the platform's stored user data and calls bindWX to send it to the server. A sticky EventBus
 * WXbean event, received while the activity is registered between onStart and onStop, also
 * triggers bindWX. The server reply reaches onSuccessCallBack, which updates the bound label and
 * the DataModule flag that initValidata reads when the screen opens.
 */
package com.lanvibex.bbyj.module.mine.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.base.activity.BaseActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.mine.WXRequest;
import com.lanvibex.bbyj.module.mine.api.MineApi;
import com.lanvibex.bbyj.module.mine.bean.WXbean;
import com.lanvibex.library_base.http.BaseRespone;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.util.LogUtils;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements PlatformActionListener, Handler.Callback, View.OnClickListener {

    private RelativeLayout rel_info, rel_opin, rel_ques, rel_wx;
    private TextView tv_wx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Policy consent is reported to MobSDK in onCreate, so it happens before the WeChat row
        // can start any ShareSDK call.
        MobSDK.submitPolicyGrantResult(true, null);
        Toolbar toolbar = findViewById(R.id.my_toolbar);

        setSupportActionBar(toolbar);

        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        ImageView img_back = toolbar.findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);

        setSupportActionBar(toolbar);
        img_back.setOnClickListener(this);

        tv_title.setText(StringUtils.StrTrim("系统设置"));
        initView();
        initValidata();
        initListener();
    }
    private IWXAPI api;
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        //将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void onClick(View v) {
        // A new Bundle is made on every click, but only the two AboutActivity rows use it: "type"
        // is 0 for the feedback row and 1 for the questions row.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.rel_info://APP信息
                skip(AppAboutActivity.class, false);
                break;
            case R.id.rel_opin://意见反馈
                bundle.putInt("type", 0);
                skip(AboutActivity.class, bundle, false);
                break;
            case R.id.rel_ques://常见问题
                bundle.putInt("type", 1);
                skip(AboutActivity.class, bundle, false);
                break;
            case R.id.rel_wx://微信认证
                authorize(ShareSDK.getPlatform(Wechat.NAME));
                break;
        }
    }

    // 授权
    private void authorize(Platform plat) {
        // With no platform object the tap simply does nothing.
        if (plat == null) {
            return;
        }

        // The listener is attached before showUser so that onComplete, onError and onCancel report
        // back to this activity.
        plat.setPlatformActionListener(this);

        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(true);
        // 获取用户资料(名称、头像、性别)
        plat.showUser(null);
    }

    @Override
    public void initView() {
        rel_opin = findViewById(R.id.rel_opin);
        rel_info = findViewById(R.id.rel_info);
        rel_ques = findViewById(R.id.rel_ques);

        rel_wx = findViewById(R.id.rel_wx);
        tv_wx = findViewById(R.id.tv_wx);
    }

    @Override
    public void initValidata() {
        // The label shows the stored flag, which only onSuccessCallBack changes after a server
        // reply.
        if (DataModule.isWXMode()) {
            tv_wx.setText("已绑定");
        } else {
            tv_wx.setText("未绑定");
        }
    }

    @Override
    public void initListener() {
        rel_opin.setOnClickListener(this);
        rel_info.setOnClickListener(this);
        rel_ques.setOnClickListener(this);
        rel_wx.setOnClickListener(this);
    }

    @Override
    public void bindData() {

    }

    private void bindWX(WXbean xbean) {
        WXRequest request = new WXRequest();

        // The uuid set here from DataModule overwrites the one handleMessage put in from
        // ADCommon.getUuid(), while ADCommon's value, parsed to an int, goes into the id field.
        xbean.setId(StringUtils.StrTrimInt(ADCommon.getUuid()));
        xbean.setUuid(DataModule.getInstance().getUuid());
        request.setDataParams(xbean);
        RequestAPIUtil.getRestAPI(MineApi.class).bindOpenid(request).enqueue(getCallBack("person/bindOpenid", false));
    }

    @Override
    public <T> void onSuccessCallBack(T result, String actId) {
        super.onSuccessCallBack(result, actId);
        // The label and the DataModule flag change only after a successful reply. A failed request
        // goes to the base class and leaves both unchanged.
        if (actId.endsWith("person/bindOpenid")) {
            BaseRespone rep = (BaseRespone) result;
            ToastUtils.showShort(rep.getMessage());
            tv_wx.setText("已绑定");
            DataModule.setWxMode(true);
        } else if (actId.endsWith("person/unBindOpenid")) {
            BaseRespone rep = (BaseRespone) result;
            ToastUtils.showShort(rep.getMessage());
            tv_wx.setText("未绑定");
            DataModule.setWxMode(false);
        }
    }
    // 微信绑定
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setWx(WXbean xbean) {
        bindWX(xbean);
        LogUtils.e("微信内容", xbean.toString());
    }
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // All sticky events on the default bus are removed here, not just WXbean, and this happens
        // before unregistering.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // The what field is always MSG_ACTION_CCALLBACK, and arg1 carries the outcome: 1 for
        // complete, 2 for error and 3 for cancel. handleMessage switches on arg1 only.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.obj = t;
        LogUtils.e("授权失败", t.toString());
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    private static final int MSG_ACTION_CCALLBACK = 0;

    @Override
    public boolean handleMessage(Message msg) {
        // hideProgressDialog does nothing when no dialog was ever created, so this call is
        // harmless on every outcome.
        hideProgressDialog();
        switch (msg.arg1) {
            case 1: {
                // 成功
                Platform plat = (Platform) msg.obj;
                String userId = plat.getDb().getUserId();
                String userName = plat.getDb().getUserName();
                String userIcon = plat.getDb().getUserIcon();
                String userGender = plat.getDb().getUserGender();

                WXbean xbean = new WXbean();
                xbean.setUuid(ADCommon.getUuid());
                xbean.setNickname(userName);
                xbean.setOpenid(userId);
                xbean.setHeadimgurl(userIcon);
                // Gender "m" maps to sex 1, and any other value or null maps to 0; for example,
                // "f" gives 0 and a missing gender gives 0.
                if (userGender != null) {
                    if (userGender.equals("m")) {
                        xbean.setSex(1);
                    } else {
                        xbean.setSex(0);
                    }
                } else {
                    xbean.setSex(0);
                }

                bindWX(xbean);

                break;
            }
            case 2: {
                // 失败
                ToastUtils.showShort("授权登陆失败");
            }
            break;
            case 3: {
                // 取消
                ToastUtils.showShort("授权登陆取消");
            }
            break;
        }

        return false;
    }

    /**
     * Each showProgressDialog call replaces this reference, so hideProgressDialog dismisses only
     * the most recently shown dialog.
     */
    ProgressDialog progressDialog;

    public void showProgressDialog(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    private void do_clean() {
    }
}
