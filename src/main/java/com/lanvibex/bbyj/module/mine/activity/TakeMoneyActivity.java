/*
 * Runs a withdrawal screen: it loads the user's balance and three withdrawal options from the
 * server, lets the user pick one, and submits the chosen option once WeChat is bound. The intent's
 * type (0 or 1) selects both which options the server returns and whether coins or cash are shown
 * and spent. Server replies come back through onSuccessCallBack, keyed by action name, and refill
 * listMoney and mineBean. WeChat authorization results from ShareSDK are posted into
 * handleMessage, which sends the openid to the server. DataModule's WeChat-mode flag, set from
 * those replies, decides whether a withdrawal may start.
 */
package com.lanvibex.bbyj.module.mine.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.DialogUtil;
import com.lanvibex.bbyj.Utils.OnClickCallBackListener;
import com.lanvibex.bbyj.Utils.OnLoadVideoCallBackListener;
import com.lanvibex.bbyj.Utils.StatisticsUtil;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.base.activity.BaseActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.mine.WXRequest;
import com.lanvibex.bbyj.module.mine.api.MineApi;
import com.lanvibex.bbyj.module.mine.bean.MineBean;
import com.lanvibex.bbyj.module.mine.bean.MoneyBean;
import com.lanvibex.bbyj.module.mine.bean.WXbean;
import com.lanvibex.bbyj.module.mine.response.MineResponse;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.BaseRespone;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;
import com.lanvibex.library_base.util.LogUtils;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements PlatformActionListener to receive ShareSDK authorization results and Handler.Callback
 * so that UIHandler can hand those results back to handleMessage.
 */
public class TakeMoneyActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {

