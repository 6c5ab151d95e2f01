/*
 * Runs a prize-wheel screen that also has four treasure chests, unlocked by how many spins have
 * been used. bindData sends the first wheel-info request. Pressing start sends another one, and
 * its reply sets the counters, the step bar and the chest states, then starts the rotation. When
 * the wheel stops, rotateEnd opens a dialog that depends on the reward type, and each path ends in
 * setJiang; that reply stores the new coin total and plays showAnim. All server replies come back
 * to onSuccessCallBack and are told apart by their actId, and panBean holds the latest wheel state
 * that the dialogs, chest taps and shake loops read.
 */
package com.lanvibex.bbyj.module.home.activity;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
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

/**
 * 转盘
 */
public class WheelPanActivity extends BaseActivity  {

    /**
     * Its start button is disabled once a spin begins and enabled again in rotateEnd, so a second
     * spin cannot start mid-rotation.
     */
    private WheelSurfView wheelSurfView;
    private FrameLayout framelayout;
    private TextView tv_num;
    private LinearLayout rel_all;
    private TextView tv_all;
    private ImageView img_bao_1, img_bao_2, img_bao_3, img_bao_4;
    private StepHorizontalView mStepSv;
    private AdUtil adUtil;
    private ImageView img_day;
    /**
     * Latest state from the wheel-info reply; null until that first reply arrives, although
     * rotateEnd, setJiang and the shake listener all dereference it. Opening a chest changes it
     * locally.
     */
    private PanBean panBean;
    private StatisticsUtil statisticsUtil;
    /**
     * Coin balance shown by the daily icon; seeded from DataModule in onCreate, then replaced
     * after each chest or reward reply.
     */
    private int mycoins;
    /**
     * Remaining spins from the last reply; 100 - num is the number of spins used, which drives the
     * step bar and unlocks the chests.
     */
    int num=0;
    /**
     * Position on the step bar, on a scale of 0 to 100.
     */
    int progress;
    /**
     * Set to 1 by rotateBefore, so the reply starts the wheel; bindData sets 0, so the reply only
     * refreshes the display.
     */
    private int isSelect = 0;//转盘时是否是点击了点击
    /**
     * rotateBefore refuses to spin at zero or below, and the video prompt in onSuccessCallBack
     * checks it for multiples of ten.
     */
    private int remainTimes;
    /**
     * Threshold of the chest tapped last (5, 30, 60 or 100). setBan sends it, and the box reply
     * reads it to decide which chest to mark opened; it stays 0 until the first tap.
     */
    private int cliclBao=0;
    /**
     * Stays false until the first wheel-info reply, so the video prompt is skipped on the initial
     * load.
     */
    private boolean isFirst=false;

    /**
     * Reads the stored balance first, then runs the init steps in order: initListener needs the
     * views found in initView, and bindData uses the adUtil it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel_pan);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        ImageView back = toolbar.findViewById(R.id.img_back);
        back.setVisibility(View.VISIBLE);
        toolbar_title.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        back.setOnClickListener(this);
        toolbar_title.setText("抽奖拿好礼");
        back.setOnClickListener(this);
        mycoins= DataModule.getInstance().getMoney();
        initView();
        initValidata();
        initListener();
        bindData();
    }

    /**
     * Back sets result 101 before finishing. Each chest tap records its spin threshold and then
     * asks the server to open that box.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.img_back) {
            setResult(101);
            finish();
        } else if (i == R.id.img_bao_1) {
            cliclBao=5;
            setBan();
        } else if (i == R.id.img_bao_2) {
            cliclBao=30;
            setBan();
        } else if (i == R.id.img_bao_3) {
            cliclBao=60;
            setBan();
        } else if (i == R.id.img_bao_4) {
            cliclBao=100;
            setBan();
        } else if (i == R.id.img_day) {
            // The daily icon only counts up the balance when it is above zero; then the icon is
            // hidden until showAnim's exit animation shows it again.
            if(mycoins>0) {
                img_day.setVisibility(View.GONE);
                showAnim(mycoins);
            }else{
                ToastUtils.showShort("快去做任务拿奖励吧!");
            }
        }

    }

    /**
     * Looks up all views and creates the AdUtil that the ad calls later use.
     */
    @Override
    public void initView() {
        adUtil = new AdUtil(this);
        wheelSurfView = findViewById(R.id.wheelSurfView);
        framelayout = findViewById(R.id.framelayout);
        tv_num = findViewById(R.id.tv_num);
        img_bao_1 = findViewById(R.id.img_bao_1);
        img_bao_2 = findViewById(R.id.img_bao_2);
        img_bao_3 = findViewById(R.id.img_bao_3);
        img_bao_4 = findViewById(R.id.img_bao_4);
        rel_all = findViewById(R.id.rel_all);
        img_day = findViewById(R.id.img_day);
        tv_all = findViewById(R.id.tv_all);
        // Both listener callbacks return false, so Glide goes on with its normal handling and puts
        // the loaded image into img_day itself.
        Glide.with(this).load(R.raw.img_day_j).
                listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(img_day);
    }

