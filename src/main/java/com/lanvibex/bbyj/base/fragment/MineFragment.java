/*
 * Shows the user's personal page: a coin total with its approximate cash value, a cash balance, a
 * banner ad and a pull-to-refresh list of daily tasks, plus rows that open settings, sign-in,
 * records and help screens. onCreateView builds the screen in a fixed order, and bindData then
 * requests the task wall. Each request method passes its action path to getCallBack, and
 * onSuccessCallBack and onFailureCallBack choose a handler by the suffix of that path. Claiming a
 * reward, finishing a rewarded video or exchanging coins leads back to getUserTask, so the totals
 * and the list are refetched after each change.
 */
package com.lanvibex.bbyj.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.DensityUtils;
import com.lanvibex.bbyj.Utils.OnLoadVideoCallBackListener;
import com.lanvibex.bbyj.Utils.StatisticsUtil;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.base.activity.MainActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.home.activity.MainYaoActivity;
import com.lanvibex.bbyj.module.home.activity.PhoneWebviewActivity;
import com.lanvibex.bbyj.module.home.activity.WheelPanActivity;
import com.lanvibex.bbyj.module.mine.activity.AboutActivity;
import com.lanvibex.bbyj.module.mine.activity.AppAboutActivity;
import com.lanvibex.bbyj.module.mine.activity.MoneyActivity;
import com.lanvibex.bbyj.module.mine.activity.MoneyRecordActivity;
import com.lanvibex.bbyj.module.mine.activity.SettingActivity;
import com.lanvibex.bbyj.module.mine.activity.SignInActivity;
import com.lanvibex.bbyj.module.mine.activity.TakeMoneyActivity;
import com.lanvibex.bbyj.module.mine.adapter.TaskAdapter;
import com.lanvibex.bbyj.module.mine.api.MineApi;
import com.lanvibex.bbyj.module.mine.bean.DayTaskBean;
import com.lanvibex.bbyj.module.mine.bean.TaskDetailBean;
import com.lanvibex.bbyj.module.mine.response.DayTaskResponse;
import com.lanvibex.bbyj.module.mine.response.MineResponse;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.widget.ClassicRefreshHeaderView;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.BaseRespone;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;
import com.lanvibex.library_base.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener for the toolbar icon and the menu rows registered in
 * initView and initListener.
 */
public class MineFragment extends BaseFragment {

    private View mView;

    /**
     * Holds the banner ad, which is loaded in bindData and again each time onHiddenChanged shows
     * the fragment.
     */
    private FrameLayout mExpressContainer;
    private TextView tv_money, tv_gz;
    private RelativeLayout rel_qd, rel_opin, rel_info, rel_ques;
    private Button img_record;
    private LinearLayout linear_set;
    private TextView tv_all_money, tv_all_coin;
    private LinearLayout linear_money, linear_new, linear_task, linear_all, linear_jin;

    /**
     * Created in initView. It loads the banner and the rewarded video, and its getmTTAd result is
     * destroyed in onDestroy and whenever the fragment is hidden.
     */
    private AdUtil adUtil;

    private TaskAdapter taskAdapter;
    /**
     * The list given to taskAdapter; onSuccessCallBack refills it from the task-wall response
     * before notifying the adapter.
     */
    private List<DayTaskBean> datalist = new ArrayList<>();
    private IRecyclerView mIRecyclerView;
    /**
     * Latest task-wall data from the server. setData reads it without a null check, so it is
     * called only after the null test in onSuccessCallBack.
     */
    private TaskDetailBean mineBean;

    /**
     * Banner width in pixels, computed in bindData and reused by onHiddenChanged, which therefore
     * depends on bindData having run first.
     */
    private int width;

