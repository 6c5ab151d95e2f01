/*
 * Runs the daily sign-in screen. onCreate wires the views, loads a banner ad and an animated
 * image, then asks the server for the user's sign-in status. Each server reply comes back through
 * onSuccessCallBack, routed by its action id. A status reply refills the grid's shared list and
 * the streak text. If today is not yet signed, it opens a chain of dialogs that may play a video
 * ad and then claims the reward through sendData. A successful claim asks for the status again,
 * and the sign button reopens the same chain while signDayBean is unsigned.
 */
package com.lanvibex.bbyj.module.mine.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.DensityUtils;
import com.lanvibex.bbyj.Utils.DialogUtil;
import com.lanvibex.bbyj.Utils.OnClickCallBackListener;
import com.lanvibex.bbyj.Utils.OnLoadVideoCallBackListener;
import com.lanvibex.bbyj.Utils.StatisticsUtil;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.base.activity.BaseActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.bean.SignNewBean;
import com.lanvibex.bbyj.module.guess.api.GuessApi;
import com.lanvibex.bbyj.module.home.activity.WheelPanActivity;
import com.lanvibex.bbyj.module.home.api.HomeApi;
import com.lanvibex.bbyj.module.home.bean.GoldenBean;
import com.lanvibex.bbyj.module.mine.adapter.SignGridAdapter;
import com.lanvibex.bbyj.module.mine.bean.DayReward;
import com.lanvibex.bbyj.module.mine.response.SignDayListResponse;
import com.lanvibex.bbyj.module.mine.response.SignNewListResponse;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;
import com.lanvibex.library_base.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日签到详情
 */
