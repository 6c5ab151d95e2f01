/*
 * Runs a prize-wheel screen. On creation it reads the stored coin total, binds views and
 * listeners, sizes the wheel, loads ads and sends a wheel-info query; every server reply returns
 * through onSuccessCallBack and is routed by the end of its API path. Tapping start sends the same
 * query with trigger type 1 and sets isSelect, so the reply spins the wheel. When the spin ends, a
 * dialog lets the user save the prize once, or twice after a rewarded video. Four chest images
 * unlock at 5, 30, 60 and 100 used draws and shake until opened. panBean comes from the latest
 * query reply and is read by the spin-end, save and shake code, so a query must succeed before
 * those run.
 */
package com.lanvibex.bbyj.base.fragment;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.DensityUtils;
import com.lanvibex.bbyj.Utils.DialogUtil;
import com.lanvibex.bbyj.Utils.OnClickCallBackListener;
import com.lanvibex.bbyj.Utils.OnLoadVideoCallBackListener;
import com.lanvibex.bbyj.Utils.StatisticsUtil;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.guess.api.GuessApi;
import com.lanvibex.bbyj.module.home.api.HomeApi;
import com.lanvibex.bbyj.module.home.bean.PanBean;
import com.lanvibex.bbyj.module.home.response.PanBaoResponse;
import com.lanvibex.bbyj.module.home.response.PanResponse;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.module.pub.bean.CoinsBean;
import com.lanvibex.bbyj.module.pub.response.CoinsResponse;
import com.lanvibex.bbyj.widget.StepHorizontalView;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.bbyj.widget.wheelsurfview.listener.RotateListener;
import com.lanvibex.bbyj.widget.wheelsurfview.view.WheelSurfView;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;
import com.lanvibex.library_base.util.AppUtil;
import com.lanvibex.library_base.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelFragment extends BaseFragment {
    private View mView;
    /**
     * Latest wheel state from the query reply; the open-chest reply updates its chest flags in
     * place so the shake loops can see them.
     */
    private PanBean panBean;
    /**
     * Coin total shown by the day button and the count-up banner; it is refreshed from DataModule
     * on creation and from the chest and save replies.
     */
    private int mycoins;
    private StatisticsUtil statisticsUtil;

    /**
     * Remaining draws out of 100 from the last query. 100 - num gives the draws used, which drive
     * the progress bar and chest unlocking.
     */
    int num=0;

    private WheelSurfView wheelSurfView;
    private ImageView img_bao_1,img_bao_2,img_bao_3,img_bao_4;
    private FrameLayout framelayout;
    private TextView tv_num;
    /**
     * 1 means the next query reply should start the wheel spinning. bindData sets it to 0 so the
     * first query only refreshes the display.
     */
    private int isSelect=0;
    private StepHorizontalView mStepSv;
    /**
     * Threshold of the last chest tapped (5, 30, 60 or 100). It is sent as the extra reward and
     * read again by the open-chest reply to pick which chest to mark as opened.
     */
    private int cliclBao=0;
    private TTRewardVideoAd mttRewardVideoAd;

    private LinearLayout rel_all;
    private ImageView img_day;
    private TextView tv_all;
    private AdUtil adUtil;

    /**
     * False until the first query reply has been handled, so the video prompt is skipped on the
     * first load.
     */
    private boolean isFirst=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_wheel_pan, container, false);
        // Coins are cached before the views are bound because the day button's click handler reads
        // mycoins.
        mycoins = DataModule.getInstance().getMoney();
        initView();
        initValidata();
        initListener();
        bindData();
        return mView;
    }

    @Override
    public void onClick(View view) {
        // Each chest tap stores its threshold before setBan sends the request, because setBan and
        // the reply both read cliclBao.
        switch (view.getId()){
            case R.id.img_bao_1:
                cliclBao = 5;
                setBan();
                break;
            case R.id.img_bao_2:
                cliclBao = 30;
                setBan();
                break;
            case R.id.img_bao_3:
                cliclBao = 60;
                setBan();
                break;
            case R.id.img_bao_4:
                cliclBao = 100;
                setBan();
                break;
            case R.id.img_day:
                // With no coins, only a toast is shown and the button stays visible; otherwise the
                // button is hidden and the count-up banner brings it back when it finishes.
                if(mycoins>0){
                    img_day.setVisibility(View.GONE);
                    showAnim(mycoins);
                }else{
                    ToastUtils.showShort("快去做任务拿奖励吧!");
                }

                break;


        }
    }
    @Override
    public void initView() {
        adUtil = new AdUtil(mActivity);
        wheelSurfView = mView.findViewById(R.id.wheelSurfView);
        framelayout = mView.findViewById(R.id.framelayout);
        tv_num = mView.findViewById(R.id.tv_num);
        img_bao_1 = mView.findViewById(R.id.img_bao_1);
        img_bao_2 = mView.findViewById(R.id.img_bao_2);
        img_bao_3 = mView.findViewById(R.id.img_bao_3);
        img_bao_4 = mView.findViewById(R.id.img_bao_4);

        rel_all = mView.findViewById(R.id.rel_all);
        img_day = mView.findViewById(R.id.img_day);
        tv_all = mView.findViewById(R.id.tv_all);


        // The listener returns false from both callbacks, so Glide still applies its normal
        // handling and places the loaded image into img_day.
        Glide.with(this).load(R.raw.img_day_j)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(img_day);

    }


    @Override
    public void initValidata() {
        statisticsUtil = new StatisticsUtil(mActivity);
    }

    @Override
    public void initListener() {
        img_bao_1.setOnClickListener(this);
        img_day.setOnClickListener(this);
        img_bao_2.setOnClickListener(this);
        img_bao_3.setOnClickListener(this);
        img_bao_4.setOnClickListener(this);
        // The wheel listener drives a spin in three steps. rotateBefore asks the server for a
        // draw, the query reply starts the rotation, and rotateEnd offers the prize dialog.
        wheelSurfView.setRotateListener(new RotateListener() {

            @Override
            public void rotateBefore(ImageView goImg) {
                // remainTimes comes from the last query response. At zero or below no request is
                // sent and the wheel does not spin.
                if(remainTimes<=0){
                    ToastUtils.showShort("今天次数已经用完，明天再来吧");
                }else{
                    // The spin is not started here; it waits for the query reply, which checks
                    // isSelect.
                    isSelect=1;
                    getPan(1);
                }

            }

            @Override
            public void rotating(ValueAnimator valueAnimator) {

            }

            @Override
            public void rotateEnd(int position, final String des) {
                // Start was disabled when the spin began, so it is re-enabled here before the
                // prize dialog appears.
                wheelSurfView.setStartEnable(true);

                final AdBean adChou = ADCommon.getPanLikeAd();
                // The dialog shows panBean's reward number, and panBean comes from the query reply
                // that started this spin.
                DialogUtil.adAutoDialog(mActivity, adChou, 1, "继续抽奖", panBean.getRewardNum(), new OnClickCallBackListener() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        int index = bundle.getInt("index", 0);
                        if (index == DialogUtil.INDEX_VIDEO) { //加倍
                            final AdBean adBean = ADCommon.getPanDoubleAd();
                            // If there is no double-reward ad, or its switch is not "1", the prize
                            // is saved once so the draw is not lost.
                            if (adBean == null || !adBean.getSetConfirm().equals("1")) {
                                setJiang(1);
                                return;
                            }
                            LogUtils.e("转盘视频", adBean.getManisCode());

                            adUtil.loadJVideoAd(adBean, TTAdConstant.VERTICAL, adBean.getAdvposId(), new OnLoadVideoCallBackListener() {
                                @Override
                                public void onLoadCallBack(Bundle bundle) {

                                    // The doubled save is sent before the finishing check, so it
                                    // is recorded even if the activity is closing. Only the
                                    // follow-up dialog is skipped.
                                    setJiang(2);
                                    LogUtils.e("onAdClose", "onAdClose");
                                    if(mActivity.isFinishing()){
                                        return;
                                    }
                                    DialogUtil.adAutoDialog(mActivity, adChou, 0, "继续抽奖", panBean.getRewardNum(), new OnClickCallBackListener() {
                                        @Override
                                        public void onClickCallBack(Bundle bundle) {
                                            img_day.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            });

                        } else {  //不加倍
                            // Declining the double saves the prize at multiplier 1. The save reply
                            // then refreshes the coins and plays the banner, which shows the day
                            // button again.
                            setJiang(1);
                            img_day.setVisibility(View.GONE);

                        }
                    }
                });

            }

        });
    }

    @Override
    public void bindData() {
        mStepSv = mView.findViewById(R.id.sv_step);
        List<String> list = new ArrayList<>();
        list.add("抽奖次数");
        list.add("5");
        list.add("30");
        list.add("60");
        list.add("100");
        mStepSv.setTitles(list);

        WindowManager wm = mActivity.getWindowManager();
        int width = DensityUtils.px2dip(mActivity, wm.getDefaultDisplay().getWidth()) - 30;
        int height = DensityUtils.px2dip(mActivity, wm.getDefaultDisplay().getHeight());
        LogUtils.e("width height", width + " " + height);
        // The dp width is only logged. The dp height sets the wheel width: for an 800dp-tall
        // screen, 800 / 2 - 60 = 340dp, which is converted back to pixels.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wheelSurfView.getLayoutParams();
        // wheel width: half the screen height minus 60dp
        linearParams.width = DensityUtils.dip2px(mActivity, height / 2 - 60);
        wheelSurfView.setLayoutParams(linearParams);
        //banner
        int screenWidth = wm.getDefaultDisplay().getWidth() - DensityUtils.dip2px(mActivity, 30);
        // The banner width is the screen width in pixels minus 30dp converted to pixels. The
        // banner loads only when the ad's switch is "1".
        final AdBean adBean = ADCommon.getPanBottomAd();
        if (adBean != null && adBean.getSetConfirm().equals("1")) {
            adUtil.loadAutoBannerAd(adBean.getManisCode(),adBean.getAdvposId(),screenWidth, framelayout);
        }
        // Trigger type 0 with isSelect 0 loads the remaining count, the progress bar and the chest
        // states without spinning.
        isSelect=0;
        getPan(0);

        // Preloads the double-reward video by its code so it is ready when a spin ends.
        AdBean adBeanVideo = ADCommon.getPanDoubleAd();
        if (adBeanVideo != null){
            adUtil.loadJVideoAd(adBeanVideo.getManisCode());
        }

    }

    /**
     * Trigger type 0 is a plain refresh; 1 is sent from rotateBefore for a real draw. The reply is
     * handled under the bigwheel/queryBigWheelRewardInfo branch.
     */
    private void getPan(int triggerType){
        BaseRequest request = new BaseRequest();
        RequestBean bean=new RequestBean();
        bean.setUuid(ADCommon.getUuid());
        bean.setActivityid(1);
        bean.setTriggerType(triggerType);

        request.setDataParams(bean);
        request.setActId("bigwheel/queryBigWheelRewardInfo");

        RequestAPIUtil.getRestAPI(HomeApi.class).bigInfoRequest(request).enqueue(getCallBack("bigwheel/queryBigWheelRewardInfo", false));
    }



    /**
     * Opens the chest chosen in cliclBao. The reward type and base number are fixed at 0 and 20,
     * and the chest threshold goes in as the extra reward number.
     */
    private void setBan(){
        BaseRequest request = new BaseRequest();
        RequestBean bean=new RequestBean();
        bean.setUuid(ADCommon.getUuid());
        bean.setActivityid(1);
        bean.setRewardType(0);
        bean.setRewardNum(20);
        bean.setExtrarewardNum(cliclBao);
        request.setDataParams(bean);
        request.setActId("bigwheel/openTreasureBox");

        RequestAPIUtil.getRestAPI(HomeApi.class).openBoxRequest(request).enqueue(getCallBack("bigwheel/openTreasureBox", false));
    }

    /**
     * Saves the finished draw under id panBean.getSerioId(), with doubleTimes 1 for a plain prize
     * or 2 after the video. The reply carries the new coin total.
     */
    private void setJiang(int doubleTimes){
        BaseRequest request = new BaseRequest();
        RequestBean bean=new RequestBean();
        bean.setUuid(ADCommon.getUuid());
        bean.setActivityid(22);
        bean.setDoubleTimes(doubleTimes);
        bean.setId(panBean.getSerioId());
        request.setDataParams(bean);
        request.setActId("scratch/saveDruckLuck");

        RequestAPIUtil.getRestAPI(GuessApi.class).saveDruckRequest(request).enqueue(getCallBack("scratch/saveDruckLuck", false));
    }


    /**
     * Bar position from 0 to 100, built so each chest threshold lands on a quarter mark.
     */
    int progress;
    private int remainTimes;

    @Override
    public <T> void onSuccessCallBack(T response, String api) {
        super.onSuccessCallBack(response, api);
        // The branches are told apart by the API path each request passed to getCallBack.
        if (api.endsWith("bigwheel/queryBigWheelRewardInfo")) {
            PanResponse respone = (PanResponse) response;
            panBean = respone.getData();
            // num and remainTimes both hold the draws remaining out of 100. 100 - num is the number
            // of draws used.
            num=panBean.getReaminNum();
            remainTimes = panBean.getReaminNum();
            // Piecewise map from draws used to the bar. 0 to 5 used maps to 0 to 25; 5 to 30 maps
            // to 25 to 50; 30 to 60 maps to 50 to 75; above 60 maps to 75 to 100. For example, num
            // 80 gives 20 used and 25 + 15 = 40. num 55 gives 45 used and 50 + 75 / 6 = 62 with
            // integer division. num 0 gives 75 + 40 * 5 / 8 = 100.
            if (100 - num <= 5) {
                progress = (100 - num) * 5 ;
            } else if (100 - num > 5 && 100 - num <= 30) {
                progress = 25 + (100 - num - 5) ;
            } else if (100 - num > 30 && 100 - num <= 60) {
                progress = 50 + (100 - num - 30)*5/6 ;
            } else {
                progress = 75 + (100 - num - 60)*5/8 ;
            }
            mStepSv.setProgress(progress, 100);
            tv_num.setText("剩余抽奖次数："+num+" | 次日更新+");

            // The spin starts only on a reply to a draw request (isSelect 1). Start is disabled so
            // no second request can begin mid-spin; rotateEnd re-enables it.
            if(panBean.getReaminNum()>=0){
                if(isSelect==1){
                    wheelSurfView.startRotate(2);
                    wheelSurfView.setStartEnable(false);
                }

            }else{
                ToastUtils.showShort("今日的抽奖次数用完了，明天再来抽啊");
            }

            // A chest unlocks once the used draws reach its threshold. For example, num 70 means
            // 30 used, which unlocks the first two chests. An unopened chest (status 0) starts
            // shaking; an opened one shows its "on" image.
            if (100 - StringUtils.StrTrimInt(panBean.getReaminNum() + "") >= 5) {
                if (panBean.getParamStatus5() == 0) {
                    startShakeByViewAnim(img_bao_1, 5, 2000, 1);
                }else{
                    img_bao_1.setImageResource(R.mipmap.img_bao1_on);
                }
            }
            if (100 - StringUtils.StrTrimInt(panBean.getReaminNum() + "") >= 30) {
                if (panBean.getParamStatus30() == 0) {
                    startShakeByViewAnim(img_bao_2, 5, 2000, 2);
                }else{
                    img_bao_2.setImageResource(R.mipmap.img_bao2_on);
                }
            }
            if (100 - StringUtils.StrTrimInt(panBean.getReaminNum() + "") >= 60) {
                if (panBean.getParamStatus60() == 0) {
                    startShakeByViewAnim(img_bao_3, 5, 2000, 3);
                }else{
                    img_bao_3.setImageResource(R.mipmap.img_bao3_on);
                }
            }
            if (100 - StringUtils.StrTrimInt(panBean.getReaminNum() + "") >= 100) {
                if (panBean.getParamStatus100() == 0) {
                    startShakeByViewAnim(img_bao_4, 5, 2000, 4);
                }else{
                    img_bao_4.setImageResource(R.mipmap.img_bao4_on);
                }
            }
            // After the first reply, a video prompt is shown whenever the remaining count is a
            // nonzero multiple of 10 below 100. For example, 90 triggers it, while 95 and 100 do
            // not.
            if (isFirst) {
                if(remainTimes!=0&&remainTimes!=100){
                    if(remainTimes%10==0) {
                        ToastUtils.showShort("看个视频再抽奖吧");
                        final AdBean adBean = ADCommon.getPanDoubleAd();
                        if (adBean != null && adBean.getSetConfirm().equals("1")) {
                            adUtil.loadJVideoAd(adBean, TTAdConstant.VERTICAL, adBean.getAdvposId(), new OnLoadVideoCallBackListener() {
                                @Override
                                public void onLoadCallBack(Bundle bundle) {

                                }
                            });
                        }
                    }
                }
            }else{
                isFirst = true;
            }

        } else if (api.endsWith("bigwheel/openTreasureBox")) {
            // Setting the chest's status to 1 changes its image and also ends its shake loop,
            // since startShakeByViewAnim checks that status when each run ends.
            final PanBaoResponse respone = (PanBaoResponse) response;
            if(cliclBao==5){
                panBean.setParamStatus5(1);
                img_bao_1.setImageResource(R.mipmap.img_bao1_on);
            }
            if(cliclBao==30){
                panBean.setParamStatus30(1);
                img_bao_2.setImageResource(R.mipmap.img_bao2_on);
            }
            if(cliclBao==60){
                panBean.setParamStatus60(1);
                img_bao_3.setImageResource(R.mipmap.img_bao3_on);
            }
            if(cliclBao==100){
                panBean.setParamStatus100(1);
                img_bao_4.setImageResource(R.mipmap.img_bao4_on);
            }

            final AdBean adBean = ADCommon.getPanLikeAd();
            // The dialog shows the chest reward parsed from the reply data as an integer.
            DialogUtil.adAutoDialog(mActivity, adBean, 5, "继续抽奖", StringUtils.StrTrimInt(respone.getData()), new OnClickCallBackListener() {
                @Override
                public void onClickCallBack(Bundle bundle) {
                    // The chest reward is added to the coins stored in DataModule, then saved and
                    // animated, so mycoins and the stored value stay equal.
                    int money=DataModule.getInstance().getMoney();
                    mycoins=StringUtils.StrTrimInt(respone.getData())+money;
                    DataModule.getInstance()
                            .saveMoney(StringUtils.StrTrimInt(respone.getData())+money);
                    showAnim(money+StringUtils.StrTrimInt(respone.getData()));
                }
            });
        }else if (api.endsWith("scratch/saveDruckLuck")) {
            // The save reply holds the full coin total, so it replaces the stored money instead of
            // being added to it.
            CoinsBean bean = ((CoinsResponse) response).getData();
            mycoins =StringUtils.StrTrimInt(bean.getMyTotalCoins()+"") ;
            DataModule.getInstance().saveMoney(StringUtils.StrTrimInt(bean.getMyTotalCoins()+""));
            showAnim(mycoins);

        }
    }

    @Override
    public void onFailureCallBack(String msg, String api) {
        super.onFailureCallBack(msg, api);
    }

    /**
     * Rocks the view between -number and +number degrees around its centre. Each leg takes
     * duration / 10 (200ms for 2000), and with reverse mode and 10 repeats there are 11 legs. When
     * a run ends, it restarts itself while the chest picked by index (1 to 4 for thresholds 5, 30,
     * 60 and 100) is still unopened.
     */
    private void startShakeByViewAnim(View view, float number, long duration, int index) {
        if (view == null) {
            return;
        }
        Animation animation = new RotateAnimation(-number, number, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration / 10);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(10);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation);
        view.startAnimation(set);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // panBean is read again here, so a chest opened during a run stops shaking at the
                // end of that run.
                if (index == 1) {
                    if (panBean.getParamStatus5() == 0) {
                        startShakeByViewAnim(view, number, duration, index);
                    }
                } else if (index == 2) {
                    if (panBean.getParamStatus30() == 0) {
                        startShakeByViewAnim(view, number, duration, index);
                    }
                } else if (index == 3) {
                    if (panBean.getParamStatus60() == 0) {
                        startShakeByViewAnim(view, number, duration, index);
                    }
                } else if (index == 4) {
                    if (panBean.getParamStatus100() == 0) {
                        startShakeByViewAnim(view, number, duration, index);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Counts the banner text up from 0 to num with a duration argument of 1000 and slides the
     * banner in. After one second it slides the banner out and shows the day button again.
     */
    private void showAnim(int num) {
        AppUtil.autoIncrement(tv_all, 0, num, 1000);
        rel_all.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.in_from_right_long);
        rel_all.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // A single-tick timer delays the exit by one second after the slide-in ends.
                new CountDownTimer(1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // The day button is shown again only when the exit animation ends, because
                        // showing the banner hid it.
                        rel_all.setVisibility(View.GONE);
                        Animation outAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.out_to_left_long);
                        rel_all.startAnimation(outAnimation);
                        outAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                img_day.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }


}