    private TTRewardVideoAd mttRewardVideoAd;
    private StatisticsUtil statisticsUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mine, container, false);
        // The order matters: initValidata, initListener and bindData all use views, adUtil or
        // taskAdapter created in initView, and bindData needs adUtil to load the banner.
        initView();
        initValidata();
        initListener();
        bindData();
        return mView;
    }

    @Override
    public void initView() {
        Toolbar mToolbar = mView.findViewById(R.id.my_toolbar);
        TextView tv = mToolbar.findViewById(R.id.toolbar_title);
        ImageView img = mToolbar.findViewById(R.id.img_more);
        tv.setVisibility(View.VISIBLE);
        img.setVisibility(View.VISIBLE);
        img.setOnClickListener(this);
        tv.setText("我的");
        mExpressContainer = mView.findViewById(R.id.express_container);
        rel_qd = mView.findViewById(R.id.rel_qd);
        img_record = mView.findViewById(R.id.img_record);
        linear_jin = mView.findViewById(R.id.linear_jin);
        linear_money = mView.findViewById(R.id.linear_money);
        linear_all = mView.findViewById(R.id.linear_all);
        linear_set = mView.findViewById(R.id.linear_set);
        tv_money = mView.findViewById(R.id.tv_money);
        tv_all_money = mView.findViewById(R.id.tv_all_money);
        tv_all_coin = mView.findViewById(R.id.tv_all_coin);
        linear_new = mView.findViewById(R.id.linear_new);
        linear_task = mView.findViewById(R.id.linear_task);
        tv_gz = mView.findViewById(R.id.tv_gz);
        adUtil = new AdUtil(mActivity);
        statisticsUtil = new StatisticsUtil(mActivity);
        rel_opin = mView.findViewById(R.id.rel_opin);
        rel_info = mView.findViewById(R.id.rel_info);
        rel_ques = mView.findViewById(R.id.rel_ques);
        mIRecyclerView = mView.findViewById(R.id.iRecyclerView);
        mIRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The refresh header's height comes from the pullRefreshHeight dimension, so changing that
        // resource changes how far the list is pulled before refreshing.
        ClassicRefreshHeaderView headerview = new ClassicRefreshHeaderView(mActivity);
        headerview.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.pullRefreshHeight)));
        mIRecyclerView.setRefreshHeaderView(headerview);
        // The cast holds only because datalist is created as an ArrayList; declaring it with
        // another List type would fail here at runtime.
        taskAdapter = new TaskAdapter(mActivity, (ArrayList<DayTaskBean>) datalist);
        mIRecyclerView.setIAdapter(taskAdapter);
    }

    @Override
    public void initValidata() {
        // When isNullMode is false, the coin value, cash row, task list and record button are
        // hidden, the settings row is shown and the coin row is disabled so its click never
        // reaches onClick.
        if (!DataModule.isNullMode()) {
            linear_all.setVisibility(View.GONE);
            linear_set.setVisibility(View.VISIBLE);
            linear_task.setVisibility(View.GONE);
            linear_all.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
            img_record.setVisibility(View.GONE);
            linear_jin.setEnabled(false);
            linear_money.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        rel_qd.setOnClickListener(this);
        tv_gz.setOnClickListener(this);
        rel_opin.setOnClickListener(this);
        rel_info.setOnClickListener(this);
        rel_ques.setOnClickListener(this);
        img_record.setOnClickListener(this);
        linear_money.setOnClickListener(this);
        linear_jin.setOnClickListener(this);
        // Pulling the list down simply refetches the task wall; the spinner is stopped in the
        // success or failure callback.
        mIRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserTask();
            }
        });
        taskAdapter.setOnItemClickListener(new TaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object t, View view) {
                DayTaskBean bean = (DayTaskBean) t;
                // Status decides the tap: 0 sends the user to do the task, 1 requests the reward
                // for that activity id, and any other value only shows the already-claimed toast.
                if(StringUtils.StrTrimInt(bean.getStatus())==0){
                    ToastUtils.showShort("快去完成任务吧");
                    // Each activity id opens its own screen: 22 switches MainActivity's tab host
                    // to tab 1, ids 1, 24 and 27 start activities for result with request code
                    // 100, and 28 plays a rewarded video. Other ids show the toast and do nothing
                    // else.
                    if(StringUtils.StrTrimInt(bean.getActivityid())==22){
                        MainActivity.mTabHost.setCurrentTab(1);
                    }else if(StringUtils.StrTrimInt(bean.getActivityid())==1){
                        Intent intent = new Intent(getContext(), WheelPanActivity.class);
                        startActivityForResult(intent,100);
                    }else if(StringUtils.StrTrimInt(bean.getActivityid())==24){
                        Intent intent = new Intent(getContext(), MainYaoActivity.class);
                        startActivityForResult(intent,100);
                    }else if(StringUtils.StrTrimInt(bean.getActivityid())==27){
                        Intent intent = new Intent(getContext(), PhoneWebviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url","http://www.app.example/app/rphone.html?uuid=");
                        intent.putExtra("data",bundle);
                        startActivityForResult(intent,100);
                    }else if(StringUtils.StrTrimInt(bean.getActivityid())==28){
                        // The wall time is saved before the video loads, so it is recorded even if
                        // showVideo finds no ad config and returns.
                        DataModule.getInstance().saveWallTime();
                        showVideo();
                    }
                }else if(StringUtils.StrTrimInt(bean.getStatus())==1){
                    getWallReward(bean.getActivityid());
                }else{
                    ToastUtils.showShort("您已经领过了，加油哦！");
                }
            }
        });
    }

    @Override
    public void bindData() {
        WindowManager wm = mActivity.getWindowManager();
        // Screen width minus the pixel value that dip2px returns for 30; for example, a 1080-pixel
        // screen with a 90-pixel margin gives 990.
        width = wm.getDefaultDisplay().getWidth() - DensityUtils.dip2px(mActivity, 30);
        AdBean bean = ADCommon.getMineLikeAd();
        // The banner loads only when a config exists and its setConfirm flag is the string "1";
        // otherwise the container is left as it is.
        if (bean != null && bean.getSetConfirm().equals("1")) {
            adUtil.loadAutoBannerAd(bean.getManisCode(), bean.getAdvposId(), width, mExpressContainer);
        }
        // The first load of the task list happens here; later loads come from pull-to-refresh,
        // from being shown again, and from the success handlers.
        getUserTask();
    }

    @Override
    public void onClick(View v) {
        // One bundle is shared by all branches. The "type" value tells AboutActivity and
        // TakeMoneyActivity which content to show; MoneyActivity shows coin options (type 0) only.
        Bundle bun = new Bundle();
        switch (v.getId()) {
            case R.id.img_more:
                skip(SettingActivity.class, false);
                break;
            case R.id.linear_jin:
                bun.putInt("type", 0);
                skipForesult(MoneyActivity.class, bun, 1000);
                break;
            case R.id.linear_money:
                // the cash balance: TakeMoneyActivity's type 1 withdraws cash
                bun.putInt("type", 1);
                skip(TakeMoneyActivity.class, bun, false);
                break;
            case R.id.img_record:
                skip(MoneyRecordActivity.class, false);
                break;
            case R.id.tv_gz:
                bun.putInt("type", 4);
                skip(AboutActivity.class, bun, false);
                break;
            case R.id.rel_opin:
                bun.putInt("type", 0);
                skip(AboutActivity.class, bun, false);
                break;
            case R.id.rel_info:
                skip(AppAboutActivity.class, false);
                break;
            case R.id.rel_ques:
                bun.putInt("type", 1);
                skip(AboutActivity.class, bun, false);
                break;
            case R.id.rel_qd:
                skip(SignInActivity.class, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adUtil.getmTTAd() != null){
            adUtil.getmTTAd().destroy();
        }
    }

    /**
     * 我的金币兑换钱
     */
    private void getMoney(int id) {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        // The request id is parsed from ADCommon's uuid, while the uuid field itself comes from
        // DataModule.
        requestBean.setUuid(DataModule.getInstance().getUuid());
        requestBean.setId(StringUtils.StrTrimInt(ADCommon.getUuid()));
        requestBean.setCashpid(id);
        baseRequest.setDataParams(requestBean);
        // The act id set here and the path given to getCallBack are the same string, and
        // onSuccessCallBack matches that path's suffix to show the exchange toast and refetch.
        baseRequest.setActId("person/cashCoinDeal");
        RequestAPIUtil.getRestAPI(MineApi.class).cashCoin(baseRequest)
                .enqueue(getCallBack("person/cashCoinDeal", false));
    }

    /**
     * 我的任务列表接口
     */
    private void getUserTask() {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setId(StringUtils.StrTrimInt(ADCommon.getUuid()));
        requestBean.setUuid(ADCommon.getUuid());
        // Every task-wall query sends task id 2, together with a numeric id parsed from the same
        // uuid string that is sent as uuid.
        requestBean.setTaskid(2);
        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("person/queryTaskwallInfo3");
        RequestAPIUtil.getRestAPI(MineApi.class).userTask(baseRequest)
                .enqueue(getCallBack("person/queryTaskwallInfo3", false));
    }

    /**
     * 领取奖励接口
     */
    private void getWallReward(int id) {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setId(StringUtils.StrTrimInt(ADCommon.getUuid()));
        requestBean.setUuid(ADCommon.getUuid());
        // The activity id is taken straight from the tapped task item, so the server credits that
        // task.
        requestBean.setActivityid(id);
        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("person/saveTaskwallReward3");
        RequestAPIUtil.getRestAPI(MineApi.class).taskWallReward(baseRequest)
                .enqueue(getCallBack("person/saveTaskwallReward3", false));
    }

    /**
     * 领取激励视频的奖励接口
     */
    private void getJiang() {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        // Fixed at 28, the same activity id whose task item starts showVideo, so the reward goes
        // to the video task.
        requestBean.setActivityid(28);
        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("person/viewAdv");
        RequestAPIUtil.getRestAPI(MineApi.class).taskWallAd(baseRequest)
                .enqueue(getCallBack("person/viewAdv", false));
    }

    @Override
    public <T> void onSuccessCallBack(T data, String url) {
        super.onSuccessCallBack(data, url);
        // Branches are chosen with endsWith on the action path, so a request's path must end with
        // one of these strings for its success to be handled.
        if (url.endsWith("person/queryUserInfo")) {
            MineResponse response = (MineResponse) data;
        } else if (url.endsWith("person/queryTaskwallInfo3")) {
            // The pull-to-refresh spinner is stopped here, and in onFailureCallBack when the task
            // request fails.
            mIRecyclerView.setRefreshing(false);
            mineBean = ((DayTaskResponse) data).getData();
            if (mineBean != null) {
                setData();
                // A non-blank openid in the task data sets the shared WX mode flag; the bind and
                // unbind branches below set the same flag directly.
                if (StringUtils.StrTrim(mineBean.getOpenid()).length() > 0) {
                    DataModule.setWxMode(true);
                } else {
                    DataModule.setWxMode(false);
                }
                List<DayTaskBean> beanList = mineBean.getWallList();
                // An empty or null task list leaves the previous entries in datalist, so the
                // adapter keeps showing them.
                if (beanList != null && beanList.size() > 0) {
                    datalist.clear();
                    datalist.addAll(beanList);
                }
                // Called even when the list was not replaced, so the adapter also redraws after
                // the totals change.
                taskAdapter.notifyDataSetChanged();
            }
        } else if (url.endsWith("person/cashCoinDeal")) {
            ToastUtils.showShort("兑换成功");
            getUserTask();
        } else if (url.endsWith("person/bindOpenid")) {
            BaseRespone respone = (BaseRespone) data;
            ToastUtils.showShort(respone.getMessage());
            DataModule.setWxMode(true);
        } else if (url.endsWith("person/unBindOpenid")) {
            BaseRespone respone = (BaseRespone) data;
            ToastUtils.showShort(respone.getMessage());
            DataModule.setWxMode(false);
        } else if (url.endsWith("person/saveTaskwallReward3")) {
            ToastUtils.showShort("领取成功");
            // Claiming a reward changes both the coin total and the item's status, so the whole
            // task wall is fetched again.
            getUserTask();
        } else if (url.endsWith("person/viewAdv")) {
            ToastUtils.showShort("领取成功");
            getUserTask();
        }
    }

    /**
     * 填充数据
     */
    private void setData() {
        tv_all_coin.setText("" + StringUtils.StrTrimInt(mineBean.getTotalCoins()));
        // Coins are divided as floats by 10000 and rounded half-up to two places: 12345 coins give
        // 1.2345, shown as about 1.23, and 15 coins give 0.0015, shown as 0.0.
        BigDecimal yuan = new BigDecimal((float) mineBean.getTotalCoins() / 10000);
        double roundedYuan = yuan.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tv_money.setText("约" + roundedYuan + "元");
        tv_all_money.setText("" + mineBean.getMyCash());
        // The coin total is also saved in DataModule, so other screens can read the value last
        // fetched here.
        DataModule.getInstance().saveMoney(StringUtils.StrTrimInt(mineBean.getTotalCoins()));

    }

    @Override
    public void onFailureCallBack(String message, String act) {
        super.onFailureCallBack(message, act);
        // Only the task-wall request drives the spinner, so other failures leave it untouched and
        // are handled by the base class alone.
        if (act.endsWith("person/queryTaskwallInfo3")) {
            mIRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding ends the analytics page and destroys the banner ad; showing starts the page
        // again, reloads the banner with the saved width and refetches tasks.
        if (hidden) {
            MobclickAgent.onPageEnd("MineFragment");
            if(adUtil.getmTTAd() != null){
                adUtil.getmTTAd().destroy();
            }
        } else {
            MobclickAgent.onPageStart("MineFragment");
            if(adUtil != null){
                AdBean bean = ADCommon.getMineLikeAd();
                if (bean != null && bean.getSetConfirm().equals("1")) {
                    adUtil.loadAutoBannerAd(bean.getManisCode(), bean.getAdvposId(), width, mExpressContainer);
                }
            }
            // Refetching on every show keeps the totals current after work done on other tabs or
            // screens.
            getUserTask();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start is reported both here and when the fragment is shown through onHiddenChanged.
        MobclickAgent.onPageStart("MineFragment");
        LogUtils.e("onresume","aaaaaaqaaaaaaaaaaaa");

    }

    /**
     * 打开视频界面
     */
    private void showVideo() {
        AdBean bean = ADCommon.getTongAd();
        // With no video config, or when its flag is not "1", nothing is shown and no reward is
        // requested.
        if (bean != null && bean.getSetConfirm().equals("1")) {
            adUtil.loadJVideoAd(bean, TTAdConstant.VERTICAL, bean.getAdvposId(), new OnLoadVideoCallBackListener() {
                @Override
                public void onLoadCallBack(Bundle bundle) {
                    // The reward request is sent only from the video listener's onLoadCallBack,
                    // never directly from the item tap.
                    getJiang();
                }
            });
        }
    }
}
