/*
 * Runs a shake-to-draw reward screen. An accelerometer listener watches for a strong shake, which
 * vibrates the phone, plays a frame and shake animation, then asks the server for reward info with
 * trigger type 1. The response decides whether a video ad must play first. A prize dialog then
 * lets the user claim once or, after another video, claim double, and the claim call stores the
 * returned coin total. The drawing flag and the listener registration are shared across these
 * callbacks: a shake turns both off, and the later callbacks turn them back on, as does a failed
 * request.
 */
package com.lanvibex.bbyj.module.home.activity;

import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.lanvibex.bbyj.module.guess.api.GuessApi;
import com.lanvibex.bbyj.module.home.api.HomeApi;
import com.lanvibex.bbyj.module.home.bean.PanBean;
import com.lanvibex.bbyj.module.home.response.PanResponse;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.module.pub.bean.CoinsBean;
import com.lanvibex.bbyj.module.pub.response.CoinsResponse;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;
import com.lanvibex.library_base.util.LogUtils;

import java.util.HashMap;

public class MainYaoActivity extends BaseActivity implements SensorEventListener {
    SensorManager mSensorManager;

    Sensor mSensor;

    private Vibrator mVibrator;
    private ImageView mImageView_back;

    private AdUtil adUtil;

    private StatisticsUtil statisticsUtil;
    private RelativeLayout mImgUp;
    private ImageView mImageView;
    AnimationDrawable animation;

    private PanBean panBean;

    private final int DURATION_TIME = 600;

    private HashMap<Integer, Integer> mSoundPoolMap = new HashMap<Integer, Integer>();

    /**
     * Trigger type of the latest getPan call: 0 for the initial load and 1 after a shake.
     * onSuccessCallBack reads this field rather than anything in the response, so only the most
     * recent request's value counts.
     */
    int select = 0;

    /**
     * True from a shake until its prize is taken; the listener stays off meanwhile.
     */
    private boolean drawing;