    private LinearLayout linear_money1, linear_money2, linear_money3;
    private TextView  tv_money1, tv_money2, tv_money3,tv_jd_rmb;
    private TextView tv_money_des1 , tv_money_des2 , tv_money_des3 ,tv_wx,tv_des;
    private TextView tv_jd , btn_tx ;
    private RelativeLayout rel_wx ;
    /**
     * Sent as msg.what, but handleMessage switches only on arg1: 1 for success, 2 for error, 3 for
     * cancel.
     */
    private static final int MSG_ACTION_CCALLBACK = 0;
    /**
     * Replaced on every balance query; setData and the withdraw button need at least three
     * entries.
     */
    private List<MoneyBean> listMoney = new ArrayList<>();
    /**
     * Position in listMoney of the selected option; the three option clicks set it to 0, 1 or 2.
     */
    private int index = 0 ;
    /**
     * Read once from the intent. setData shows cash only for 1, while getMoney calls the coin
     * endpoint only for 0, so a value such as 2 shows coins but withdraws through cashDeal.
     */
    private int type;
    /**
     * Null until the first balance query succeeds; setData reads it without a null check.
     */
    private MineBean  mineBean ;
    /**
     * Captured when the withdraw button is pressed and read later by the dialog and ad callbacks
     * for the option id.
     */
    private MoneyBean moneyBean ;
    private StatisticsUtil statisticsUtil ;
    private AdUtil adUtil ;
    private TTRewardVideoAd mttRewardVideoAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_money);
        // Tells MobSDK that privacy consent was granted, before ShareSDK is used for WeChat
        // authorization.
        MobSDK.submitPolicyGrantResult(true, null);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        final TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView imageView = toolbar.findViewById(R.id.img_back);
        imageView.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        imageView.setOnClickListener(this);
        toolbarTitle.setText("提现");
        // The caller must supply a "data" bundle; a missing "type" key falls back to 0.
        Bundle bundle = getIntent().getBundleExtra("data");
        type = bundle.getInt("type" , 0);
        // Views must be found before listeners are attached, and bindData starts the balance
        // request that fills them.
        initView();
        initValidata();
        initListener();
        bindData();
    }

    @Override
    public void initView() {
        linear_money1 = findViewById(R.id.linear_money1);
        linear_money2 = findViewById(R.id.linear_money2);
        linear_money3 = findViewById(R.id.linear_money3);
        tv_money1 = findViewById(R.id.tv_money1);
        tv_money2 = findViewById(R.id.tv_money2);
        tv_money3 = findViewById(R.id.tv_money3);
        tv_jd = findViewById(R.id.tv_jd);
        rel_wx = findViewById(R.id.rel_wx);
        tv_money_des1 = findViewById(R.id.tv_money_des1);
        tv_money_des2 = findViewById(R.id.tv_money_des2);
        tv_money_des3 = findViewById(R.id.tv_money_des3);
        btn_tx = findViewById(R.id.btn_tx);
        tv_wx = findViewById(R.id.tv_wx);
        tv_des = findViewById(R.id.tv_des);
        tv_jd_rmb = findViewById(R.id.tv_jd_rmb);
    }

    @Override
    public void initValidata() {
        adUtil = new AdUtil(this);
        statisticsUtil = new StatisticsUtil(this);
    }

    @Override
    public void initListener() {
        linear_money1.setOnClickListener(this);
        linear_money2.setOnClickListener(this);
        linear_money3.setOnClickListener(this);
        btn_tx.setOnClickListener(this);
        rel_wx.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        // The label below uses the cached flag; the query reply later updates the flag but not
        // this label.
        getMineInfo(type);
        if(DataModule.isWXMode()){
            tv_wx.setText("已绑定");
        }else{
            tv_wx.setText("未绑定");
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Each option click highlights exactly one of the three layouts and records its
            // position.
            case R.id.linear_money1:
                linear_money1.setBackgroundResource(R.mipmap.img_ju_on);
                linear_money2.setBackgroundResource(R.mipmap.img_ju_off);
                linear_money3.setBackgroundResource(R.mipmap.img_ju_off);
                index = 0 ;
                break;
            case R.id.linear_money2:
                linear_money1.setBackgroundResource(R.mipmap.img_ju_off);
                linear_money2.setBackgroundResource(R.mipmap.img_ju_on);
                linear_money3.setBackgroundResource(R.mipmap.img_ju_off);
                index = 1 ;
                break;
            case R.id.linear_money3:
                linear_money1.setBackgroundResource(R.mipmap.img_ju_off);
                linear_money2.setBackgroundResource(R.mipmap.img_ju_off);
                linear_money3.setBackgroundResource(R.mipmap.img_ju_on);
                index = 2 ;
                break;
            case R.id.btn_tx:
                // Before the options arrive, or with fewer than three, the click does nothing, so
                // index 0 to 2 is always valid here.
                if(listMoney != null && listMoney.size() > 2){
                    moneyBean = listMoney.get(index);
                    showMoneyDialog(moneyBean.getCash()+"");
                }
                break;
            case R.id.rel_wx:
                // Starts WeChat authorization whether or not an account is already bound.
                authorize(ShareSDK.getPlatform(Wechat.NAME));
                break;
        }
    }


    /**
     * 赋值
     */
    private void setData() {
        // With fewer than three options, the option labels keep their old text but the balance
        // below is still updated.
        if (listMoney.size() >= 3) {
            tv_money1.setText(listMoney.get(0).getCash());
            tv_money2.setText(listMoney.get(1).getCash());
            tv_money3.setText(listMoney.get(2).getCash());
            // Cash mode hides the coin price under each option.
            if (type == 1) {
                tv_money_des1.setVisibility(View.GONE);
                tv_money_des2.setVisibility(View.GONE);
                tv_money_des3.setVisibility(View.GONE);
            } else {
                tv_money_des1.setText("售价"+listMoney.get(0).getNeedCoin()+"金豆");
                tv_money_des2.setText("售价"+listMoney.get(1).getNeedCoin()+"金豆");
                tv_money_des3.setText("售价"+listMoney.get(2).getNeedCoin()+"金豆");
            }
        }

        if(type == 1){
            tv_jd.setText(mineBean.getMyCash() +"元");
            tv_des.setText("当前余额");
            tv_jd_rmb.setVisibility(View.GONE);
        }else {
            tv_jd.setText(mineBean.getTotalCoins() +"");
            tv_des.setText("当前金豆余额");
            // Converts coins at 10000 per yuan: 25000 coins gives 2.5 before StrTrimFloat formats
            // it.
            tv_jd_rmb.setText("约"+ StringUtils.StrTrimFloat((mineBean.getTotalCoins() / 10000.0f) +"")+"元");
        }
    }

    private void showMoneyDialog(String money){
        // A withdrawal needs a bound WeChat account; otherwise the user is sent to
        // SettingActivity.
        if(DataModule.isWXMode()){
        DialogUtil.newDialog(this, 1, money, new OnClickCallBackListener() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                AdBean adBean = ADCommon.getMoneyVideoAd();
                // When a money-video ad is configured with setConfirm "1", the request is sent
                // only from the ad's load callback, so no withdrawal happens if that callback
                // never fires.
                if(adBean != null && adBean.getSetConfirm().equals("1")){
                    adUtil.loadJVideoAd(adBean, TTAdConstant.VERTICAL , adBean.getAdvposId(), new OnLoadVideoCallBackListener() {
                        @Override
                        public void onLoadCallBack(Bundle bundle) {
                            // moneyBean is read when the callback runs, not when the dialog
                            // opened.
                            getMoney(moneyBean.getId() ,type);
                        }
                    });
                }else{
                  getMoney(moneyBean.getId() ,type);
                }

            }
        });
        }else {
            ToastUtils.showShort("请先绑定微信");
            skip(SettingActivity.class ,false);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String actName) {
        super.onSuccessCallBack(t, actName);
        // Replies are routed by the suffix of their action name.
        if (actName.endsWith("person/queryCashDealParams1")) {
            mineBean = ((MineResponse) t).getData();
            if (mineBean != null) {
                // Clearing first keeps repeated queries, such as the refresh after a withdrawal,
                // from stacking options.
                listMoney.clear();
                listMoney.addAll(mineBean.getCashList());
                setData();
                // WeChat counts as bound when the returned openid is non-empty after trimming.
                if(StringUtils.StrTrim(mineBean.getOpenid()).length() > 0){
                    DataModule.setWxMode(true);
                }else {
                    DataModule.setWxMode(false);
                }
            }
        } else if (actName.endsWith("person/cashCoinDeal")) {
            ToastUtils.showShort("兑换成功");
            // Reloads the balance and options after a successful withdrawal.
            getMineInfo(type);
        }else if(actName.endsWith("person/bindOpenid")){
            ToastUtils.showShort(((BaseRespone) t).getMessage());
            tv_wx.setText("已绑定");
            DataModule.setWxMode(true);
        }else if(actName.endsWith("person/unBindOpenid")){
            ToastUtils.showShort(((BaseRespone) t).getMessage());
            tv_wx.setText("未绑定");
            DataModule.setWxMode(false);
        }
    }


    /**
     * 获取金币信息
     */
    private void getMineInfo(int type) {
        // The reply is handled by the "person/queryCashDealParams1" branch of onSuccessCallBack,
        // and type tells the server which option list to return.
        BaseRequest request = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        // The user id is the ADCommon uuid parsed as an int, sent next to DataModule's uuid.
        requestBean.setUserId(StringUtils.StrTrimInt(ADCommon.getUuid()));
        requestBean.setUuid(DataModule.getInstance().getUuid());
        requestBean.setType(type);
        request.setDataParams(requestBean);
        request.setActId("person/queryCashDealParams1");
        MineApi api = RequestAPIUtil.getRestAPI(MineApi.class);
        api.userInfo1(request).enqueue(getCallBack("person/queryCashDealParams1", false));
    }

    /**
     * 提现兑换
     */
    private void getMoney(int id , int type) {
        BaseRequest request = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(DataModule.getInstance().getUuid());
        // Here the parsed user id goes into id, and the option id goes into cashpid.
        requestBean.setId(StringUtils.StrTrimInt(ADCommon.getUuid()));
        requestBean.setCashpid(id);
        request.setDataParams(requestBean);
        request.setActId("person/cashCoinDeal");
        MineApi api = RequestAPIUtil.getRestAPI(MineApi.class);
        // Both endpoints report under one action name, so onSuccessCallBack treats their replies
        // alike.
        if(type == 0){
            api.cashCoin(request).enqueue(getCallBack("person/cashCoinDeal", false));
        }else {
            api.cashDeal(request).enqueue(getCallBack("person/cashCoinDeal", false));
        }
    }

    /**
     * 绑定微信
     */
    private void bindWX(WXbean bean) {
        WXRequest request = new WXRequest();
        // These overwrite fields set in handleMessage: the uuid from ADCommon is replaced by
        // DataModule's uuid.
        bean.setId(StringUtils.StrTrimInt(ADCommon.getUuid()));
        bean.setUuid(DataModule.getInstance().getUuid());
        request.setDataParams(bean);
        MineApi api = RequestAPIUtil.getRestAPI(MineApi.class);
        // No action id is set on the request; the reply is matched by the name passed to
        // getCallBack.
        api.bindOpenid(request).enqueue(getCallBack("person/bindOpenid", false));
    }


    private void authorize(Platform plat) {
        // A null platform makes authorization a no-op.
        if (plat == null) {
            return;
        }
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(true);
        //获取用户资料
        plat.showUser(null);
    }


    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // ShareSDK reports through this listener; the result is packed into a message so
        // handleMessage processes it through UIHandler.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        // The throwable is carried but handleMessage shows only a fixed toast for failure.
        msg.obj = throwable;
        LogUtils.e("授权失败", throwable.toString());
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

    @Override
    public boolean handleMessage(Message message) {
        // Dismissal happens for every outcome, before the branch runs.
        hideProgressDialog();
        switch (message.arg1) {
            case 1: {
                // 登录成功
                Platform platform = (Platform) message.obj;
                // On success the platform's stored profile supplies the openid, name, icon and
                // gender sent to the server.
                String userId = platform.getDb().getUserId();
                String nickName = platform.getDb().getUserName();
                String headimgurl = platform.getDb().getUserIcon();
                String gender = platform.getDb().getUserGender();
                WXbean bean = new WXbean();
                bean.setUuid(ADCommon.getUuid());
                bean.setNickname(nickName);
                bean.setOpenid(userId);
                bean.setHeadimgurl(headimgurl);

                // Gender "m" maps to 1; anything else, including null, maps to 0.
                if (gender != null && gender.equals("m")) {
                    bean.setSex(1);
                } else {
                    bean.setSex(0);
                }
                // The bind reply arrives in the "person/bindOpenid" branch of onSuccessCallBack,
                // which marks WeChat as bound.
                bindWX(bean);
            }
            break;
            case 2:
                ToastUtils.showShort("授权登陆失败");
                // 失败
                break;
            case 3:
                ToastUtils.showShort("授权登陆取消");
                // 取消
                break;
        }
        // Returns false after handling every outcome.
        return false;
    }
    /**
     * Dismissed by hideProgressDialog only when non-null.
     */
    ProgressDialog progressDialog ;
    /**
     * 隐藏等待窗口
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
