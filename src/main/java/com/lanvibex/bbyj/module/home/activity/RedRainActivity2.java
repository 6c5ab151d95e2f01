/*
 * A ten-second red-packet rain round: a countdown timer starts at once, and 100 ms later a rain of
 * 50 packets is launched, with each opened packet adding one to number. When the timer finishes,
 * number is sent as points in a query request. A non-null reply is kept in rrBean and shown in a
 * reward dialog, where the video choice plays a rewarded video before a second dialog. The path
 * taken calls sendData with a multiplier of 1 or 2, and the save reply sets result 101 and closes
 * the screen. Back presses only show a toast.
 */
package com.lanvibex.bbyj.module.home.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.lanvibex.bbyj.module.home.bean.RedRainBean;
import com.lanvibex.bbyj.module.home.response.RedRainRespone;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.bbyj.widget.train.giftrain.RedPacketViewHelper;
import com.lanvibex.bbyj.widget.train.model.BoxInfo;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;

import java.util.ArrayList;
import java.util.List;

public class RedRainActivity2 extends BaseActivity {
    ImageView img_back;
    TextView tv_time;
    ProgressBar progressbar;

    private TTRewardVideoAd mttRewardVideoAd;
    private CountDownTimer timer;
    RedPacketViewHelper mRedPacketViewHelper;//红包雨视图管理
    private StatisticsUtil statisticsUtil;
    /**
     * Set only when the query reply holds a non-null bean, and sendData reads it, so sendData must
     * not run before that reply.
     */
    RedRainBean rrBean;
    AdUtil adUtil;

    /**
     * Packets opened this round, starting at 0. It is read once, when the timer finishes, as the
     * points value.
     */
    int number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_rain);

        // Order matters: initValidata creates mRedPacketViewHelper and initListener uses it, and
        // the timer started in initListener writes to the views found in initView.
        initView();
        initValidata();
        initListener();


    }

    @Override
    public void bindData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back image only shows a toast and does not leave the screen.
            case R.id.img_back:
                ToastUtils.showShort("快抢红包啊！");
                break;
        }
    }

    @Override
    public void initView() {
        img_back = findViewById(R.id.img_back);
        tv_time = findViewById(R.id.tv_time);
        progressbar = findViewById(R.id.progressbar);

    }

    @Override
    public void initValidata() {
        mRedPacketViewHelper = new RedPacketViewHelper(this);
        adUtil = new AdUtil(this);
        statisticsUtil = new StatisticsUtil(this);
    }

    @Override
    public void initListener() {
        startTime(0);
        img_back.setOnClickListener(this);
        mRedPacketViewHelper.endGiftRain();
        // Posted to the main thread's queue through the decor view, so the launch runs at least
        // 100 ms after onCreate returns.
        getWindow().getDecorView().postDelayed(() -> {
            List<BoxInfo> packetInfoList = new ArrayList<>();
            // Builds 50 entries with award ids 0 to 49 and vouchers "ice 0" to "ice 49".
            for (int i = 0; i < 50; i++) {
                BoxInfo info = new BoxInfo();
                info.setAwardId(i);
                info.setVoucher("ice " + i);
                packetInfoList.add(info);
            }
            mRedPacketViewHelper.launchGiftRainRocket(0, packetInfoList, new RedPacketViewHelper.GiftRainListener() {
                @Override
                public void endRain() {

                }

                @Override
                public void openBoom() {
                    // Each open counts one point. Opening 12 packets sends points = 12 when the
                    // timer finishes.
                    number++;
                }

                @Override
                public void startLaunch() {

                }

                @Override
                public void startRain() {

                }
            });
        }, 100);
    }

    /**
     * Sends the opened-packet count for activity 30. The reply comes back to onSuccessCallBack
     * under this act id.
     */
    private void redRaininfo(int points) {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(30);
        requestBean.setPoints(points);
        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("redrain/queryRedRaininfo");
        RequestAPIUtil.getRestAPI(HomeApi.class).redRaininfo(baseRequest).enqueue(getCallBack("redrain/queryRedRaininfo", false));
    }

    @Override
    public <T> void onSuccessCallBack(T data, String callId) {
        super.onSuccessCallBack(data, callId);
        if (callId.endsWith("redrain/queryRedRaininfo")) {
            RedRainBean bean = ((RedRainRespone) data).getData();
            // On a null bean nothing further happens, and the screen stays open with the timer
            // already finished.
            if (bean != null) {
                rrBean = bean;
                AdBean adGua = ADCommon.getRedLikeAd();
                DialogUtil.adAutoDialog(this, adGua, 1, "继续抢红包", bean.getRewardNum(), new OnClickCallBackListener() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        int dialogtype = bundle.getInt("index", 0);

                        if (dialogtype == DialogUtil.INDEX_VIDEO) {
                            AdBean adRen = ADCommon.getRedVideoAd();
                            // If no video ad is configured, or its setConfirm is not "1", the
                            // video choice falls back to the single reward.
                            if (adRen != null && adRen.getSetConfirm().equals("1")) {

                                adUtil.loadJVideoAd(adRen, TTAdConstant.VERTICAL, adRen.getAdvposId(), new OnLoadVideoCallBackListener() {
                                    @Override
                                    public void onLoadCallBack(Bundle bundle) {
                                        // The second dialog appears only after the video load
                                        // callback, and any click in it claims the doubled reward.
                                        DialogUtil.adAutoDialog(RedRainActivity2.this, adGua, 0, "继续抽奖", bean.getRewardNum(), new OnClickCallBackListener() {
                                            @Override
                                            public void onClickCallBack(Bundle bundle) {
                                                sendData(2);
                                            }
                                        });
                                    }
                                });
                            } else {
                                sendData(1);
                            }
                        } else {
                            sendData(1);
                        }
                    }
                });
            }
        } else if (callId.endsWith("scratch/saveDruckLuck")) {
            // Result code 101 is passed back to the launching screen before it closes.
            setResult(101);
            RedRainActivity2.this.finish();
        }
    }

    private void sendData(int doubleTimes) {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(30);
        requestBean.setDoubleTimes(doubleTimes);
        requestBean.setId(StringUtils.StrTrimInt(rrBean.getSerioId()));
        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("scratch/saveDruckLuck");
        // Local money is updated before the save request is sent, so the stored total changes
        // whatever the request's outcome. For example, money 300, rewardNum 20 and doubleTimes 2
        // give 300 + 2 × 20 = 340.
        int money = DataModule.getInstance().getMoney();
        money = money + doubleTimes * rrBean.getRewardNum();
        DataModule.getInstance().saveMoney(money);
        RequestAPIUtil.getRestAPI(GuessApi.class).saveDruckRequest(baseRequest).enqueue(getCallBack("scratch/saveDruckLuck", false));
    }

    private void startTime(long i_time) {
        if (timer == null) {
            // Runs for 10 s with 1 s ticks. A tick at 9980 ms left shows 9980 / 1000 = 9, because
            // integer division truncates.
            timer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long counttime = millisUntilFinished / 1000;
                    tv_time.setText(counttime + "");
                    progressbar.setProgress((int) counttime);
                }

                @Override
                public void onFinish() {
                    redRaininfo(number);
                }
            }.start();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of the back key are consumed, so the system never sees a
        // back press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ToastUtils.showShort("刮完大奖在离开吧亲！");
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is created during onCreate, so it is non-null here. Cancelling it stops
        // onFinish from sending a query after the screen is gone.
        timer.cancel();
    }

}