    private TTRewardVideoAd mttRewardVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shake_main);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView mImgBack = toolbar.findViewById(R.id.img_back);
        mImgBack.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        mImgBack.setOnClickListener(this);
        mTitle.setText("摇一摇得金币");
        mImgBack.setOnClickListener(this);
        // initView must come before bindData. bindData turns on the sensor, and a shake reaches
        // startAnim, which needs the drawable and layout found in initView.
        initView();
        initValidata();
        bindData();
        initListener();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The listener is removed before finishing so no further sensor events reach this
                // activity.
                mSensorManager.unregisterListener(this);
                finish();
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mImgUp = findViewById(R.id.shakeImgUp);
        mImageView = findViewById(R.id.q);
        mImageView.setBackgroundResource(R.drawable.framelist);
        // The cast holds only while the framelist drawable is an animation list; any other
        // drawable type throws here.
        animation = (AnimationDrawable) mImageView.getBackground();
    }

    @Override
    public void initValidata() {
        statisticsUtil = new StatisticsUtil(this);
    }

    @Override
    public void bindData() {

        // The listener is registered here and unregistered on pause, back, and after a shake; it
        // is registered again on resume, and after the reward dialogs close.
        mSensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        mVibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
        // Trigger type 0 fetches reward info without starting a draw, because onSuccessCallBack
        // only acts when select is 1.
        getPan(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipping registration while drawing means that returning to the foreground mid-draw, for
        // example from an ad, cannot enable a second shake.
        if (!drawing) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
        float[] values = event.values;
        LogUtils.e("震动", Math.abs(values[0]) + " " + Math.abs(values[1]) + " " + Math.abs(values[2]));
        // Accelerometer values are in m/s² and include gravity of about 9.8, so a phone at rest
        // never passes 17 on any axis. A reading of (3, 18.2, 5) fires because the Y value alone
        // is over the limit.
        if (sensorType == Sensor.TYPE_ACCELEROMETER && (Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math.abs(values[2]) > 17
        )) {
            // Unregistering at once stops the other readings of the same shake from starting more
            // draws.
            mSensorManager.unregisterListener(this);
            drawing = true;
            // Vibration length is in milliseconds.
            mVibrator.vibrate(500);
            startAnim();

        }
    }

    private void loadSound() {
    }

    public void startAnim() {
        // This calls the AnimationDrawable field; the local Animation declared on the next line
        // shadows that field for the rest of the method.
        animation.start();
        final Animation animation = AnimationUtils.loadAnimation(MainYaoActivity.this, R.anim.shake);
        mImgUp.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The server request only goes out once the shake animation has finished. It uses
                // trigger type 1, so the response starts the draw.
                getPan(1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shows the prize dialog for panBean's reward, so it must run only after a successful
     * reward-info response. The index in the returned bundle picks the claim path.
     */
    private void shakeGetData() {
        if (adUtil == null) {
            adUtil = new AdUtil(this);
        }
        AdBean adBean = ADCommon.getPanLikeAd();
        DialogUtil.adAutoDialog(MainYaoActivity.this, adBean, 1, "继续抽奖", panBean.getRewardNum(), new OnClickCallBackListener() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                int index = bundle.getInt("index", 0);
                if (index == DialogUtil.INDEX_VIDEO) {
                    AdBean bean = ADCommon.getYaoVideoAd();
                    if (bean != null && bean.getSetConfirm().equals("1")) {
                        LogUtils.e("转盘视频", bean.getManisCode());
                        // When the video callback fires, it claims a doubled reward and opens a
                        // second dialog with twice the amount. Shaking resumes only once that
                        // dialog is clicked.
                        adUtil.loadJVideoAd(bean, TTAdConstant.VERTICAL, bean.getAdvposId(), new OnLoadVideoCallBackListener() {
                            @Override
                            public void onLoadCallBack(Bundle bundle) {
                                setJiang(2);

                                LogUtils.e("onAdClose", "onAdClose");
                                DialogUtil.adAutoDialog(MainYaoActivity.this, adBean, 0, "继续抽奖", panBean.getRewardNum() * 2, new OnClickCallBackListener() {
                                    @Override
                                    public void onClickCallBack(Bundle bundle) {

                                        drawing = false;
                                        mSensorManager.registerListener(MainYaoActivity.this, mSensor, SensorManager.SENSOR_DELAY_UI);

                                    }
                                });

                            }
                        });
                    } else {
                        // Without an enabled video ad, the video choice falls back to a single
                        // claim and shaking resumes at once.
                        drawing = false;
                        mSensorManager.registerListener(MainYaoActivity.this, mSensor, SensorManager.SENSOR_DELAY_UI);
                        setJiang(1);
                    }
                } else {
                    // Any other dialog choice is a single claim.
                    drawing = false;
                    mSensorManager.registerListener(MainYaoActivity.this, mSensor, SensorManager.SENSOR_DELAY_UI);
                    setJiang(1);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSensorManager.unregisterListener(this);
    }

    private void getPan(int select) {
        this.select = select;
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        // Activity id 24 and the uuid go with every request from this screen, both here and in
        // setJiang.
        requestBean.setActivityid(24);
        requestBean.setTriggerType(select);
        baseRequest.setDataParams(requestBean);
        // The actId string is also passed as the tag to getCallBack, and it is the key
        // onSuccessCallBack matches with endsWith.
        baseRequest.setActId("bigwheel/queryBigWheelRewardInfo");
        RequestAPIUtil.getRestAPI(HomeApi.class).
                bigInfoRequest(baseRequest).
                enqueue(getCallBack("bigwheel/queryBigWheelRewardInfo", false));
    }

    /**
     * doubleTimes is the multiplier sent to the server: 1 for a plain claim, 2 after a watched
     * video.
     */
    private void setJiang(int doubleTimes) {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(24);
        requestBean.setDoubleTimes(doubleTimes);
        // The record id comes from the last reward-info response, so panBean must already be
        // loaded.
        requestBean.setId(panBean.getSerioId());
        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("scratch/saveDruckLuck");
        RequestAPIUtil.getRestAPI(GuessApi.class).
                saveDruckRequest(baseRequest).
                enqueue(getCallBack("scratch/saveDruckLuck", false));
    }

    @Override
    public <T> void onSuccessCallBack(T response, String actId) {
        super.onSuccessCallBack(response, actId);
        if (actId.endsWith("bigwheel/queryBigWheelRewardInfo")) {
            PanResponse panResponse = (PanResponse) response;
            panBean = panResponse.getData();
            // num counts the draws taken out of 100. With a remaining count of 90 it is 10, a
            // multiple of 10, so the video branch runs. With 97 it is 3, and with 100 it is 0, and
            // both go straight to the prize dialog.
            int num = 100 - panBean.getReaminNum();
            if (select == 1) {
                if (num == 0 || (num % 10) != 0) {
                    shakeGetData();
                } else {
                    ToastUtils.showShort("看个视频再抽奖吧");
                    AdBean adBean = ADCommon.getPanDoubleAd();
                    // If the video ad is missing or disabled, the prize dialog comes at once.
                    if (adBean != null && adBean.getSetConfirm().equals("1")) {
                        if (adUtil == null) {
                            adUtil = new AdUtil(this);
                        }
                        adUtil.loadJVideoAd(adBean, TTAdConstant.VERTICAL, adBean.getAdvposId(), new OnLoadVideoCallBackListener() {
                            @Override
                            public void onLoadCallBack(Bundle bundle) {
                                drawing = false;
                                mSensorManager.registerListener(MainYaoActivity.this, mSensor, SensorManager.SENSOR_DELAY_UI);
                                LogUtils.e("onAdClose", "onAdClose");
                                shakeGetData();
                            }
                        });
                    } else {
                        shakeGetData();
                    }
                }
            }

        } else if (actId.endsWith("scratch/saveDruckLuck")) {
            CoinsBean bean = ((CoinsResponse) response).getData();
            // The coin total from the claim response becomes the locally stored balance.
            DataModule.getInstance().saveMoney(StringUtils.StrTrimInt("" + bean.getMyTotalCoins()));
        }
    }

    @Override
    public void onFailureCallBack(String errorMsg, String actId) {
        super.onFailureCallBack(errorMsg, actId);
        // Any failed request ends the current draw and turns shaking back on, so the user can try
        // again.
        drawing = false;
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
        // Shows errorMsg once more, after the base class's own toast of it.
        ToastUtils.showShort(errorMsg);
    }
}
