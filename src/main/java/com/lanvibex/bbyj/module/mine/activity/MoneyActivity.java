/*
 * Runs the withdrawal screen: it loads the cash options and total coins, shows whether WeChat is
 * bound, and handles the withdraw button. Each network call enqueues through getCallBack with an
 * actId string, and onSuccessCallBack routes replies by matching that actId's suffix. listMoney
 * backs the grid adapter, and DataModule's user flag and WeChat mode flag decide where the
 * withdraw button leads. The ShareSDK PlatformActionListener callbacks post a Message through
 * UIHandler, and handleMessage then binds the WeChat account through bindOpenid.
 */
package com.lanvibex.bbyj.module.mine.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.DialogUtil;
import com.lanvibex.bbyj.Utils.OnClickCallBackListener;
import com.lanvibex.bbyj.Utils.OnLoadVideoCallBackListener;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.base.activity.BaseActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.home.activity.WheelPanActivity;
import com.lanvibex.bbyj.module.home.api.HomeApi;
import com.lanvibex.bbyj.module.mine.WXRequest;
import com.lanvibex.bbyj.module.mine.adapter.TakeMoneyAdapter;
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
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class MoneyActivity extends BaseActivity implements  PlatformActionListener, Handler.Callback {




    /**
     * The same what value is used for every callback. arg1 carries the outcome: 1 complete, 2
     * error, 3 cancel.
     */
    private static final int MSG_ACTION_CCALLBACK = 0;

    ProgressDialog progressDialog;
    private TextView tv_wx;
    private TextView tv_tx;
    private TextView tv_wx_1;
    private TextView tv_all_coin;
    private RecyclerView recycler;


    private AdUtil adUtil;

    /**
     * Handed to the adapter at construction and never reassigned. onSuccessCallBack only clears
     * and refills it before calling notifyDataSetChanged.
     */
    private ArrayList<MoneyBean> listMoney=new ArrayList<>();
    private TakeMoneyAdapter mAdapter=new TakeMoneyAdapter(this,listMoney);
    /**
     * The latest result of the person/queryCashDealParams1 query, replaced on every successful
     * reply.
     */
    private MineBean mineBean;
    private MoneyBean moneyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        Toolbar toolbar =  findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        ImageView img_back = toolbar.findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        img_back.setOnClickListener(this);
        tv_title.setText(StringUtils.StrTrim("提现"));
        initView();
        initValidata();
        initListener();
        bindData();

    }

    @Override
    public void initView() {
        tv_wx = findViewById(R.id.tv_wx);
        tv_tx = findViewById(R.id.tv_tx);
        tv_wx_1 = findViewById(R.id.tv_wx_1);
        tv_all_coin = findViewById(R.id.tv_all_coin);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setAdapter(mAdapter);
    }

    @Override
    public void initValidata() {
        adUtil=new AdUtil(this);
    }

    @Override
    public void initListener() {
        tv_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user flag of 0 takes the new-user path. Once newUserAddCoin succeeds,
                // onSuccessCallBack saves flag 1, so later taps take the else branch.
                if (DataModule.getInstance().getUserFlag() == 0) {
                    DialogUtil.txDialog(MoneyActivity.this, 1, new OnClickCallBackListener() {
                        @Override
                        public void onClickCallBack(Bundle bundle) {
                            AdBean ad = ADCommon.getTongAd();
                            // The video ad plays only when an ad config exists and its setConfirm
                            // is "1". Both paths end in getNewUserCoin, which runs after the video
                            // callback when an ad is shown.
                            if (ad != null&&ad.getSetConfirm().equals("1")) {
                                adUtil.loadJVideoAd(ad,TTAdConstant.VERTICAL, ad.getAdvposId(), new OnLoadVideoCallBackListener() {
                                    @Override
                                    public void onLoadCallBack(Bundle bundle) {
                                            getNewUserCoin();
                                    }
                                });
                            }else {
                                getNewUserCoin();
                            }


                        }
                    });
                } else {
                    // For a user who isn't new, a bound WeChat leads through dialog type 0 to
                    // WheelPanActivity. An unbound one gets a toast asking to bind first and goes
                    // to SettingActivity.
                    if (DataModule.isWXMode()){
                        DialogUtil.txDialog(MoneyActivity.this, 0, new OnClickCallBackListener() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {
                                skip(WheelPanActivity.class, true);
                            }
                        });
                    } else {
                        ToastUtils.showShort("请先绑定微信");
                        skip(SettingActivity.class,false);
                    }


                }
            }
        });
    }

    private void getNewUserCoin(){
        // Sends only the uuid. The actId is repeated in getCallBack so onSuccessCallBack can route
        // the reply.
        BaseRequest request = new BaseRequest();
        RequestBean data = new RequestBean();
        data.setUuid(ADCommon.getUuid());
        request.setDataParams(data);
        request.setActId("person/newUserAddCoin");
        RequestAPIUtil.getRestAPI(HomeApi.class).newUserRequest(request)
                .enqueue(getCallBack("person/newUserAddCoin", false));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;

        }
    }

    @Override
    public void bindData() {
        // The request runs asynchronously, so the labels below first show the cached WeChat mode.
        // The reply later overwrites them from the server's openid.
        getMineInfo();

        if (DataModule.isWXMode()){
            tv_wx.setText("已绑定");
            tv_wx_1.setText("已绑定");
        }else {
            tv_wx.setText("未绑定");
            tv_wx_1.setText("未绑定");
        }

    }

    private void getMineInfo() {
        BaseRequest request = new BaseRequest();
        RequestBean data = new RequestBean();
        // The user id is ADCommon's uuid passed through StringUtils.StrTrimInt, while the uuid
        // field comes from DataModule. type is always 0.
        data.setUserId(StringUtils.StrTrimInt(ADCommon.getUuid()));
        data.setUuid(DataModule.getInstance().getUuid());
        data.setType(0);
        request.setDataParams(data);
        request.setActId("person/queryCashDealParams1");
        RequestAPIUtil.getRestAPI(MineApi.class).userInfo1(request)
                .enqueue(getCallBack("person/queryCashDealParams1", false));
    }
    private void getMoney(int cashpid, int type) {
        //提币
        BaseRequest request = new BaseRequest();
        RequestBean data = new RequestBean();
        data.setUuid(DataModule.getInstance().getUuid());
        data.setId(StringUtils.StrTrimInt(ADCommon.getUuid()));
        data.setCashpid(cashpid);
        request.setDataParams(data);
        request.setActId("person/cashCoinDeal");
        MineApi api = RequestAPIUtil.getRestAPI(MineApi.class);
        if (type == 0) {
            api.cashCoin(request).enqueue(getCallBack("person/cashCoinDeal", false));
        } else {
            api.cashDeal(request).enqueue(getCallBack("person/cashCoinDeal", false));

        }
    }
    @Override
    public <T> void onSuccessCallBack(T response, String actId) {
        super.onSuccessCallBack(response, actId);
        // Each branch uses endsWith on the actId string that the matching request passed to
        // getCallBack.
        if (actId.endsWith("person/queryCashDealParams1")) {
          mineBean = ((MineResponse) response).getData();
            if (mineBean != null) {
                listMoney.clear();
                // Marks the first cash option as selected so the grid opens with it chosen. An
                // empty list leaves nothing selected.
                if (!mineBean.getCashList().isEmpty()) {
                    mineBean.getCashList().get(0).setSelecct(1);
                }

                listMoney.addAll(mineBean.getCashList());
                tv_all_coin.setText(mineBean.getTotalCoins() + "");
                mAdapter.notifyDataSetChanged();
                // An openid that is non-empty after StringUtils.StrTrim counts as bound, and the
                // result is written back to DataModule's WeChat mode.
                if (StringUtils.StrTrim(mineBean.getOpenid ()).length()>0){
                    DataModule.setWxMode(true);
                }else {
                    DataModule.setWxMode(false);
                }
                tv_wx.setText(DataModule.isWXMode() ? "已绑定" : "未绑定");
                // The second label copies whatever text the first one just got.
                tv_wx_1.setText(tv_wx.getText());
            }
        } else if (actId.endsWith("person/newUserAddCoin")) {
            ToastUtils.showShort("恭喜您！领取成功！");
            // Saving flag 1 and then reloading refreshes the total coins shown after the reward.
            DataModule.getInstance().saveUserFlag(1);
            getMineInfo();
        } else if (actId.endsWith("person/cashCoinDeal")) {
            ToastUtils.showShort("兑换成功");
            getMineInfo();
        }else if (actId.endsWith("person/bindOpenid")) {
            // Bind and unbind replies show the server message and update only tv_wx and the WeChat
            // mode flag. tv_wx_1 is left as it was.
            ToastUtils.showShort(((BaseRespone) response).getMessage());
            tv_wx.setText("已绑定");
            DataModule.setWxMode(true);
        }else if (actId.endsWith("person/unBindOpenid")) {
            ToastUtils.showShort(((BaseRespone) response).getMessage());
            tv_wx.setText("未绑定");
            DataModule.setWxMode(false);
        }
    }
    private void bindWX(WXbean wXbean) {
        //绑定微信
        WXRequest wxRequest = new WXRequest();
        // Overwrites the uuid that handleMessage set from ADCommon with DataModule's uuid, and
        // sets id from ADCommon's uuid converted by StrTrimInt.
        wXbean.setId(StringUtils.StrTrimInt( ADCommon.getUuid()));
        wXbean.setUuid(DataModule.getInstance().getUuid());
        wxRequest.setDataParams(wXbean);
        MineApi api = RequestAPIUtil.getRestAPI(MineApi.class);
        api.bindOpenid(wxRequest).enqueue(getCallBack("person/bindOpenid", false));
    }
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Instead of touching views here, each ShareSDK callback packs its outcome into arg1 and
        // sends the Message through UIHandler with this activity as the Callback, so handleMessage
        // does the UI work.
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
        // For an error, obj carries the Throwable. For complete and cancel, it carries the
        // Platform.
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
    public boolean handleMessage(Message msg) {
        // Only case 1 reads obj as a Platform, taking the openid, nickname, icon URL and gender
        // from its stored user data.
        hideProgressDialog();
        switch (msg.arg1) {
            case 1: {
                Platform plat = (Platform) msg.obj;

                String openid = plat.getDb().getUserId();
                String nickname = plat.getDb().getUserName();
                String url = plat.getDb().getUserIcon();
                String sex = plat.getDb().getUserGender();
                WXbean wXbean = new WXbean();
                wXbean.setUuid(ADCommon.getUuid());
                wXbean.setNickname(nickname);
                wXbean.setOpenid(openid);
                wXbean.setHeadimgurl(url);
                // A gender of "m" maps to sex 1, and any other value, including null, maps to 0.
                if (sex != null && sex.equals("m")) {
                    wXbean.setSex(1);
                } else {
                    wXbean.setSex(0);
                }
                bindWX(wXbean);
            }

            break;
            case 2: {
                //登录错误
                ToastUtils.showShort("授权登陆失败");
            }
            break;
            case 3: {
                //取消登录
                ToastUtils.showShort("授权登陆取消");
            }
            break;
        }
        // Returns false for every outcome.
        return false;
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


}
