/*
 * Drives the home tab: it binds to a step-counting service to show steps, distance, walking time
 * and calories. It also fetches the task list, sign-in state and claimable coin rewards from the
 * server, and turns taps into reward dialogs, optional rewarded video ads and claim requests.
 * Every request is sent with getCallBack, and onSuccessCallBack dispatches each response by
 * matching the action id in its URL. One response often starts the next request: task list leads
 * to gold list, a claim leads to gold list, and sign status leads to a sign or task dialog. State
 * shared across these steps includes goldlist, the selected gold bean, mSignNewBean and the
 * day-reward list.
 */
package com.lanvibex.bbyj.base.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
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
import com.lanvibex.bbyj.base.MyApplication;
import com.lanvibex.bbyj.base.activity.MainActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.bean.SignNewBean;
import com.lanvibex.bbyj.module.guess.activity.GuessActivity;
import com.lanvibex.bbyj.module.guess.api.GuessApi;
import com.lanvibex.bbyj.module.home.activity.MainYaoActivity;
import com.lanvibex.bbyj.module.home.activity.PhoneWebviewActivity;
import com.lanvibex.bbyj.module.home.activity.RedEActivity;
import com.lanvibex.bbyj.module.home.activity.WheelPanActivity;
import com.lanvibex.bbyj.module.home.adapter.HomeAdapter;
import com.lanvibex.bbyj.module.home.adapter.HomeSectionedGridAdapter;
import com.lanvibex.bbyj.module.home.api.HomeApi;
import com.lanvibex.bbyj.module.home.bean.GoldChildBen;
import com.lanvibex.bbyj.module.home.bean.GoldenBean;
import com.lanvibex.bbyj.module.home.bean.TaskBean;
import com.lanvibex.bbyj.module.home.bean.TaskFactory;
import com.lanvibex.bbyj.module.home.bean.UserArtBean;
import com.lanvibex.bbyj.module.home.response.ArtResponse;
import com.lanvibex.bbyj.module.home.response.CenterInfoResponse;
import com.lanvibex.bbyj.module.home.response.GoldInfoResponse;
import com.lanvibex.bbyj.module.mine.activity.SignInActivity;
import com.lanvibex.bbyj.module.mine.bean.DayReward;
import com.lanvibex.bbyj.module.mine.response.SignNewListResponse;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.widget.ClassicRefreshHeaderView;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.bbyj.widget.step.step.UpdateUiCallBack;
import com.lanvibex.bbyj.widget.step.step.service.StepService;
import com.lanvibex.bbyj.widget.step.step.utils.SharedPreferencesUtils;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;
import com.lanvibex.library_base.util.AnimatorUtil;
import com.lanvibex.library_base.util.AppUtil;
import com.lanvibex.library_base.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Passes itself to setOnClickListener for header views, so every tap on those views lands in
 * onClick and is routed by view id.
 */
public class HomeFragment extends BaseFragment {
    private View mView;
    private StatisticsUtil statisticsUtil;


    /******************************** 顶 部**************************************/
    private View headerView;
    /**
     * Shows the total coin count, taken from the reward-list response or from DataModule after
     * returning to the tab.
     */
    private TextView tv_mine_money;
    private LinearLayout lin_data;

    /**
     * The wheel entry; both this container and its image open WheelPanActivity.
     */
    private RelativeLayout rel_pan;
    private ImageView img_pan;

    private RelativeLayout rel_bao;
    private TextView tv_sign;
    /**
     * img_new_person is the newcomer bonus icon; it is shown only while DataModule's user flag is
     * 0. img_gif holds an animated image loaded by Glide.
     */
    private ImageView img_new_person,img_gif;

    private TextView tv_time;
    /**
     * Three floating coin bubbles; bubble n shows entry n-1 of goldlist, and its button claims
     * that same entry.
     */
    private ImageView btn_money1, btn_money2, btn_money3, img_money;
    private RelativeLayout linear_money1, linear_money2, linear_money3;
    private TextView tv_money1, tv_money2, tv_money3, tv_name1, tv_name2, tv_name3;

    /**
     * Shows a money estimate computed as total coins divided by 10000; it is only set in the mode
     * where DataModule.isNullMode() is true.
     */
    private TextView tv_y_money;

    /**
     * Step statistics derived from the service step count in onServiceConnected.
     */
    private TextView tv_distance, tv_step_time, tv_cal, tv_step;

    /**
     * Loads the bottom banner and the rewarded video ads that gate several reward claims.
     */
    private AdUtil adUtil;
    private View adView;
    private FrameLayout frameLayout;
    private TTRewardVideoAd mttRewardVideoAd;

    /***************************步数相关***********************************************/
    private boolean isBind = false;
    /**
     * Cancelled and set to null each time a reward-list response arrives.
     */
    private CountDownTimer timer;
    /**
     * Set in onServiceConnected and null until then, which is why onDestroy checks it before
     * unregistering.
     */
    private StepService mService;


    /*****************************任务相关***********************************/
    private IRecyclerView mIRecyclerView;
    /**
     * Flattened rows for the task grid: a header bean with isKey 1 followed by that category's
     * items. The adapter is built over this same list, so appending to it and calling
     * notifyDataSetChanged updates the grid.
     */
    private List<TaskBean> homeList = new ArrayList<>();

    /**
     * Data part of the latest reward-list response; it holds coins, the user type and the server
     * step count.
     */
    private GoldChildBen childBen;
    /**
     * Claimable rewards from the last reward-list response, cleared and refilled on each one;
     * onClick and setGold read entries 0 to 2.
     */
    private List<GoldenBean> goldlist = new ArrayList<>(); //领取的金币列表
    /**
     * Number of bubbles setGold made visible, 0 to 3.
     */
    private int index;
    HomeSectionedGridAdapter myRecycleViewAdapter;

