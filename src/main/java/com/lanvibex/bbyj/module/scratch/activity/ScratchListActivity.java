/*
 * Lists the scratch cards open to the user, under a header that shows the remaining cards, the
 * balances and a countdown to the next issue. getScratchList fetches the list, and its response
 * refreshes the header, derives usedCount, saves the coin total and replaces the cards. Tapping a
 * card opens ScratchActivity with request code 100, sometimes after a video ad, and passes the
 * card id and usedCount. The list is fetched again when a card screen returns 101 and when the
 * countdown ends.
 */
package com.lanvibex.bbyj.module.scratch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.irecyclerview.IRecyclerView;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.DialogUtil;
import com.lanvibex.bbyj.Utils.OnLoadVideoCallBackListener;
import com.lanvibex.bbyj.Utils.StatisticsUtil;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.base.activity.BaseActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.module.scratch.adapter.ScratchAdapter;
import com.lanvibex.bbyj.module.scratch.api.ScratchApi;
import com.lanvibex.bbyj.module.scratch.bean.LuckListAllBean;
import com.lanvibex.bbyj.module.scratch.bean.LuckListBean;
import com.lanvibex.bbyj.module.scratch.response.LuckListResponse;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;

import java.util.ArrayList;
import java.util.List;

public class ScratchListActivity extends BaseActivity {

    private IRecyclerView mIRecyclerView;
    private View headerView;

    /**
     * Backing list given to mScratchAdapter; each response clears and refills it in place.
     */
    private List<LuckListBean> homeList = new ArrayList<>();
    private ScratchAdapter mScratchAdapter;

    private TextView tv_time;
    private TextView tv_gz;
    private TextView tv_ci;
    private TextView tv_money;
    private TextView tv_coins;

    private TTRewardVideoAd mttRewardVideoAd;

    private StatisticsUtil statisticsUtil;

    private LuckListAllBean luckListAllBean;

    private AdUtil adUtil;
    /**
     * Cards used in the current period, derived from the server's remaining count; it stays 0
     * until the first response.
     */
    private int usedCount=0;