public class SignInActivity extends BaseActivity {
    private int width;
    /**
     * Renders the entries of list; it only shows changes after notifyDataSetChanged, which is
     * called when a status reply refills list.
     */
    private SignGridAdapter adapter;
    private ImageView img_new,img_huo,img_sign;
    private LinearLayout linear_all;
    private FrameLayout   mExpressContainer1,mExpressContainer2;
    /**
     * The same instance is handed to SignGridAdapter and to the dialogs. It is always cleared and
     * refilled in place, never reassigned, so the adapter keeps seeing the current data.
     */
    private List<DayReward>list = new ArrayList<>();
    private GridView gridView;
    private TextView tv_sign_num;
    private CheckBox set_message;
    /**
     * Holds the latest status reply and stays null until the first one arrives. The dialog
     * callbacks read it when they fire, not when the dialog opens, so a newer reply changes what
     * they send.
     */
    private SignNewBean signDayBean;
    private StatisticsUtil statisticsUtil;
    /**
     * Created in initView. It loads both the banner and the double-reward video, and onDestroy
     * reads its ad object.
     */
    private AdUtil adUtil;
    TTFullScreenVideoAd mttFullVideoAd;
    private TTRewardVideoAd mttRewardVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener and bindData, because both use the views it finds.
        // getCheckSign runs last, so its reply finds the adapter and views ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        Toolbar toolbar =  findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        ImageView img_back = toolbar.findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        // Back taps go through this activity's onClick and are told apart there by view id.
        img_back.setOnClickListener(this);
        textView.setText("每日签到");
        initView();
        initValidata();
        initListener();
        bindData();
        getCheckSign();//查询签到列表
    }

    @Override
    public void onClick(View v){
        // Handles three views: back, the image that opens the wheel, and the sign button.
        int id = v.getId();
        if(id==R.id.img_back){
            finish();
        }else if(id==R.id.img_huo){
            Intent intent = new Intent(this, WheelPanActivity.class);
            // Request code 100 is matched in onActivityResult.
            startActivityForResult(intent, 100);
        }else if(id==R.id.img_sign){
            /*点击签到*/
            if(!list.isEmpty()){
                if(signDayBean!=null) {
                    if (signDayBean.getRegisteToday() != 1) {//是否签到  0未签到 1已签到
                        // Same dialog chain as in onSuccessCallBack; a change to one copy needs
                        // the same change in the other.
                        DialogUtil.adSignDialog(this, signDayBean, list, 0, new OnClickCallBackListener() {
                            @Override
                            public void onClickCallBack(Bundle args) {
                                int index = args.getInt("index");
                                // Index 1 from the first dialog leads to the second dialog. Any
                                // other index claims twice the reward at once; for example,
                                // rewardNum 50 sends 100.
                                if(index==1){
                                    LogUtils.e("签到奖励",signDayBean.toString());
                                    DialogUtil.newSignDialog(SignInActivity.this, StringUtils. StrTrimInt(signDayBean.getRewardType()), ""+signDayBean.getRewardNum(), new OnClickCallBackListener() {
                                        @Override
                                        public void onClickCallBack(Bundle args) {
                                            int index = args.getInt("index");
                                            // On the video choice, the claim waits for the video
                                            // callback only when a double-reward ad is configured
                                            // with setConfirm "1". Otherwise the plain amount is
                                            // sent at once.
                                            if(index == DialogUtil.INDEX_VIDEO){
                                                AdBean adBean = ADCommon.getSignDoubleAd();
                                                if(adBean!=null&&adBean.getSetConfirm().equals("1")) {
                                                    adUtil.loadJVideoAd(adBean,TTAdConstant.VERTICAL, adBean.getAdvposId(), new OnLoadVideoCallBackListener() {
                                                        @Override
                                                        public void onLoadCallBack(Bundle args) {
                                                            // A reward type that StrTrimInt turns into 1 keeps
                                                            // rewardNum. Any other type is doubled, for example
                                                            // 30 becomes 60.
                                                            if (StringUtils.StrTrimInt(signDayBean.getRewardType()) == 1) {
                                                                sendData(signDayBean.getActivityid(), signDayBean.getRewardNum(), signDayBean.getRewardType());
                                                            } else {
                                                                sendData(signDayBean.getActivityid(), signDayBean.getRewardNum() * 2, signDayBean.getRewardType());
                                                            }
                                                        }
                                                    });
                                                }else{
                                                    sendData(signDayBean.getActivityid(), signDayBean.getRewardNum(), signDayBean.getRewardType());
                                                }
                                            }else{
                                                // On the non-video choice, the plain amount is sent
                                                // unless the type parses to 1. For type 1 nothing is
                                                // claimed.
                                                if (StringUtils.StrTrimInt(signDayBean.getRewardType()) != 1) {
                                                    sendData(signDayBean.getActivityid(), signDayBean.getRewardNum(), signDayBean.getRewardType());
                                                }
                                            }
                                        }
                                    });
                                }else{
                                    sendData(signDayBean.getActivityid(), signDayBean.getRewardNum() * 2, signDayBean.getRewardType());
                                }
                            }
                        });

                    } else {
                        // Shown when the status says 1, meaning signed today.
                        ToastUtils.showShort("今天已经签到了");
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        mExpressContainer1 = findViewById(R.id.express_container1);
        mExpressContainer2 = findViewById(R.id.express_container2);
        img_new = findViewById(R.id.img_new);
        img_huo = findViewById(R.id.img_huo);
        img_sign = findViewById(R.id.img_sign);
        gridView = findViewById(R.id.gridView);
        tv_sign_num = findViewById(R.id.tv_sign_num);
        linear_all = findViewById(R.id.linear_all);
        set_message = findViewById(R.id.set_message);

        // The adapter receives the list field itself, which is why list must only be changed in
        // place.
        adapter = new SignGridAdapter(this,list);
        gridView.setAdapter(adapter);
        adUtil = new AdUtil(this);

        // User type 0 gets one background image; every other type gets the second one.
        if(DataModule.getInstance().getUserType()==0){
            img_new.setBackgroundResource(R.mipmap.img_sign_back);
        }else{
            img_new.setBackgroundResource(R.mipmap.img_sign_back2);
        }
    }

    @Override
    public void initValidata() {
        statisticsUtil = new StatisticsUtil(this);
        // linear_all stays visible only when DataModule.isNullMode() returns true.
        if(!DataModule.isNullMode()){
            linear_all.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        img_huo.setOnClickListener(this);
        img_sign.setOnClickListener(this);
        // Grid cells respond to taps but do nothing.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        set_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles before its click listener runs, so isChecked is already the
                // new state. Checked sends 1 and unchecked sends 0.
                if(set_message.isChecked()){
                    signRemindIn(1);
                }else{
                    signRemindIn(0);
                }
            }
        });
    }

    @Override
    public void bindData() {
        // The usable width is the screen width minus 30dp. On a 1080px screen where 30dp is 90px,
        // this gives 990.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int width = screenWidth-DensityUtils.dip2px(this,30);

        AdBean adBean = ADCommon.getSignHotAd();
        LogUtils.e("adBean",String.valueOf(adBean));
        // The banner loads only when the sign-page ad config exists and its setConfirm is "1".
        if(adBean!=null&&adBean.getSetConfirm().equals("1")) {
            // The field's AdUtil loads the banner, so onDestroy destroys it.
            adUtil.loadAutoBannerAd(adBean.getManisCode(), adBean.getAdvposId(), width, mExpressContainer1);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_huo.getLayoutParams();
        layoutParams.width = width;
        // Keeps a 700:300 ratio with integer division; for example, width 990 gives 990*300/700 =
        // 424.
        layoutParams.height = width*300/700;
        img_huo.setLayoutParams(layoutParams);

        // Both listener methods return false, so Glide still puts the loaded image into img_huo
        // itself.
        Glide.with(this).load(R.raw.new_person).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(img_huo);

    }

    /**
     * 查询 用户签到信息
     */
    private void getCheckSign() {
        BaseRequest request = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        // The uuid is the only parameter. The action id set below is passed again to getCallBack,
        // and onSuccessCallBack matches that same string with endsWith.
        requestBean.setUuid(ADCommon.getUuid());
        request.setDataParams(requestBean);
        request.setActId("register/queryUserCheckedInfo2");
        RequestAPIUtil.getRestAPI(HomeApi.class).userCheckListNewRequest(request).enqueue(getCallBack("register/queryUserCheckedInfo2", false));
    }

    /*查询签到奖励列表*/
    private void getCheckListRequest(){
        // Its reply clears list only when the server returns entries. It never adds those entries
        // to list; it calls getCheckSign instead, and the status reply refills list.
        BaseRequest request = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid() + "");
        request.setDataParams(requestBean);
        request.setActId("register/queryRegisterRewardList");
        RequestAPIUtil.getRestAPI(HomeApi.class).userCheckListRequest(request).enqueue(getCallBack("register/queryRegisterRewardList", false));
    }

    /*签到*/
    private void SignIn(int doubleTimes){
        BaseRequest request = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        // doubleTimes is forwarded unchanged; this method's reply has no branch in
        // onSuccessCallBack.
        requestBean.setDoubleTimes(doubleTimes);
        request.setDataParams(requestBean);
        request.setActId("register/signedIn1");
        RequestAPIUtil.getRestAPI(HomeApi.class).signInfoRequest(request).enqueue(getCallBack("register/signedIn1", false));
    }

    private void signRemindIn(int remindSign){
        BaseRequest request = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        // Receives 1 or 0 from the checkbox listener. onSuccessCallBack takes no action on the
        // reply.
        requestBean.setRemindSign(remindSign);
        request.setDataParams(requestBean);
        request.setActId("register/updateRemindsign");
        RequestAPIUtil.getRestAPI(HomeApi.class).remindRequest(request).enqueue(getCallBack("register/updateRemindsign", false));
    }

    /*领取奖励*/
    private void getJiang(GoldenBean goldenBean,int doubleTimes) {
        BaseRequest request = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        // Amount and source pass through StrTrimInt before sending, while type and id go through
        // unchanged.
        requestBean.setRewardAmount(StringUtils.StrTrimInt(goldenBean.getRewardAmount()));
        requestBean.setRewardSource(StringUtils.StrTrimInt(goldenBean.getRewardSource()));
        requestBean.setType(goldenBean.getType());
        requestBean.setId(goldenBean.getId());
        requestBean.setDoubleTimes(doubleTimes);
        request.setDataParams(requestBean);
        request.setActId("welfarectenter/saveMyRewardCoin");
        RequestAPIUtil.getRestAPI(HomeApi.class).saveCoinRequest(request).enqueue(getCallBack("welfarectenter/saveMyRewardCoin", false));
    }

    /*领取奖励*/
    private void sendData(int activityid,int rewardNum,int rewardType){
        // Every dialog path that claims a reward ends here. The caller has already doubled
        // rewardNum where needed, and the reply shows a toast and asks for the status again.
        BaseRequest request = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(activityid);
        requestBean.setRewardNum(rewardNum);
        requestBean.setRewardType(rewardType);
        request.setDataParams(requestBean);
        request.setActId("person/saveMyReward");
        RequestAPIUtil.getRestAPI(GuessApi.class).saveRewardRequest(request).enqueue(getCallBack("person/saveMyReward", false));
    }

    @Override
    public <T> void onSuccessCallBack(T data, String actId) {
        super.onSuccessCallBack(data, actId);
        if(actId.endsWith("register/queryRegisterRewardList")){
            SignDayListResponse signDayListResponse = (SignDayListResponse) data;
            if(signDayListResponse.getData()!=null&&signDayListResponse.getData().size()>0){
                list.clear();
            }
            getCheckSign();
        }else if(actId.endsWith("register/queryUserCheckedInfo2")){
            SignNewListResponse signNewListResponse = (SignNewListResponse) data;
            // Replaces signDayBean and copies its list into the shared list, so the grid and later
            // dialog callbacks use this reply.
            signDayBean = signNewListResponse.getData();
            list.clear();
            list.addAll(signDayBean.getList());
            adapter.notifyDataSetChanged();
            // The day count is shown in a colored font span; for example, 3 shows as 3 inside the
            // highlighted text.
            tv_sign_num.setText(Html.fromHtml("已连续签到<font color='#FFF499'>"+signDayBean.getCheckDays()+"</font>天，继续加油"));

            // Opens the dialog by itself on every status reply while today is unsigned. A claim
            // re-queries the status, so the dialog opens again if the server still reports 0.
            if(signDayBean.getRegisteToday() != 1) {//是否签到  0未签到 1已签到
                DialogUtil.adSignDialog(this, signDayBean, list, 0, new OnClickCallBackListener() {
                    @Override
                    public void onClickCallBack(Bundle args) {
                        int index = args.getInt("index");
                        if(index==1){
                            LogUtils.e("签到奖励",signDayBean.toString());
                            DialogUtil.newSignDialog(SignInActivity.this, StringUtils. StrTrimInt(signDayBean.getRewardType()), ""+signDayBean.getRewardNum(), new OnClickCallBackListener() {
                                @Override
                                public void onClickCallBack(Bundle args) {
                                    int index = args.getInt("index");
                                    if(index == DialogUtil.INDEX_VIDEO){
                                        AdBean adBean = ADCommon.getSignDoubleAd();
                                        if(adBean!=null&&adBean.getSetConfirm().equals("1")) {
                                            adUtil.loadJVideoAd(adBean,TTAdConstant.VERTICAL, adBean.getAdvposId(), new OnLoadVideoCallBackListener() {
                                                @Override
                                                public void onLoadCallBack(Bundle args) {
                                                    if (StringUtils.StrTrimInt(signDayBean.getRewardType()) == 1) {
                                                        sendData(signDayBean.getActivityid(), signDayBean.getRewardNum(), signDayBean.getRewardType());
                                                    } else {
                                                        sendData(signDayBean.getActivityid(), signDayBean.getRewardNum() * 2, signDayBean.getRewardType());
                                                    }
                                                }
                                            });
                                        }else{
                                            sendData(signDayBean.getActivityid(), signDayBean.getRewardNum(), signDayBean.getRewardType());
                                        }
                                    }else{
                                        if (StringUtils.StrTrimInt(signDayBean.getRewardType()) != 1) {
                                            sendData(signDayBean.getActivityid(), signDayBean.getRewardNum(), signDayBean.getRewardType());
                                        }
                                    }
                                }
                            });
                        }else{
                            sendData(signDayBean.getActivityid(), signDayBean.getRewardNum() * 2, signDayBean.getRewardType());
                        }
                    }
                });

            }

            // Set to checked after every status reply. setChecked does not run the click listener,
            // so this sends no reminder request.
            set_message.setChecked(true);
        }else if(actId.endsWith("person/saveMyReward")) {
            ToastUtils.showShort("领取成功");
            // Asks for the status again so the grid, streak text and signed flag show the claim.
            getCheckSign();
        } else if (actId.endsWith("register/updateRemindsign")){
            // nothing to do once the reminder setting is saved
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the ad object that adUtil holds, if any; this check uses only adUtil's getter.
        if(adUtil.getmTTAd() != null) {
            adUtil.getmTTAd().destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the wheel activity returns 101, this activity sets the same result for its own
        // caller. It does not finish, and other result codes are ignored.
        if (requestCode == 100) {
            if (resultCode == 101) {
                setResult(101);
            }
        }
    }
}
