/*
 * Runs the red-envelope rain entry screen. On start it asks the server for today's play counts,
 * shows the plays left and picks the button artwork. A button press either opens RedRainActivity2
 * directly or first needs a rewarded video or a share, which the server records through
 * redrain/viewRedRainadv; that request's success opens the game. When the game returns result 101,
 * the counts are queried again.
 */
package com.lanvibex.bbyj.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.lanvibex.bbyj.module.home.api.HomeApi;
import com.lanvibex.bbyj.module.home.bean.RedRainBean;
import com.lanvibex.bbyj.module.home.response.RedRainRespone;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;
import com.lanvibex.library_base.util.LogUtils;

public class RedEActivity extends BaseActivity {
    ImageView btn_rec;
    ImageView btn_share;
    ImageView img_back;
    TextView tv_times;

    private AdUtil adUtil;
    private StatisticsUtil statisticsUtil;
    int pointime;
    /**
     * Null until the info query succeeds; both buttons do nothing while it is null.
     */
    RedRainBean rrBean;
    private TTRewardVideoAd mttRewardVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelopes);
        // Views are found before listeners are set on them, and the info query is sent last
        // because its response writes to tv_times and btn_rec.
        initView();
        initValidata();
        initListener();
        bindData();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_rec://领取
                if (rrBean != null) {
                    // Plays remain while attended < max. A free play is allowed while
                    // advAttendLimit + advseentimes > attended. With max 5, limit 2 and seen 1:
                    // attended 2 gives 3 > 2 and opens the game, attended 3 needs a video, and
                    // attended 5 shows the used-up toast.
                    if (StringUtils.StrTrimInt(rrBean.getAttendedTimes()) < rrBean.getMaxAttendNum()) {
                        if (rrBean.getAdvAttendLimit() + rrBean.getAdvseentimes() > rrBean.getAttendedTimes()) {
                            skipForResult(RedRainActivity2.class, 100);
                        } else {
                            // If the red-rain video ad is missing or its setConfirm is not "1",
                            // the press does nothing.
                            AdBean redVideoAd = ADCommon.getRedVideoAd();
                            if (redVideoAd != null && redVideoAd.getSetConfirm().equals("1")) {
                                LogUtils.e("红包雨", redVideoAd.getManisCode() + "");
                                adUtil.loadJVideoAd(redVideoAd, TTAdConstant.VERTICAL, redVideoAd.getAdvposId(), new OnLoadVideoCallBackListener() {
                                    @Override
                                    public void onLoadCallBack(Bundle bundle) {
                                        // Records the ad view on the server; the game opens only
                                        // when that request succeeds.
                                        redRainavd();
                                    }


                                });
                            }

                        }
                    } else {
                        ToastUtils.showShort("今天次数用完了明天再来吧！");

                    }
                }


                break;
            // Applies the same count rules as the receive button, but a share dialog takes the
            // place of the video before the view is recorded.
            case R.id.btn_share:
                if (rrBean != null) {
                    if (StringUtils.StrTrimInt(rrBean.getAttendedTimes()) < rrBean.getMaxAttendNum()) {
                        if (rrBean.getAdvAttendLimit() + rrBean.getAdvseentimes() > rrBean.getAttendedTimes()) {
                            skipForResult(RedRainActivity2.class, 100);
                        } else {
                            DialogUtil.shareWei(this, 0, new OnClickCallBackListener() {
                                @Override
                                public void onClickCallBack(Bundle bundle) {
                                    redRainavd();
                                }


                            });
                        }
                    } else {
                        ToastUtils.showShort("今天次数用完了明天再来吧！");

                    }
                }
                break;
            case R.id.img_back:
                finish();

                break;
        }
    }

    @Override
    public void initView() {
        btn_rec = findViewById(R.id.btn_rec);
        btn_share = findViewById(R.id.btn_share);
        tv_times = findViewById(R.id.tv_times);
        img_back = findViewById(R.id.img_back);
    }

    @Override
    public void initValidata() {
        // adUtil must exist before the receive button's video path runs; listeners are attached
        // only after this step.
        adUtil = new AdUtil(this);
        statisticsUtil = new StatisticsUtil(this);
    }

    @Override
    public void bindData() {

        redRaininfo();
    }


    @Override
    public void initListener() {
        btn_rec.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    /**
     * Queries counts for activity 30 with points -1; the tag must match the suffix checked in
     * onSuccessCallBack.
     */
    private void redRaininfo() {
        BaseRequest httpRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(30);
        requestBean.setPoints(-1);
        httpRequest.setDataParams(requestBean);
        httpRequest.setActId("redrain/queryRedRaininfo");
        RequestAPIUtil.getRestAPI(HomeApi.class)
                .redRaininfo(httpRequest)
                .enqueue(getCallBack("redrain/queryRedRaininfo", false));
    }

    /**
     * Records the ad or share under the same activity id, without points.
     */
    private void redRainavd() {
        BaseRequest httpRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(30);
        httpRequest.setDataParams(requestBean);
        httpRequest.setActId("redrain/viewRedRainadv");
        RequestAPIUtil.getRestAPI(HomeApi.class)
                .redRainadv(httpRequest)
                .enqueue(getCallBack("redrain/viewRedRainadv", false));
    }

    @Override
    public <T> void onSuccessCallBack(T data, String url) {
        super.onSuccessCallBack(data, url);
        if (url.endsWith("redrain/queryRedRaininfo")) {
            RedRainRespone response = (RedRainRespone) data;
            RedRainBean bean = response.getData();
            if (bean != null) {
                pointime = bean.getAttendedTimes();
                rrBean = bean;
                // Shows max minus attended, so max 5 and attended 2 show "可玩次数3次".
                tv_times.setText("可玩次数" + (bean.getMaxAttendNum() - bean.getAttendedTimes()) + "次");
                // Uses the same free-play test as onClick. When no free play is left, the button
                // switches to the video artwork and the share button is made visible.
                if (rrBean.getAdvAttendLimit() + rrBean.getAdvseentimes() > rrBean.getAttendedTimes())
                    btn_rec.setBackgroundResource(R.mipmap.img_qhb);
                else {
                    btn_rec.setBackgroundResource(R.mipmap.img_ksp);
                    btn_share.setVisibility(View.VISIBLE);
                }
            }
        } else if (url.endsWith("redrain/viewRedRainadv")) {
            // Request code 100 ties the game's result back to onActivityResult.
            skipForResult(RedRainActivity2.class, 100);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 101 from the game refreshes the counts; any other result leaves the shown
        // counts as they were.
        if (requestCode == 100 && resultCode == 101) {
            redRaininfo();
        }

    }
}