    /**
     * Banner width in pixels: the screen width minus 6dp. For example, a 1080px screen where 6dp
     * is 18px gives 1062.
     */
    private int width; //广告宽度

    /**
     * Latest sign-in status from the server; the sign dialog and its reward requests read their
     * values from it.
     */
    private SignNewBean mSignNewBean;

    private boolean boolSign = false;

    /**
     * Day rewards copied from the sign-in response and handed to the sign dialog.
     */
    private List<DayReward> list = new ArrayList<>();

    public HomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are found before listeners are attached and before bindData starts the service and
        // requests, because those steps use the view fields.
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        initView();
        initValidata();
        initListener();
        bindData();


        // The bubble animators are built here, after initView has found the bubble views. They
        // repeat forever, start in onResume and pause in onPause, so onResume must not run before
        // this method.
        animator1 = AnimatorUtil.updown(linear_money1);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator2 = AnimatorUtil.updown(linear_money2);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator3 = AnimatorUtil.updown(linear_money3);
        animator3.setRepeatCount(ValueAnimator.INFINITE);

        return mView;

    }

    @Override
    public void onClick(View view) {
        // Routes taps on header views; the reward-bubble cases all share the gold field with
        // showDialog's callbacks.
        switch (view.getId()) {
            case R.id.img_pan:
            case R.id.rel_pan:
                // Request code 100 gets no special handling in onActivityResult; on return only
                // the coin text is refreshed.
                startActivityForResult(new Intent(getContext(), WheelPanActivity.class), 100);
                break;

            case R.id.img_money:
                // The coin image claims the first reward if one exists. With an empty goldlist it
                // instead requests the daily task list, whose response opens a random task dialog.
                if (goldlist.size() > 0) {
                    gold = goldlist.get(0);
                    // The reward source, parsed to an int, picks the showDialog branch. For
                    // example, a source of "5" opens the wheel and claims at once.
                    showDialog(StringUtils.StrTrimInt(gold.getRewardSource()));
                } else {
                    gettaskDia();
                }

                break;
            case R.id.tv_sign:
                // Request code 99 makes onActivityResult re-query the sign-in status when the user
                // comes back.
                skipForesult(SignInActivity.class, 99);
                break;
            case R.id.btn_money1:
                // Each button acts only when its slot exists, for example btn_money3 needs at
                // least three entries, and a null source is ignored rather than parsed.
                if (goldlist.size() > 0) {
                    gold = goldlist.get(0);
                    if (gold != null && gold.getRewardSource() != null) {
                        showDialog(StringUtils.StrTrimInt(gold.getRewardSource()));
                    }
                }

                break;
            case R.id.btn_money2:
                if (goldlist.size() > 1) {
                    gold = goldlist.get(1);
                    if (gold != null && gold.getRewardSource() != null) {
                        showDialog(StringUtils.StrTrimInt(gold.getRewardSource()));
                    }
                }
                break;
            case R.id.btn_money3:
                if (goldlist.size() > 2) {
                    gold = goldlist.get(2);
                    if (gold != null && gold.getRewardSource() != null) {
                        showDialog(StringUtils.StrTrimInt(gold.getRewardSource()));
                    }
                }
                break;
            case R.id.img_new_person:
                // Type 7 is the newcomer branch of showDialog; it does not use the gold field.
                showDialog(7);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        adUtil = new AdUtil(mActivity);
        statisticsUtil = new StatisticsUtil(mActivity);
        mIRecyclerView = mView.findViewById(R.id.iRecyclerView);
        // The header and footer are inflated without a parent and then added to the recycler as
        // header and footer views.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_home_top, null);
        adView = LayoutInflater.from(mActivity).inflate(R.layout.layout_ad_bottom, null);
        frameLayout = adView.findViewById(R.id.framelayout);

        tv_mine_money = headerView.findViewById(R.id.tv_mine_money);
        lin_data = headerView.findViewById(R.id.lin_data);

        rel_pan = headerView.findViewById(R.id.rel_pan);
        img_pan = headerView.findViewById(R.id.img_pan);

        tv_sign = headerView.findViewById(R.id.tv_sign);
        img_gif = headerView.findViewById(R.id.img_gif);
        img_new_person = headerView.findViewById(R.id.img_new_person);
        tv_time = headerView.findViewById(R.id.tv_time);
        btn_money1 = headerView.findViewById(R.id.btn_money1);
        btn_money2 = headerView.findViewById(R.id.btn_money2);
        btn_money3 = headerView.findViewById(R.id.btn_money3);
        tv_money1 = headerView.findViewById(R.id.tv_money1);
        tv_money2 = headerView.findViewById(R.id.tv_money2);
        tv_money3 = headerView.findViewById(R.id.tv_money3);

        tv_name1 = headerView.findViewById(R.id.tv_name1);
        tv_name2 = headerView.findViewById(R.id.tv_name2);
        tv_name3 = headerView.findViewById(R.id.tv_name3);

        tv_y_money = headerView.findViewById(R.id.tv_y_money);

        tv_distance = headerView.findViewById(R.id.tv_distance);
        tv_step_time = headerView.findViewById(R.id.tv_step_time);
        tv_cal = headerView.findViewById(R.id.tv_cal);

        img_money = headerView.findViewById(R.id.img_money);

        linear_money3 = headerView.findViewById(R.id.linear_money3);
        linear_money2 = headerView.findViewById(R.id.linear_money2);
        linear_money1 = headerView.findViewById(R.id.linear_money1);

        rel_bao = headerView.findViewById(R.id.rel_bao);


        tv_step = headerView.findViewById(R.id.tv_step);

        // The grid manager set further down replaces this linear one, so tasks lay out in two
        // columns.
        mIRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        ClassicRefreshHeaderView refreshHeader = new ClassicRefreshHeaderView(mActivity);
        refreshHeader.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.pullRefreshHeight)
        ));
        // Uses separate layouts for section title rows and task rows over the shared homeList.
        myRecycleViewAdapter = new HomeSectionedGridAdapter(mActivity, R.layout.layout_home_item_title, R.layout.layout_home_item, homeList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        mIRecyclerView.setLayoutManager(gridLayoutManager);
        mIRecyclerView.setAdapter(myRecycleViewAdapter);
        // The refresh header needs the pull-refresh height set above; pulling it reloads only the
        // gold list.
        mIRecyclerView.setRefreshHeaderView(refreshHeader);
        mIRecyclerView.setIAdapter(myRecycleViewAdapter);
        mIRecyclerView.addHeaderView(headerView);
        mIRecyclerView.addFooterView(adView);

        // Both listeners return false, so Glide still places the loaded image into the view or
        // applies its own failure handling.
        Glide.with(mActivity)
                .load(R.raw.img_gif)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(img_gif);

        // Same loading as above for the newcomer icon's animated image.
        Glide.with(mActivity)
                .load(R.raw.hongbao2)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(img_new_person);
    }

    @Override
    public void initValidata() {
        // sp must exist before the service connects, because onServiceConnected reads it;
        // onCreateView runs this before bindData binds.
        sp = new SharedPreferencesUtils(getContext());
    }

    @Override
    public void initListener() {
        // rel_bao is registered here, but onClick has no case for its id, so its taps fall to the
        // default case.
        img_pan.setOnClickListener(this);
        img_money.setOnClickListener(this);
        rel_pan.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        rel_bao.setOnClickListener(this);
        img_new_person.setOnClickListener(this);
        // Pull-to-refresh reloads the rewards; both the success and failure handlers turn the
        // spinner off.
        mIRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGoldList();
            }
        });


        myRecycleViewAdapter.setOnItemClickListener(new HomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data, View view) {
                LogUtils.e("position", position + "");
                // The task's activity id picks the destination. Ids 2 and 4 switch MainActivity's
                // tab host to tabs 1 and 2, and any id not listed opens the wheel.
                int activityid = ((TaskBean) data).getActivityid();
                switch (activityid) {
                    case 1://充话费
                        String url = "http://www.stepcoin.example/app/rphone.html?uuid=";
                        LogUtils.e("url", url);
                        // The page address goes into a Bundle under "url", and that Bundle is put
                        // under the intent extra "data".
                        Intent intent = new Intent(getContext(), PhoneWebviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        intent.putExtra("data", bundle);
                        startActivityForResult(intent, 100);
                        break;
                    case 2://游戏
                        MainActivity.mTabHost.setCurrentTab(1);
                        break;
                    case 3:
                        startActivityForResult(new Intent(getContext(), RedEActivity.class), 100);
                        break;
                    case 4://猜红包
                        MainActivity.mTabHost.setCurrentTab(2);
                        break;
                    case 5://签到
                        skipForesult(SignInActivity.class, 100);
                        break;
                    case 6://摇一摇
                        startActivityForResult(new Intent(getContext(), MainYaoActivity.class), 100);
                        break;
                    default:
                        startActivityForResult(new Intent(getContext(), WheelPanActivity.class), 100);
                        break;
                }

            }
        });
        btn_money2.setOnClickListener(this);
        btn_money1.setOnClickListener(this);
        btn_money3.setOnClickListener(this);
    }

    /*********************************************************************************/
    private GoldenBean gold;


    @Override
    public void bindData() {
        // Starting the service binding first lets step data arrive while the sign-in query below
        // is in flight; the two run independently.
        setupService();

        getCheckSign();
        myRecycleViewAdapter.notifyDataSetChanged();
        // See the width field for a worked value; it is computed before the banner load that uses
        // it.
        width = mActivity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(mActivity, 6);

        AdBean homeBottom = ADCommon.getHomeBottomAd();
        // The banner loads only when a config exists and its setConfirm flag is exactly "1".
        if (homeBottom != null && homeBottom.getSetConfirm().equals("1")) {

            adUtil.loadAutoBannerAd(homeBottom.getManisCode(), homeBottom.getAdvposId(), width, frameLayout);
        }

    }

    ObjectAnimator animator1, animator2, animator3;

    /**
     * Shows one bubble per reward, up to three, and hides the rest. An amount that parses to 0 is
     * shown as "?". For example, amounts "50" and "0" show "50" and "?", hide the third bubble and
     * set index to 2. Lists longer than three show only the first three entries.
     */
    private void setGold() {
        if (goldlist.size() >= 3) {
            linear_money1.setVisibility(View.VISIBLE);
            linear_money2.setVisibility(View.VISIBLE);
            linear_money3.setVisibility(View.VISIBLE);

            int money1 = StringUtils.StrTrimInt(goldlist.get(0).getRewardAmount());
            int money2 = StringUtils.StrTrimInt(goldlist.get(1).getRewardAmount());
            int money3 = StringUtils.StrTrimInt(goldlist.get(2).getRewardAmount());
            if (money1 == 0) {
                tv_money1.setText("?");
            } else {
                tv_money1.setText(money1 + "");

            }
            if (money2 == 0) {
                tv_money2.setText("?");

            } else {
                tv_money2.setText(money2 + "");

            }
            if (money3 == 0) {
                tv_money3.setText("?");

            } else {
                tv_money3.setText(money3 + "");

            }
            tv_name1.setText(goldlist.get(0).getRewardSourceText());
            tv_name2.setText(goldlist.get(1).getRewardSourceText());
            tv_name3.setText(goldlist.get(2).getRewardSourceText());
            index = 3;
        } else if (goldlist.size() == 2) {
            linear_money1.setVisibility(View.VISIBLE);
            linear_money2.setVisibility(View.VISIBLE);
            linear_money3.setVisibility(View.GONE);

            int money1 = StringUtils.StrTrimInt(goldlist.get(0).getRewardAmount());
            int money2 = StringUtils.StrTrimInt(goldlist.get(1).getRewardAmount());
            if (money1 == 0) {
                tv_money1.setText("?");
            } else {
                tv_money1.setText(money1 + "");

            }

            if (money2 == 0) {
                tv_money2.setText("?");

            } else {
                tv_money2.setText(money2 + "");

            }
            tv_name1.setText(goldlist.get(0).getRewardSourceText());
            tv_name2.setText(goldlist.get(1).getRewardSourceText());
            index = 2;
        } else if (goldlist.size() == 1) {
            linear_money1.setVisibility(View.VISIBLE);
            linear_money2.setVisibility(View.GONE);
            linear_money3.setVisibility(View.GONE);
            int money1 = StringUtils.StrTrimInt(goldlist.get(0).getRewardAmount());
            if (money1 == 0) {
                tv_money1.setText("?");

            } else {
                tv_money1.setText(money1 + "");

            }
            tv_name1.setText(goldlist.get(0).getRewardSourceText());
            index = 1;
        } else {
            linear_money1.setVisibility(View.GONE);
            linear_money2.setVisibility(View.GONE);
            linear_money3.setVisibility(View.GONE);
            index = 0;
        }

    }

    private SharedPreferencesUtils sp;

    /**
     * Binding with BIND_AUTO_CREATE creates the service if needed. Also starting it keeps it
     * running after this fragment unbinds, which is standard Android service behavior.
     */
    private void setupService() {
        Intent intent = new Intent(mActivity, StepService.class);
        mActivity.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        mActivity.startService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the callback stops the service from writing into this fragment's views after it
        // is destroyed.
        if (mService != null) {
            mService.registerCallback(null);
        }
        mActivity.unbindService(conn);
    }

    ServiceConnection conn = new ServiceConnection() {
        /**
         * 在建立启动绑定时会调用此方法，一般会在这个方法的内部通过形参service拿到后台服务，
         * 通过IBinder可以拿到绑定服务的对象，可转为自己自定义的Ibinder接口，从而也能拿到服务
         */
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder must be StepService's StepBinder, otherwise this cast throws.
            mService = ((StepService.StepBinder) service).getService();
            String planWalk_QTY = (String) sp.getParam("planWalk_QTY", "7000");
            //步数
            tv_step.setText(mService.getStepCount() + "");

            //里程
            String distance = "" + (mService.getStepCount() * 0.7 / 1000.0);
            // Distance is steps × 0.7 / 1000, shown in kilometres; for example, 10000 steps gives
            // 7.0.
            String distanceStr = "<font><big>" + StringUtils.StrTrimFloat(distance + "") + "</big><small>公里</small></font>";
            tv_distance.setText(Html.fromHtml(distanceStr));

            //步行时间
            float time = (mService.getStepCount() * 1.2f) / 60;
            // Walking time is steps × 1.2 / 60, shown as whole minutes; for example, 10000 steps
            // gives 200.
            String timeStr = "<font><big>" + StringUtils.StrTrimInt(time + "") + "</big><small>分</small></font>";
            tv_step_time.setText(Html.fromHtml(timeStr));

            //热量
            float cal = mService.getStepCount() * 0.6f * 60f * 1.036f / 1000;
            // Calories are steps × 0.6 × 60 × 1.036 / 1000; for example, 10000 steps gives 372.96
            // kilocalories.
            String calStr = "<font><big>" + StringUtils.StrTrimFloat(cal + "") + "</big><small>千卡</small></font>";
            tv_cal.setText(Html.fromHtml(calStr));


            // The mode chooses what to load. The full mode fetches the task list, whose response
            // then fetches the gold list, and shows the wheel. The other mode hides sign-in, the
            // bonus box and the wheel, changes the background and fetches only the gold list.
            if (DataModule.isNullMode()) {
                LogUtils.e("1111111111", "11111111111111111111");
                getCenter();
                rel_pan.setVisibility(View.VISIBLE);
            } else {
                tv_sign.setVisibility(View.INVISIBLE);
                rel_bao.setVisibility(View.GONE);
                rel_pan.setVisibility(View.GONE);
                lin_data.setBackgroundResource(R.mipmap.img_zq_back);
                getGoldList();
            }

            // Live updates refresh only the step count; distance, time and calories keep the
            // values computed on connection.
            mService.registerCallback(new UpdateUiCallBack() {

                @Override
                public void updateUi(int stepCount) {
                    tv_step.setText(stepCount + "");
                }
            });
        }

        /**
         * 当前服务被异常地断开连接时会调用此方法
         */
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Starts an endlessly repeating up-down animation on the given view; any exception is
     * swallowed.
     */
    private void setAnimation(View view) {
        try {
            ObjectAnimator animator1 = AnimatorUtil.updown(view);
            animator1.setRepeatCount(ValueAnimator.INFINITE);
            animator1.start();
        } catch (Exception e) {

        }
    }

    /***********************************************************************/
    private void getCenter() {
        // Asks for the task categories of group 5; the response is turned into homeList rows in
        // onSuccessCallBack.
        BaseRequest baseRequest = new BaseRequest();
        RequestBean data = new RequestBean();

        data.setUuid(ADCommon.getUuid());
        data.setGroupid(5);

        baseRequest.setDataParams(data);
        baseRequest.setActId("welfarectenter/queryAllCategoryInfoList1");
        RequestAPIUtil.getRestAPI(HomeApi.class).welfareCenterRequest1(baseRequest).enqueue(getCallBack("welfarectenter/queryAllCategoryInfoList1", false));
    }


    private void getGoldList() {

        BaseRequest baseRequest = new BaseRequest();
        RequestBean data = new RequestBean();
        // The user id is the uuid parsed to an int, and the step count is read back from tv_step's
        // current text, so it sends whatever is displayed at call time.
        data.setId(StringUtils.StrTrimInt(ADCommon.getUuid()));
        data.setCurrentSteps(StringUtils.StrTrimInt(tv_step.getText().toString()));
        baseRequest.setDataParams(data);
        baseRequest.setActId("welfarectenter/queryRewardInfoList3");
        RequestAPIUtil.getRestAPI(HomeApi.class).welfareRewardRequest3(baseRequest).enqueue(getCallBack("welfarectenter/queryRewardInfoList3", true));
    }

    /**
     * The reply sets the sign-in label and may open the newcomer, sign or task dialog.
     */
    private void getCheckSign() {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean data = new RequestBean();
        data.setUuid(ADCommon.getUuid());
        baseRequest.setDataParams(data);
        baseRequest.setActId("register/queryUserCheckedInfo2");
        RequestAPIUtil.getRestAPI(HomeApi.class).userCheckListNewRequest(baseRequest).enqueue(getCallBack("register/queryUserCheckedInfo2", false));
    }

    /**
     * Saves a reward chosen in the sign dialog; callers pass either the base reward number or
     * double it.
     */
    private void sendData(int activityid, int rewardNum, int rewardType) {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean data = new RequestBean();

        data.setUuid(ADCommon.getUuid());
        data.setActivityid(activityid);
        data.setRewardNum(rewardNum);
        data.setRewardType(rewardType);
        baseRequest.setDataParams(data);
        baseRequest.setActId("person/saveMyReward");
        RequestAPIUtil.getRestAPI(GuessApi.class).saveRewardRequest(baseRequest).enqueue(getCallBack("person/saveMyReward", false));
    }

    /**
     * Disables all three bubble buttons until the claim's success or failure handler re-enables
     * them, so a bubble cannot be claimed again while a request is pending.
     */
    private void getJiang(GoldenBean gold, int doubleTimes) {
        btn_money1.setEnabled(false);
        btn_money2.setEnabled(false);
        btn_money3.setEnabled(false);
        BaseRequest baseRequest = new BaseRequest();
        RequestBean data = new RequestBean();
        data.setUuid(ADCommon.getUuid());
        data.setRewardAmount(StringUtils.StrTrimInt(gold.getRewardAmount()));
        data.setRewardSource(StringUtils.StrTrimInt(gold.getRewardSource()));
        data.setType(gold.getType());
        data.setId(gold.getId());
        // doubleTimes is 1 for a normal claim and 2 after a doubling video has been watched.
        data.setDoubleTimes(doubleTimes);
        baseRequest.setDataParams(data);
        baseRequest.setActId("welfarectenter/saveMyRewardCoin1");
        RequestAPIUtil.getRestAPI(HomeApi.class).saveCoinRequest1(baseRequest).enqueue(getCallBack("welfarectenter/saveMyRewardCoin1", true));
    }

    /**
     * On success, the local balance is raised by the newcomer coin amount and the user flag is set
     * to 1.
     */
    private void getNewUserCoin() {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean data = new RequestBean();
        data.setUuid(ADCommon.getUuid());
        baseRequest.setDataParams(data);
        baseRequest.setActId("person/newUserAddCoin");
        RequestAPIUtil.getRestAPI(HomeApi.class).newUserRequest(baseRequest).enqueue(getCallBack("person/newUserAddCoin", false));
    }

    /**
     * 每日任务
     */
    private void gettaskDia() {
        // Fetches the user's activities; the response opens a dialog for one randomly chosen
        // activity the user can attend.
        BaseRequest baseRequest = new BaseRequest();
        RequestBean data = new RequestBean();
        data.setUuid(ADCommon.getUuid());
        baseRequest.setDataParams(data);
        baseRequest.setActId("person/queryUserAct");
        RequestAPIUtil.getRestAPI(HomeApi.class).userAct(baseRequest).enqueue(getCallBack("person/queryUserAct", false));
    }

    @Override
    public <T> void onSuccessCallBack(T o, String url) {
        super.onSuccessCallBack(o, url);
        // Task-list responses are matched with contains and most others with endsWith. Each
        // category becomes a header row followed by its items. A category with no items adds
        // nothing, so categories A with two items and B with none yield [A header, a1, a2].
        if (url.contains("welfarectenter/queryAllCategoryInfoList1")) {
            CenterInfoResponse response = (CenterInfoResponse) o;
            List<TaskFactory> data = response.getData();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    TaskBean taskBean = new TaskBean();
                    taskBean.setIsKey(1);
                    taskBean.setKeyName(data.get(i).getKeyName());
                    taskBean.setKeyUrl(data.get(i).getImgurl());
                    if (data.get(i).getDataList() != null && data.get(i).getDataList().size() > 0) {
                        homeList.add(taskBean);
                        homeList.addAll(data.get(i).getDataList());
                    }
                }
            }
            LogUtils.e("列表", (data == null ? 0 : data.size()) + " " + homeList.size());
            myRecycleViewAdapter.notifyDataSetChanged();
            // The gold list is requested only after the task list has arrived, so in the full mode
            // the rewards always load second.
            getGoldList();
        } else if (url.contains("welfarectenter/queryRewardInfoList3")) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // Clearing before refilling lets setGold show only the latest rewards, and a null data
            // part hides every bubble.
            goldlist.clear();
            mIRecyclerView.setRefreshing(false);
            GoldInfoResponse goldInfoResponse = (GoldInfoResponse) o;
            childBen = goldInfoResponse.getData();
            if (childBen == null) {
                setGold();
                return;
            }

            // The user type is saved before the coin list is applied; childBen is already known to
            // be non-null at this point.
            DataModule.getInstance().saveUserType(StringUtils.StrTrimInt(childBen.getUserType()));
            if (childBen != null && childBen.getCoinslist() != null && childBen.getCoinslist().size() > 0) {
                goldlist.addAll(childBen.getCoinslist());
                setGold();
            } else {
                setGold();
            }

            DataModule.getInstance().saveMoney(StringUtils.StrTrimInt(childBen.getTotalCoins()));
            tv_mine_money.setText(childBen.getTotalCoins() + "");

            if (DataModule.isNullMode()) {
                // The estimate is coins divided by 10000; for example, 25000 coins shows ≈2.5.
                tv_y_money.setText("≈" + StringUtils.StrTrimFloat((childBen.getTotalCoins() / 10000f) + "") + "元");
            }
            // Animates the coin label from 0 up to the total, with 1000 as the duration argument,
            // after the plain setText above.
            AppUtil.autoIncrement(tv_mine_money, 0, childBen.getTotalCoins(), 1000);

            // The server step count replaces the local one only when it is higher. For example,
            // server 5200 against a displayed 5000 sets both StepService.CURRENT_STEP and the
            // label to 5200, while a lower server count is ignored.
            if (childBen.getCurrentSteps() > StringUtils.StrTrimInt(tv_step.getText().toString())) {
                StepService.CURRENT_STEP = childBen.getCurrentSteps();
                tv_step.setText(childBen.getCurrentSteps() + "");
            }
        } else if (url.endsWith("register/queryUserCheckedInfo2")) {
            SignNewListResponse response = (SignNewListResponse) o;
            mSignNewBean = response.getData();
            if (mSignNewBean != null) {
                tv_sign.setText("连续签到" + mSignNewBean.getCheckDays() + "天");
                if (mSignNewBean.getList() != null) {
                    list.clear();
                    list.addAll(mSignNewBean.getList());
                }
                // Only the full mode shows dialogs here, and at most one path runs. If getFirst is
                // 1, the sign dialog opens when not yet signed today, otherwise the task dialog
                // does. If not, three channel ids first show xyDialog, then the newcomer or sign
                // dialog. Other channels skip xyDialog and fall back to the task dialog when
                // already signed. For example, a channel outside those three, user flag 1 and
                // registeToday 1 leads to gettaskDia.
                if (DataModule.isNullMode()) {
                    if (DataModule.getInstance().getUserFlag() == 0) {
                        img_new_person.setVisibility(View.VISIBLE);
                    } else {
                        img_new_person.setVisibility(View.GONE);
                    }

                    if (DataModule.getInstance().getFirst() == 1) {
                        if (StringUtils.StrTrimInt(mSignNewBean.getRegisteToday()) != 1) {
                            showSignDialog();
                        } else {
                            gettaskDia();
                        }
                    } else {
                        if (MyApplication.getChannelId(mActivity).equals("100000") || MyApplication.getChannelId(mActivity).equals("100003") ||
                                MyApplication.getChannelId(mActivity).equals("100004")) {
                            DialogUtil.xyDialog(mActivity, new OnClickCallBackListener() {
                                @Override
                                public void onClickCallBack(Bundle data) {
                                    if (DataModule.getInstance().getUserFlag() == 0) {
                                        img_new_person.setVisibility(View.VISIBLE);
                                        showDialog(7);
                                    } else {
                                        if (StringUtils.StrTrimInt(mSignNewBean.getRegisteToday()) != 1) {
                                            img_new_person.setVisibility(View.GONE);
                                            showSignDialog();
                                        }
                                    }
                                }
                            });
                        } else {
                            if (DataModule.getInstance().getUserFlag() == 0) {
                                img_new_person.setVisibility(View.VISIBLE);
                                showDialog(7);
                            } else {
                                if (StringUtils.StrTrimInt(mSignNewBean.getRegisteToday()) != 1) {
                                    img_new_person.setVisibility(View.GONE);
                                    showSignDialog();
                                } else {
                                    gettaskDia();
                                }
                            }
                        }
                    }

                }
            }

        } else if (url.endsWith("welfarectenter/saveMyRewardCoin1")) {
            // A finished claim re-enables the buttons and reloads rewards so the claimed bubble
            // disappears and totals update.
            btn_money1.setEnabled(true);
            btn_money2.setEnabled(true);
            btn_money3.setEnabled(true);
            getGoldList();
        } else if (url.endsWith("person/newUserAddCoin")) {
            // The new balance is computed locally as stored money plus the newcomer coin amount;
            // for example, 500 + 200 gives 700. Saving the user flag as 1 keeps the icon hidden
            // when the tab is shown again.
            ToastUtils.showShort("恭喜您！领取成功！");
            int last = DataModule.getInstance().getMoney() + DataModule.getInstance().getUserFlagCoin();
            DataModule.getInstance().saveMoney(last);
            DataModule.getInstance().saveUserFlag(1);
            img_new_person.setVisibility(View.GONE);
            AppUtil.autoIncrement(tv_mine_money, 0, last, 1000);
            if (DataModule.isNullMode()) {
                tv_y_money.setText("≈" + StringUtils.StrTrimFloat((last / 10000f) + "") + "元");
            }
        } else if (url.endsWith("welfarectenter/addUserRandomTime")) {
            ToastUtils.showShort("加速成功");
            getGoldList();
        } else if (url.endsWith("person/queryUserAct")) {
            ArtResponse response = (ArtResponse) o;
            List<UserArtBean> data = response.getData();
            // Only activities whose canAttend is "1" are eligible, and one is picked at random. In
            // the dialog callback, id 1 opens the wheel, 30 RedEActivity, 22 GuessActivity and 24
            // MainYaoActivity; any other id does nothing.
            if (data != null && data.size() > 0) {
                List<UserArtBean> newlist = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getCanAttend().equals("1")) {
                        newlist.add(data.get(i));
                    }
                }

                Random random = new Random();
                if (newlist.size() > 0) {
                    int num = random.nextInt(newlist.size());
                    LogUtils.e("11111111", num + " " + newlist.size());
                    DialogUtil.taskDialog(mActivity, newlist.get(num).getActivityid(), new OnClickCallBackListener() {
                        @Override
                        public void onClickCallBack(Bundle data) {
                            switch (newlist.get(num).getActivityid()) {
                                case 1://转盘
                                    startActivityForResult(new Intent(getContext(), WheelPanActivity.class), 100);
                                    break;
                                case 30:
                                    startActivityForResult(new Intent(getContext(), RedEActivity.class), 100);
                                    break;
                                case 22://游戏
                                    startActivityForResult(new Intent(getContext(), GuessActivity.class), 100);
                                    break;
                                case 24:
                                    startActivityForResult(new Intent(getContext(), MainYaoActivity.class), 100);
                                    break;
                                default:
                                    break;

                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Formats the current time as yyyy-MM-dd using the default locale and time zone.
     */
    private String getTodayDate() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    @Override
    public void onFailureCallBack(String message, String url) {
        super.onFailureCallBack(message, url);
        // The contains match on this prefix also covers the queryRewardInfoList3 request, so a
        // failed refresh stops the spinner.
        if (url.contains("welfarectenter/queryRewardInfoList")) {
            mIRecyclerView.setRefreshing(false);
        } else if (url.endsWith("welfarectenter/saveMyRewardCoin1")) {
            btn_money1.setEnabled(true);
            btn_money2.setEnabled(true);
            btn_money3.setEnabled(true);
        }
    }

    /**
     * The video ad config most recently used by showDialog.
     */
    AdBean adVideo = null;

    /**
     * type comes from the selected reward's source or is 7 for the newcomer. Type 0 uses
     * advShowLimit to choose between two dialogs, 2 to 4 share the coin dialog, 5 and 6 navigate
     * and claim at once, and other values fall to the last branch. Each claim goes through
     * getJiang with the shared gold field.
     */
    private void showDialog(int type) {
        if (type == 0) {
            // With advShowLimit 1, only the video button claims, once, after the ad or straight
            // away when no ad is configured; the other button claims nothing.
            if (gold.getAdvShowLimit() == 1) {
                int value = StringUtils.StrTrimInt(gold.getRewardAmount());
                DialogUtil.newDialog(mActivity, 10, value + "", new OnClickCallBackListener() {
                    @Override
                    public void onClickCallBack(Bundle data) {
                        if (data.getInt("index") == DialogUtil.INDEX_VIDEO) {
                            adVideo = ADCommon.getTongAd();
                            if (adVideo != null && adVideo.getSetConfirm().equals("1")) {
                                adUtil.loadJVideoAd(adVideo, TTAdConstant.VERTICAL, adVideo.getAdvposId(), new OnLoadVideoCallBackListener() {
                                    @Override
                                    public void onLoadCallBack(Bundle data) {
                                        getJiang(gold, 1);
                                    }
                                });
                            } else {
                                getJiang(gold, 1);
                            }
                        }
                    }
                });
            } else {
                AdBean tongLikeAd = ADCommon.getTongLikeAd();
                DialogUtil.adAutoDialog(mActivity, tongLikeAd, 4, "更多赚钱任务", StringUtils.StrTrimInt(gold.getRewardAmount()), new OnClickCallBackListener() {
                    @Override
                    public void onClickCallBack(Bundle data) {
                        if (data.getInt("index", 0) == DialogUtil.INDEX_VIDEO) {
                            AdBean tongAd = ADCommon.getTongAd();
                            if (tongAd != null && tongAd.getSetConfirm().equals("1")) {
                                adUtil.loadJVideoAd(tongAd, TTAdConstant.VERTICAL, tongAd.getAdvposId(), new OnLoadVideoCallBackListener() {
                                    @Override
                                    public void onLoadCallBack(Bundle data) {
                                        // Doubling changes the shared gold bean before the claim;
                                        // for example, "50" becomes "100" and is sent with
                                        // doubleTimes 2.
                                        gold.setRewardAmount(StringUtils.StrTrimInt(gold.getRewardAmount()) * 2 + "");
                                        getJiang(gold, 2);
                                    }
                                });
                            } else {
                                // When no video ad is configured, or the user takes the other
                                // button, the normal single amount is claimed.
                                getJiang(gold, 1);
                            }
                        } else {
                            getJiang(gold, 1);
                        }
                    }
                });
            }


        } else if (type == 7) {//新人
            // Watching the video, or having no ad configured, leads to the newcomer coin request.
            DialogUtil.newPersonDialog(mActivity, DataModule.getInstance().getUserFlagCoin() + "", new OnClickCallBackListener() {
                @Override
                public void onClickCallBack(Bundle data) {
                    AdBean tongAd = ADCommon.getTongAd();
                    if (tongAd != null && tongAd.getSetConfirm().equals("1")) {
                        adUtil.loadJVideoAd(tongAd, TTAdConstant.VERTICAL, tongAd.getAdvposId(), new OnLoadVideoCallBackListener() {
                            @Override
                            public void onLoadCallBack(Bundle data) {
                                getNewUserCoin();
                            }
                        });
                    } else {
                        getNewUserCoin();
                    }

                }
            });
        } else if (type == 2 || type == 3 || type == 4) {
            // Any button on this dialog claims once, after the video if an ad is configured.
            DialogUtil.CoinDialog(mActivity, StringUtils.StrTrimInt(gold.getRewardAmount()), new OnClickCallBackListener() {
                @Override
                public void onClickCallBack(Bundle data) {
                    adVideo = ADCommon.getTongAd();
                    if (adVideo != null && adVideo.getSetConfirm().equals("1")) {
                        adUtil.loadJVideoAd(adVideo, TTAdConstant.VERTICAL, adVideo.getAdvposId(), new OnLoadVideoCallBackListener() {
                            @Override
                            public void onLoadCallBack(Bundle data) {
                                getJiang(gold, 1);
                            }
                        });
                    } else {
                        getJiang(gold, 1);
                    }
                }
            });
        } else if (type == 5) {
            // The claim is sent right away, without waiting for the wheel activity to return.
            startActivityForResult(new Intent(getContext(), WheelPanActivity.class), 100);
            getJiang(gold, 1);
        } else if (type == 6) {
            MainActivity.mTabHost.setCurrentTab(1);
            getJiang(gold, 1);
        } else {
            // For a type such as 1, this uses dialog type 2 and shows the newcomer coin amount.
            // Only the video button claims, once; the other button does nothing.
            String value = "";
            int dialogType = 2;
            if (type == 2) {
                value = gold.getRewardAmount();
                dialogType = 0;
            } else if (type == 3) {
                dialogType = 9;
                value = DataModule.getInstance().getUserFlagCoin() + "";
            } else {
                value = DataModule.getInstance().getUserFlagCoin() + "";
            }

            DialogUtil.newDialog(mActivity, dialogType, value, new OnClickCallBackListener() {
                @Override
                public void onClickCallBack(Bundle data) {
                    if (data.getInt("index") == DialogUtil.INDEX_VIDEO) {
                        if (type == 3) {
                            adVideo = ADCommon.getNewPersonVideoAd();
                        } else {
                            adVideo = ADCommon.getTongAd();
                        }
                        if (adVideo != null && adVideo.getSetConfirm().equals("1")) {
                            adUtil.loadJVideoAd(adVideo, TTAdConstant.VERTICAL, adVideo.getAdvposId(), new OnLoadVideoCallBackListener() {
                                @Override
                                public void onLoadCallBack(Bundle data) {
                                    if (type == 2) {
                                        getJiang(gold, 2);
                                    } else {
                                        getJiang(gold, 1);
                                    }
                                }
                            });
                        } else {
                            getJiang(gold, 1);
                        }

                    } else {
                        if (type == 2) {
                            getJiang(gold, 1);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Tracks the page in analytics. When the tab is shown again, it rebinds the service, shows
        // the stored coin total and hides the newcomer icon once the flag is 1.
        if (hidden) {
            MobclickAgent.onPageEnd("HomeFragment");
        } else {
            MobclickAgent.onPageStart("HomeFragment");
            setupService();
            tv_mine_money.setText(DataModule.getInstance().getMoney() + "");
            if (DataModule.getInstance().getUserFlag() == 1) {
                img_new_person.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in label's request code 99 re-queries sign status; every return refreshes
        // the coin text from DataModule.
        if (requestCode == 99) {
            getCheckSign();
        }
        tv_mine_money.setText(DataModule.getInstance().getMoney() + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeFragment");
        // The animators exist because onCreateView runs before onResume; they are paused, not
        // cancelled, in onPause.
        animator1.start();
        animator2.start();
        animator3.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
        animator1.pause();
        animator2.pause();
        animator3.pause();
    }

    /**
     * 签到打开
     */
    private void showSignDialog() {
        // Returns at once if the user has already signed in today.
        int today = StringUtils.StrTrimInt(mSignNewBean.getRegisteToday() + "");
        if (today == 1) {
            return;
        }
        // Button index 1 opens the reward dialog; any other choice sends double the reward number
        // at once, for example 30 becomes 60.
        DialogUtil.adSignDialog(mActivity, mSignNewBean, list, 0, new OnClickCallBackListener() {
            @Override
            public void onClickCallBack(Bundle data) {
                if (data.getInt("index") == 1) {
                    LogUtils.e("签到奖励", mSignNewBean.toString());
                    DialogUtil.newSignDialog(mActivity, StringUtils.StrTrimInt(mSignNewBean.getRewardType()), mSignNewBean.getRewardNum() + "", new OnClickCallBackListener() {
                        @Override
                        public void onClickCallBack(Bundle data) {
                            // After the doubling video, a reward type of 1 sends the base number
                            // and other types send double, for example 30 becomes 60. With no ad
                            // configured the base number is sent. The non-video button sends the
                            // base number only when the type is not 1.
                            if (data.getInt("index") == DialogUtil.INDEX_VIDEO) {
                                AdBean signDoubleAd = ADCommon.getSignDoubleAd();
                                if (signDoubleAd != null && signDoubleAd.getSetConfirm().equals("1")) {
                                    adUtil.loadJVideoAd(signDoubleAd, TTAdConstant.VERTICAL, signDoubleAd.getAdvposId(), new OnLoadVideoCallBackListener() {
                                        @Override
                                        public void onLoadCallBack(Bundle data) {
                                            if (StringUtils.StrTrimInt(mSignNewBean.getRewardType()) == 1) {
                                                sendData(mSignNewBean.getActivityid(), mSignNewBean.getRewardNum(), mSignNewBean.getRewardType());
                                            } else {
                                                sendData(mSignNewBean.getActivityid(), mSignNewBean.getRewardNum() * 2, mSignNewBean.getRewardType());
                                            }
                                        }
                                    });
                                } else {
                                    sendData(mSignNewBean.getActivityid(), mSignNewBean.getRewardNum(), mSignNewBean.getRewardType());
                                }
                            } else {
                                if (StringUtils.StrTrimInt(mSignNewBean.getRewardType()) != 1) {
                                    sendData(mSignNewBean.getActivityid(), mSignNewBean.getRewardNum(), mSignNewBean.getRewardType());
                                }
                            }
                        }
                    });
                } else {
                    sendData(mSignNewBean.getActivityid(), mSignNewBean.getRewardNum() * 2, mSignNewBean.getRewardType());
                }
            }
        });
    }
}