    @Override
    public void initValidata() {
        statisticsUtil = new StatisticsUtil(this);

    }


    /**
     * rotateBefore only sends a request; the wheel actually turns in onSuccessCallBack, after the
     * server has picked the reward.
     */
    @Override
    public void initListener() {
        img_bao_1.setOnClickListener(this);
        img_day.setOnClickListener(this);
        img_bao_2.setOnClickListener(this);
        img_bao_3.setOnClickListener(this);
        img_bao_4.setOnClickListener(this);
        wheelSurfView.setRotateListener(new RotateListener() {
            @Override
            public void rotateBefore(ImageView go) {
                //发起旋转的时候开
                if (remainTimes <= 0) {
                    ToastUtils.showShort("今天次数已经用完，明天再来吧");
                } else {
                    isSelect = 1;
                    getPan(1);
                }
            }

            @Override
            public void rotating(ValueAnimator valueAnimator) {
            }

            // Picks a dialog by reward type. Only one path claims a double reward: type other than
            // 1 or 2, the video button pressed, and a video ad configured. Every other path calls
            // setJiang(1).
            @Override
            public void rotateEnd(int position, String des) {
                wheelSurfView.setStartEnable(true);
                // Ad shown inside the dialogs of the third branch, including the one reopened
                // after the video.
                AdBean adBean=ADCommon.getPanLikeAd();
                if (panBean.getRewardType() == 1) {
                    AdBean adbean = ADCommon.getPanDoubleAd();
                    LogUtils.e("11111111111",String.valueOf(adbean));
                    DialogUtil.hongbaoDialog(WheelPanActivity.this, adbean, 0, new OnClickCallBackListener() {
                        @Override
                        public void onClickCallBack(Bundle bundle) {
                            int index = bundle.getInt("index", 0);
                            if (index == DialogUtil.INDEX_VIDEO) {
                                DialogUtil.adguaDialog(WheelPanActivity.this, panBean.getRewardNum(), 0, new OnClickCallBackListener() {
                                    @Override
                                    public void onClickCallBack(Bundle bundle) {
                                        setJiang(1);
                                    }
                                });
                            } else {
                                setJiang(1);
                            }
                        }
                    });
                } else if (panBean.getRewardType() == 2) {
                    DialogUtil.GuessBaoDialog(WheelPanActivity.this, panBean.getRewardNum(), new OnClickCallBackListener() {
                        @Override
                        public void onClickCallBack(Bundle bundle) {
                            int index = bundle.getInt("index", 0);
                            if (index == DialogUtil.INDEX_VIDEO) {
                                AdBean adbean = ADCommon.getPanDoubleAd();
                                LogUtils.e("11111111111",String.valueOf(adbean));
                                // The video plays only when an ad bean exists and its confirm flag
                                // is "1"; otherwise the single reward is claimed straight away.
                                if (adbean != null && adbean.getSetConfirm().equals("1")) {
                                    adUtil.loadJVideoAd(adbean, TTAdConstant.VERTICAL, adbean.getAdvposId(), new OnLoadVideoCallBackListener() {
                                        @Override
                                        public void onLoadCallBack(Bundle bundle) {
                                            setJiang(1);
                                        }
                                    });
                                } else {
                                    setJiang(1);
                                }
                            } else {
                                setJiang(1);
                            }
                        }
                    });
                } else {
                    DialogUtil.adAutoDialog(WheelPanActivity.this, adBean, 1, "继续抽奖", panBean.getRewardNum(), new OnClickCallBackListener() {
                        @Override
                        public void onClickCallBack(Bundle bundle) {
                            int index = bundle.getInt("index", 0);
                            if (index == DialogUtil.INDEX_VIDEO) {
                                AdBean adbean = ADCommon.getPanDoubleAd();
                                LogUtils.e("11111111111",String.valueOf(adbean));
                                //加载单独的视频
                                if (adbean != null && adbean.getSetConfirm().equals("1")) {
                                    LogUtils.e("转盘视频",adbean.getManisCode());
                                    // The reward is claimed only from the video callback, so
                                    // nothing is sent until the ad reports back.
                                    adUtil.loadJVideoAd(adbean, TTAdConstant.VERTICAL, adbean.getAdvposId(), new OnLoadVideoCallBackListener() {
                                        @Override
                                        public void onLoadCallBack(Bundle bundle) {
                                            setJiang(2);

                                            LogUtils.e("onAdClose","onAdClose");
                                            // The video callback can arrive after the screen is
                                            // closing, and no dialog should be opened on a
                                            // finishing activity.
                                            if (!isFinishing()) {
                                                DialogUtil.adAutoDialog(WheelPanActivity.this, adBean, 0, "继续抽奖", panBean.getRewardNum(), new OnClickCallBackListener() {
                                                    @Override
                                                    public void onClickCallBack(Bundle bundle) {
                                                        img_day.setVisibility(View.GONE);
                                                    }
                                                });
                                            }


                                        }
                                    });
                                } else {
                                    setJiang(1);
                                }
                            } else {
                                setJiang(1);
                                img_day.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets up the step bar, sizes the wheel, loads the banner and a video ad, then sends the first
     * wheel-info request.
     */
    @Override
    public void bindData() {

        mStepSv = findViewById(R.id.sv_step);
        List<String> titles = new ArrayList<>();
        // The first title is a label; the next four match the chest thresholds used in onClick and
        // onSuccessCallBack.
        titles.add("抽奖次数");
        titles.add("5");
        titles.add("30");
        titles.add("60");
        titles.add("100");
        mStepSv.setTitles(titles);

        WindowManager wm = this.getWindowManager();
        int width = DensityUtils.px2dip(this, wm.getDefaultDisplay().getWidth()) - 30;
        int height = DensityUtils.px2dip(this, wm.getDefaultDisplay().getHeight());
        LogUtils.e("width height", width + " " + height);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) wheelSurfView.getLayoutParams();
        // Makes the wheel half the screen height in dp, minus 60, then converts back to px; for
        // example, a screen 800 dp tall gives a width of 340 dp.
        layoutParams.width = DensityUtils.dip2px(this, height / 2 - 60);
        wheelSurfView.setLayoutParams(layoutParams);

        // Banner width in px is the screen width minus a 30 dp margin.
        width = wm.getDefaultDisplay().getWidth() - DensityUtils.dip2px(this, 30);
        AdBean adBean = ADCommon.getPanBottomAd();
        if (adBean != null && adBean.getSetConfirm().equals("1")) {
            adUtil.loadAutoBannerAd(adBean.getManisCode(), adBean.getAdvposId(), width, framelayout);
        }
        // isSelect is 0, so this reply only fills in counters and chests and does not rotate the
        // wheel.
        isSelect = 0;
        getPan(0);//正常请求时候

        AdBean adbean = ADCommon.getPanDoubleAd();
        if (adbean != null) {
            // Preloads the double-reward video by its code, so it is ready before any dialog asks
            // for it.
            adUtil.loadJVideoAd(adbean.getManisCode());
        }


    }


    /**
     * 抽奖
     */
    private void getPan(int trigrtType) {
        // Trigger type 0 is the page load and 1 is a spin. The actId passed to getCallBack is the
        // same string that onSuccessCallBack matches with endsWith.
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(1);
        requestBean.setTriggerType(trigrtType);
        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("bigwheel/queryBigWheelRewardInfo");
        RequestAPIUtil.getRestAPI(HomeApi.class).bigInfoRequest(baseRequest).
                enqueue(getCallBack("bigwheel/queryBigWheelRewardInfo", false));
    }

    /**
     * 开宝箱
     */
    private void setBan() {

        // The chest threshold goes in the extra reward field, next to a fixed reward number of 20.
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(1);
        requestBean.setRewardType(0);//宝箱奖励只能是金币
        requestBean.setRewardNum(20);
        requestBean.setExtrarewardNum(cliclBao);
        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("bigwheel/openTreasureBox");
        RequestAPIUtil.getRestAPI(HomeApi.class).openBoxRequest(baseRequest).
                enqueue(getCallBack("bigwheel/openTreasureBox", false));
    }

    /**
     * 领取奖励
     *
     * @param doubleNum 奖励倍数
     */
    private void setJiang(int doubleNum) {


        // Claims the reward of the last spin, identified by panBean's serial id. It uses activity
        // id 22 on the scratch endpoint, with a multiplier of 1 or 2.
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(22);
        requestBean.setDoubleTimes(doubleNum);

        requestBean.setId(panBean.getSerioId());


        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("scratch/saveDruckLuck");
        RequestAPIUtil.getRestAPI(GuessApi.class).saveDruckRequest(baseRequest).
                enqueue(getCallBack("scratch/saveDruckLuck", false));
    }

    @Override
    public <T> void onSuccessCallBack(T response, String actId) {
        super.onSuccessCallBack(response, actId);
        if (actId.endsWith("bigwheel/queryBigWheelRewardInfo")) {

            // Both num and remainTimes take the server's remaining count; any pending spin state
            // is decided from it.
            PanResponse panResponse = (PanResponse) response;
            panBean = panResponse.getData();
            num=panBean.getReaminNum();
            remainTimes=panBean.getReaminNum();

            // The mapping is piecewise so that each chest threshold lands on a quarter mark: 5
            // spins used gives 25, 30 gives 50, 60 gives 75 and 100 gives 100. For example, 42
            // used gives 50 + 12*5/6 = 60, with integer division.
            if (100 - num <= 5) {
                progress = (100 - num) * 5;

            } else if (100 - num > 5 && 100 - num <= 30) {
                progress = 25 + (100 - num - 5) * 1;

            } else if (100 - num > 30 && 100 - num <= 60) {
                progress = 50 + (100 - num - 30) * 5 / 6;
            } else {
                progress = 75 + (100 - num - 60) * 5 / 8;
            }

            mStepSv.setProgress(progress, 100);

            tv_num.setText("剩余抽奖次数：" + num + " | 次日更新+");
            // Rotation starts only when the request came from a spin click. Reward type 1 maps to
            // position 1, type 2 to position 3, and any other type to position 2. The start button
            // is then disabled until rotateEnd.
            if (panBean.getReaminNum() >= 0) {
                if (isSelect == 1) {
                    if (panBean.getRewardType() == 1) {
                        wheelSurfView.startRotate(1);
                    } else if (panBean.getRewardType() == 2) {
                        wheelSurfView.startRotate(3);
                    } else {
                        wheelSurfView.startRotate(2);
                    }
                    wheelSurfView.setStartEnable(false);
                }
            } else {
                //今天转盘次数已完
                ToastUtils.showShort("今日的抽奖次数用完了，明天再来抽啊");
            }
            // A chest unlocks once the spins used reach its threshold. Status 0 means the chest is
            // unopened, so it shakes; any other status shows the opened image. The index tells the
            // shake loop which status to check again.
            if (100-StringUtils.StrTrimInt(panBean.getReaminNum() + "") >= 5) {
                if (panBean.getParamStatus5() == 0) {
                    //有动画
                    startShakeByViewAnim(img_bao_1, 5, 2000, 1);
                } else {
                    img_bao_1.setImageResource(R.mipmap.img_bao1_on);
                }
            }
            if (100-StringUtils.StrTrimInt(panBean.getReaminNum() + "") >= 30) {
                if (panBean.getParamStatus30() == 0) {
                    //有动画
                    startShakeByViewAnim(img_bao_2, 5, 2000, 2);
                } else {
                    img_bao_2.setImageResource(R.mipmap.img_bao2_on);
                }
            }
            if (100-StringUtils.StrTrimInt(panBean.getReaminNum() + "") >= 60) {
                if (panBean.getParamStatus60() == 0) {
                    //有动画
                    startShakeByViewAnim(img_bao_3, 5, 2000, 3);
                } else {
                    img_bao_3.setImageResource(R.mipmap.img_bao3_on);
                }
            }
            if (100-StringUtils.StrTrimInt(panBean.getReaminNum() + "") >= 100) {
                if (panBean.getParamStatus100() == 0) {
                    //有动画
                    startShakeByViewAnim(img_bao_4, 5, 2000, 4);
                } else {
                    img_bao_4.setImageResource(R.mipmap.img_bao4_on);
                }

            }
            if (isFirst) {
                // After the first load, when the remaining count is a nonzero multiple of ten
                // other than 100 (for example 90 after ten spins), a video is offered. Its
                // callback does nothing.
                if (remainTimes != 0 && remainTimes != 100&&remainTimes%10==0) {
                    ToastUtils.showShort("看个视频再抽奖吧");
                    AdBean adbean = ADCommon.getPanDoubleAd();
                    if (adbean != null && adbean.getSetConfirm().equals("1")) {
                        adUtil.loadJVideoAd(adbean, TTAdConstant.VERTICAL, adbean.getAdvposId(), new OnLoadVideoCallBackListener() {
                            @Override
                            public void onLoadCallBack(Bundle bundle) {
                            }
                        });
                    }

                }
            }else{
                isFirst=true;
            }

        } else if (actId.endsWith("bigwheel/openTreasureBox")) {

            // Marks the tapped chest opened in panBean, so its shake loop stops when the current
            // cycle ends, and shows its opened image.
            PanBaoResponse respone = (PanBaoResponse) response;
            if(cliclBao==5){
                panBean.setParamStatus5(1);
                img_bao_1.setImageResource(R.mipmap.img_bao1_on);}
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
            //获取宝箱
            DialogUtil.adAutoDialog(this, ADCommon.getPanLikeAd(), 5, "继续抽奖", StringUtils.StrTrimInt(respone.getData()), new OnClickCallBackListener() {
                @Override
                public void onClickCallBack(Bundle bundle) {
                    // Adds the box amount to the balance read fresh from DataModule rather than to
                    // mycoins, saves the sum, and animates it.
                    int money=DataModule.getInstance().getMoney();
                    mycoins=money+StringUtils.StrTrimInt(respone.getData());
                    DataModule.getInstance().saveMoney(money+StringUtils.StrTrimInt(respone.getData()));
                    showAnim(money+StringUtils.StrTrimInt(respone.getData()));

                }
            });
        } else if (actId.endsWith("scratch/saveDruckLuck")) {

            // The server's total replaces the local balance, both in memory and in DataModule.
            CoinsResponse coinsResponse = (CoinsResponse) response;
            CoinsBean coinsBean = coinsResponse.getData();
            //总金币
            mycoins=StringUtils.StrTrimInt(coinsBean.getMyTotalCoins() + "");
            DataModule.getInstance().saveMoney(StringUtils.StrTrimInt(coinsBean.getMyTotalCoins() + ""));
            showAnim(mycoins);
        }

    }

    /**
     * Nothing is handled here beyond the base class.
     */
    @Override
    public void onFailureCallBack(String message, String url) {
        super.onFailureCallBack(message, url);
    }


    //抖动动画，宝箱未领取时循环播放
    private void startShakeByViewAnim(final View view, final float shakeDegrees, final long duration, final int index) {
        // Rotates the view between -shakeDegrees and +shakeDegrees around its centre. Each swing
        // lasts duration/10, so 200 ms for 2000, and a repeat count of 10 in reverse mode gives 11
        // swings, about 2.2 s per cycle.
        if (view == null) {
            return;
        }

        final RotateAnimation rotateAnim = new RotateAnimation(-shakeDegrees, shakeDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(duration / 10);
        rotateAnim.setRepeatMode(Animation.REVERSE);
        rotateAnim.setRepeatCount(10);
        AnimationSet as = new AnimationSet(false);
        as.addAnimation(rotateAnim);
        view.startAnimation(as);
        // At the end of each cycle the listener reads that chest's status from panBean again and
        // restarts only while it is still 0. This is how opening a chest, or a newer panBean, ends
        // the loop.
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (index == 1) {
                    if (panBean.getParamStatus5() == 0) {
                        startShakeByViewAnim(view, shakeDegrees, duration, index);
                    }
                } else if (index == 2) {
                    if (panBean.getParamStatus30() == 0) {
                        startShakeByViewAnim(view, shakeDegrees, duration, index);
                    }
                } else if (index == 3) {
                    if (panBean.getParamStatus60() == 0) {
                        startShakeByViewAnim(view, shakeDegrees, duration, index);
                    }
                } else if (index == 4) {
                    if (panBean.getParamStatus100()== 0) {
                        startShakeByViewAnim(view, shakeDegrees, duration, index);
                    }
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }




    /**
     * Slides rel_all in, then waits one second, then hides it and plays the exit slide. img_day is
     * shown again when the exit slide ends, which undoes the hide done by the daily-icon tap and
     * by the dialogs.
     */
    private void showAnim(int allMon) {
        // Passes tv_all with a start value of 0, the target total and 1000 to the shared counter
        // helper.
        AppUtil.autoIncrement(tv_all, 0, allMon, 1000);
        rel_all.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(WheelPanActivity.this, R.anim.in_from_right_long);
        rel_all.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The tick interval equals the total time, so this timer works as a single
                // one-second delay before the exit.
                new CountDownTimer(1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        rel_all.setVisibility(View.GONE);
                        Animation animation = AnimationUtils.loadAnimation(WheelPanActivity.this, R.anim.out_to_left_long);
                        rel_all.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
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


    /**
     * Releases the ad object held by adUtil, if one was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adUtil.getmTTAd() != null) {
            adUtil.getmTTAd().destroy();
        }
    }
}