    /**
     * Non-null only while a countdown runs; onFinish resets it so that startTime can start
     * another.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_list);

        initView();
        initValidata();
        initListener();
        bindData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Reports 101 to whatever opened this screen, the same code the card screen uses
                // after a claim.
                setResult(101);
                finish();
                break;
            case R.id.tv_gz:
                // Rules dialog with a single confirm button; both callbacks do nothing, so it only
                // informs the user.
                DialogUtil.confirmDialog(this, "1. 刮刮卡100%得现金或金豆;\n" +
                        "2. 刮中的图案越多,奖励越丰厚; \n" +
                        "3. 每日固定时间点系统将会派发刮刮卡;\n" +
                        "4. 恶意刷金豆者, 奖励清零, 并加入黑名单;", "确定", "", new DialogUtil.ConfirmDialog() {
                    @Override
                    public void onOKClick(Bundle data) {

                    }

                    @Override
                    public void onCancleClick() {

                    }
                }).show();
                break;
        }
    }

    @Override
    public void initView() {
        ImageView img_back = findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(this);
        mIRecyclerView = findViewById(R.id.iRecyclerView);

        // The header is inflated with no parent and then added to the recycler as its header view,
        // so its text views are looked up on headerView rather than on the activity.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_scratch_top, null, false);
        tv_time = headerView.findViewById(R.id.tv_time);
        tv_gz = headerView.findViewById(R.id.tv_gz);
        tv_ci = headerView.findViewById(R.id.tv_ci);
        tv_money = headerView.findViewById(R.id.tv_money);
        tv_coins = headerView.findViewById(R.id.tv_coins);

        // The cast holds only because homeList is created as an ArrayList.
        mScratchAdapter = new ScratchAdapter(this, (ArrayList<LuckListBean>) homeList);
        mIRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mIRecyclerView.setIAdapter(mScratchAdapter);
        mIRecyclerView.addHeaderView(headerView);
    }

    @Override
    public void initValidata() {
        adUtil = new AdUtil(this);
        statisticsUtil = new StatisticsUtil(this);
    }

    @Override
    public void initListener() {
        tv_gz.setOnClickListener(this);

        mScratchAdapter.setOnItemClickListener(new ScratchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item, View view) {


                // usedCount 0 or 20 opens the card directly; otherwise 6, 12 and 18 take the video
                // branch, and for example 7 opens directly.
                if (usedCount == 0 || usedCount==20) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", ((LuckListBean) item).getId());
                    bundle.putInt("index",usedCount);
                    skipForResult(ScratchActivity.class, bundle, 100);

                } else {
                    // every sixth card requires watching a video first
                    if (usedCount % 6 == 0) {
                        ToastUtils.showShort("看完视频再挂奖吧");
                        AdBean adPan = ADCommon.getPanDoubleAd();
                        // When the ad is missing or its confirm flag is not "1", the card opens
                        // without a video.
                        if (adPan != null && adPan.getSetConfirm().equals("1")) {
                            adUtil.loadJVideoAd(adPan, TTAdConstant.VERTICAL, adPan.getAdvposId(), new OnLoadVideoCallBackListener() {
                                @Override
                                public void onLoadCallBack(Bundle data) {

                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id", ((LuckListBean) item).getId());
                                    bundle.putInt("index",usedCount);

                                    // Here the Intent is built by hand, with the bundle under
                                    // "data" (the key ScratchActivity reads) and the same request
                                    // code 100.
                                    Intent intent = new Intent(ScratchListActivity.this, ScratchActivity.class);
                                    intent.putExtra("data", bundle);
                                    startActivityForResult(intent, 100);
                                }
                            });
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", ((LuckListBean) item).getId());
                            bundle.putInt("index",usedCount);
                            skipForResult(ScratchActivity.class, bundle, 100);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", ((LuckListBean) item).getId());
                        bundle.putInt("index",usedCount);
                        skipForResult(ScratchActivity.class, bundle, 100);
                    }
                }
            }
        });
    }


    @Override
    public void bindData() {
        // Notifies the adapter of the still-empty list before the first fetch fills it.
        mScratchAdapter.notifyDataSetChanged();

        getScratchList();
    }

    /**
     * Fetches the card list and header data, which are handled in onSuccessCallBack under this
     * tag; it runs at start, after a claim returns and when the countdown ends.
     */
    private void getScratchList() {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean body = new RequestBean();
        body.setUuid(ADCommon.getUuid());
        baseRequest.setDataParams(body);
        baseRequest.setActId("scratch/queryScratchList");
        RequestAPIUtil.getRestAPI(ScratchApi.class).druckListRequest(baseRequest)
                .enqueue(getCallBack("scratch/queryScratchList", false));
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        if (tag.endsWith("scratch/queryScratchList")) {
            LuckListResponse respone = (LuckListResponse) response;
            luckListAllBean = respone.getData();
            if (null != luckListAllBean) {
                // The next-issue value is multiplied by 1000 for the timer's milliseconds; a
                // result of 0 or less starts no timer.
                startTime(luckListAllBean.getNextGrepTime() * 1000);


                // Twenty cards per period is assumed; the used count below is 20 minus the
                // remaining count, e.g. 17 remaining gives usedCount 3.
                tv_ci.setText("剩余可刮卡数: " + StringUtils.StrTrimInt(luckListAllBean.getRemainDruckTimes()) + "/20");

                usedCount=20-StringUtils.StrTrimInt(luckListAllBean.getRemainDruckTimes());

                tv_money.setText("￥" + luckListAllBean.getMyCash());
                tv_coins.setText("" + luckListAllBean.getMyTotalCoins());
                // The coin total is also saved through DataModule.
                DataModule.getInstance().saveMoney(StringUtils.StrTrimInt(luckListAllBean.getMyTotalCoins()));

                // A null or empty list clears the cards, so no stale card stays after a refresh.
                if (luckListAllBean.getScratchList() != null && luckListAllBean.getScratchList().size() > 0) {
                    homeList.clear();
                    homeList.addAll(luckListAllBean.getScratchList());
                }else{
                    homeList.clear();
                }
                mScratchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailureCallBack(String message, String url) {
        super.onFailureCallBack(message, url);

    }


    private void startTime(long time) {

        // A response starts a timer when none runs and there is time left; onFinish resets the
        // field, so the refresh that it asks for starts the next countdown.
        if (timer == null && time > 0) {
            // Ticks every 100 ms, so the seconds shown stay close to the real time left.
            timer = new CountDownTimer(time, 100) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole days are stripped off first, so only the time within the current day
                    // is shown; for example, 3,723,500 ms gives hour 1, minute 2 and second 3,
                    // shown as 01:02:03.
                    long millis = (millisUntilFinished / 86400000) * 86400000;
                    long dayLast = millisUntilFinished - millis;

                    long hour = dayLast / 3600000;
                    long hourLast = dayLast - hour * 3600000;
                    long minute = hourLast / (60 * 1000);
                    long minuteLast = hourLast - minute * (60 * 1000);
                    long s = (minuteLast) / 1000;

                    String mStr = "";
                    String sStr = "";
                    if (minute > 9) {
                        mStr = "" + (int) minute;
                    } else {
                        mStr = "0" + (int) minute;
                    }
                    if (s > 9) {
                        sStr = "" + (int) s;
                    } else {
                        sStr = "0" + (int) s;
                    }

                    // Hours below ten get a leading zero, e.g. 5 becomes "05" and 12 stays "12".
                    tv_time.setText((hour > 9 ? "" : "0") + (int) hour + ":" + mStr + ":" + sStr);
                }

                @Override
                public void onFinish() {
                    timer = null;
                    getScratchList();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and keeps onFinish from sending a request after the
        // screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a card screen opened with request 100 that ends with 101, as after a saved claim,
        // triggers a reload; other results, such as leaving a card that never loaded, do not.
        if (requestCode == 100) {
            if (resultCode == 101) {
                getScratchList();
            }
        }
    }
}
