/*
 * Shows the scratch-card list under a header with a countdown, the remaining-card count, and cash
 * and coin totals, and refreshes all of it from the queryScratchList request. onCreateView sets up
 * the views, helpers and listeners, then sends the first request. onSuccessCallBack fills the
 * header, recomputes usedCount, replaces homeList and restarts the countdown, and when the
 * countdown finishes it sends the request again. Returning from ScratchActivity with result 101,
 * or the fragment becoming visible, also reloads. Tapping a card opens ScratchActivity with the
 * card id and usedCount, but every sixth used card first goes through a rewarded video when the ad
 * config allows it.
 */
package com.lanvibex.bbyj.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.module.scratch.activity.ScratchActivity;
import com.lanvibex.bbyj.module.scratch.adapter.ScratchAdapter;
import com.lanvibex.bbyj.module.scratch.api.ScratchApi;
import com.lanvibex.bbyj.module.scratch.bean.LuckListAllBean;
import com.lanvibex.bbyj.module.scratch.bean.LuckListBean;
import com.lanvibex.bbyj.module.scratch.response.LuckListResponse;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;
import com.lanvibex.library_base.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ScratchFragment extends BaseFragment {

    View mView;
    private TextView tv_time, tv_ci, tv_money, tv_gz, tv_coins;
    private View headerView;
    private IRecyclerView mIRecyclerView;
    private ScratchAdapter mScratchAdapter;
    /**
     * homeList is handed to the adapter in initView and is later refilled in place with clear and
     * addAll, never reassigned, each time followed by notifyDataSetChanged.
     */
    private List<LuckListBean> homeList = new ArrayList<>();
    private LuckListAllBean luckListAllBean;

    /**
     * Only one countdown runs at a time: onSuccessCallBack cancels and nulls it before calling
     * startTime, and startTime creates a new one only while this is null.
     */
    private CountDownTimer timer;
    private TTRewardVideoAd mttRewardVideoAd;
    private AdUtil adUtil;
    /**
     * Cards already used, computed as 20 minus the server's remaining count; it stays 0 until the
     * first list response, so the video gate cannot trigger before then.
     */
    private int usedCount = 0;
    private StatisticsUtil statisticsUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView creates the header views and adapter that initListener and
        // bindData use, and initValidata creates adUtil before any card tap can reach showVideo.
        mView = inflater.inflate(R.layout.fragment_scratch, container, false);
        initView();
        initValidata();
        initListener();
        bindData();
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Only the rules link is registered with this listener; both dialog callbacks are empty,
        // so the dialog only shows the rules text.
        if (v.getId() == R.id.tv_gz) {
            DialogUtil.confirmDialog(mActivity,
                    "1. 刮刮卡100%得现金或金豆;" +
                            "\n2. 刮中的图案越多,奖励越丰厚; " +
                            "\n3. 每日固定时间点系统将会派发刮刮卡;" +
                            "\n4. 恶意刷金豆者, 奖励清零, 并加入黑名单;",
                    "确定", "", new DialogUtil.ConfirmDialog() {
                        @Override
                        public void onCancleClick() {

                        }

                        @Override
                        public void onOKClick(Bundle b) {
                        }
                    }).show();
        }
    }

    @Override
    public void initView() {
        mIRecyclerView = mView.findViewById(R.id.iRecyclerView);
        // The header is inflated with no parent and added as a list header, so its TextViews are
        // looked up on headerView, not on mView.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_scratch_top, null);
        tv_time = headerView.findViewById(R.id.tv_time);
        tv_ci = headerView.findViewById(R.id.tv_ci);
        tv_money = headerView.findViewById(R.id.tv_money);
        tv_gz = headerView.findViewById(R.id.tv_gz);
        tv_coins = headerView.findViewById(R.id.tv_coins);

        mScratchAdapter = new ScratchAdapter(mActivity, (ArrayList) homeList);
        mIRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mIRecyclerView.setIAdapter(mScratchAdapter);
        mIRecyclerView.addHeaderView(headerView);
    }

    @Override
    public void initValidata() {
        adUtil = new AdUtil(mActivity);
        statisticsUtil = new StatisticsUtil(mActivity);
    }

    @Override
    public void initListener() {
        tv_gz.setOnClickListener(this);
        mScratchAdapter.setOnItemClickListener(new ScratchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item, View view) {
                LuckListBean luckListBean = (LuckListBean) item;
                // Example: remaining 14 gives usedCount 6, and 6 % 6 == 0, so a video is required
                // first. Remaining 20 gives 0 and remaining 15 gives 5, and both open the card
                // directly. In 1..19, only 6, 12 and 18 reach this branch.
                if (usedCount != 0 && usedCount != 20 && usedCount % 6 == 0) {
                    ToastUtils.showShort("看完视频再挂奖吧");
                    showVideo(luckListBean);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", luckListBean.getId());
                    // index passes the used count to ScratchActivity; request code 100 is the one
                    // onActivityResult checks.
                    bundle.putInt("index", usedCount);

                    Intent intent = new Intent(getContext(), ScratchActivity.class);
                    intent.putExtra("data", bundle);
                    getActivity().startActivityForResult(intent, 100);
                }
            }
        });
    }

    @Override
    public void bindData() {
        // This first redraw shows the header over an empty list until the response arrives.
        mScratchAdapter.notifyDataSetChanged();
        getScratchList();
    }

    /**
     * 刮刮卡列表
     */
    private void getScratchList() {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());

        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("scratch/queryScratchList");
        // onSuccessCallBack matches this same actId string with endsWith, so the two must change
        // together.
        RequestAPIUtil.getRestAPI(ScratchApi.class).druckListRequest(baseRequest).enqueue(getCallBack("scratch/queryScratchList", false));
    }


    /**
     * 获取数据返回信息处理
     *
     * @param data
     * @param actId
     * @param <T>
     */
    @Override
    public <T> void onSuccessCallBack(T data, String actId) {
        super.onSuccessCallBack(data, actId);
        if (actId.endsWith("scratch/queryScratchList")) {
            // A null payload returns early, leaving the header, the list and any running countdown
            // as they were.
            luckListAllBean = ((LuckListResponse) data).getData();

            if (luckListAllBean == null) {
                return;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // nextGrepTime is read as whole seconds and turned into milliseconds; for example, 90
            // gives 90,000 ms, shown as 00:01:30.
            startTime(StringUtils.StrTrimInt(luckListAllBean.getNextGrepTime()) * 1000);
            tv_ci.setText("剩余可刮卡数: " + StringUtils.StrTrimInt(luckListAllBean.getRemainDruckTimes()) + "/20");
            // For example, remaining "14" shows 14/20 and sets usedCount to 6.
            usedCount = 20 - StringUtils.StrTrimInt(luckListAllBean.getRemainDruckTimes());
            tv_money.setText("￥" + StringUtils.StrTrimFloat(luckListAllBean.getMyCash()));
            tv_coins.setText("" + StringUtils.StrTrimInt("" + luckListAllBean.getMyTotalCoins()));
            // The coin total is also saved to DataModule as an int, alongside the text shown in
            // tv_coins.
            DataModule.getInstance().saveMoney(StringUtils.StrTrimInt(luckListAllBean.getMyTotalCoins()));

            // A null or empty scratch list empties homeList instead of keeping the old cards.
            if (luckListAllBean.getScratchList() != null && luckListAllBean.getScratchList().size() > 0) {
                homeList.clear();
                homeList.addAll(luckListAllBean.getScratchList());
            } else {
                homeList.clear();
            }
            mScratchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 错误返回信息处理
     *
     * @param errMsg
     * @param actId
     */
    @Override
    public void onFailureCallBack(String errMsg, String actId) {
        // Failures get no handling beyond the base class; nothing here touches the header, the
        // list or the timer.
        super.onFailureCallBack(errMsg, actId);
    }

    // 倒计时
    private void startTime(long time) {
        // With no time left there is nothing to count down, and no request to repeat at once.
        if (timer == null && time > 0) {
            // The timer ticks every 100 ms so the seconds digit changes promptly; each tick
            // rebuilds the text from the remaining milliseconds alone.
            timer = new CountDownTimer(time, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long leftTimeMillis = millisUntilFinished;// 毫秒
                    // Worked example: 3,725,000 ms gives day 0, hour 1 (leaving 125,000), min 2
                    // (leaving 5,000) and s 5, shown as 01:02:05.
                    long day = leftTimeMillis / (24 * 60 * 60 * 1000);
                    long hour = (leftTimeMillis - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                    long min = ((leftTimeMillis - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) / (60 * 1000);
                    long s = (((leftTimeMillis - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) - min * 60 * 1000) / 1000;
                    String sMin;
                    String sSec;
                    if (min > 9) {
                        sMin = "" + (int) min;
                    } else {
                        sMin = "0" + (int) min;
                    }
                    if (s > 9) {
                        sSec = "" + (int) s;
                    } else {
                        sSec = "0" + (int) s;
                    }
                    // Days are not shown, and hours below ten get a leading zero.
                    tv_time.setText((hour > 9 ? "" : "0") + hour + ":" + sMin + ":" + sSec);
                }

                @Override
                public void onFinish() {
                    //当时间为0的时候再次请求
                    getScratchList();
                }
            };
            timer.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads the list again and starts a new countdown.
        if (timer != null) {
            // The reference stays set here, but onSuccessCallBack cancels and nulls it before
            // starting another, so a later view still gets a fresh countdown.
            timer.cancel();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing or hiding a fragment through a transaction does not pass through onResume or
        // onPause, so the page events and a reload are also sent here.
        if (hidden) {
            MobclickAgent.onPageEnd("ScratchFragment");
        } else {
            MobclickAgent.onPageStart("ScratchFragment");
            getScratchList();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("111111111111", requestCode + "@@@@@@" + resultCode);
        // Only request code 100 with result code 101 reloads the list; any other result leaves the
        // current data as it is.
        if (requestCode == 100 && resultCode == 101) {
            getScratchList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onPageStart("ScratchFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ScratchFragment");
    }


    private void showVideo(LuckListBean luckListBean) {
        AdBean adBean = ADCommon.getPanDoubleAd();
        // With no ad config, or a setConfirm other than "1", the card opens at once without a
        // video, just as an ordinary tap does.
        if (adBean != null && adBean.getSetConfirm().equals("1")) {
            adUtil.loadJVideoAd(adBean, TTAdConstant.VERTICAL, adBean.getAdvposId(), new OnLoadVideoCallBackListener() {
                @Override
                public void onLoadCallBack(Bundle data) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", luckListBean.getId());
                    // Sends usedCount as it is when the ad callback fires, which is the same value
                    // used for the gate.
                    bundle.putInt("index", usedCount);

                    Intent intent = new Intent(getContext(), ScratchActivity.class);
                    intent.putExtra("data", bundle);
                    getActivity().startActivityForResult(intent, 100);
                }
            });
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("id", luckListBean.getId());
            bundle.putInt("index", usedCount);

            Intent intent = new Intent(getContext(), ScratchActivity.class);
            intent.putExtra("data", bundle);
            getActivity().startActivityForResult(intent, 100);
        }
    }
}
