/*
 * Runs a scratch-card screen. On creation it binds views, installs listeners and adapters, then
 * asks the server for the user's scratch info. onSuccessCallBack routes each answer by the suffix
 * of its actId. A scratch-info answer is stored in luckBean and fills the labels and both grids,
 * and it restarts a countdown whose end re-masks the first card and reloads. Revealing the first
 * card makes the second erasable, and revealing the second posts saveMyReward2. That success opens
 * a chain of ad and reward dialogs that ends in saveMyReward1 and/or saveMyReward. Success of
 * saveMyReward re-masks both cards and reloads the info.
 */
package com.lanvibex.bbyj.base.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.DialogUtil;
import com.lanvibex.bbyj.Utils.OnClickCallBackListener;
import com.lanvibex.bbyj.Utils.OnLoadVideoCallBackListener;
import com.lanvibex.bbyj.Utils.StatisticsUtil;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.base.activity.MainActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.guess.api.GuessApi;
import com.lanvibex.bbyj.module.home.activity.WheelPanActivity;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.module.scratch.adapter.GuaGridAdapter;
import com.lanvibex.bbyj.module.scratch.adapter.JiGridAdapter;
import com.lanvibex.bbyj.module.scratch.api.ScratchApi;
import com.lanvibex.bbyj.module.scratch.bean.LuckBean;
import com.lanvibex.bbyj.module.scratch.bean.LuckChildBean;
import com.lanvibex.bbyj.module.scratch.response.LuckResponse;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.bbyj.widget.scratch2.scratchview.CustomScrollView;
import com.lanvibex.bbyj.widget.scratch2.scratchview.ScratchView;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;
import com.lanvibex.library_base.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ScratchNewFragment extends BaseFragment {
    View mView;
    AdUtil adUtil;
    private ScratchView scratch_view;
    private ScratchView scratch_view2;
    private CustomScrollView mScrollView;
    private int id;
    private GridView gridView;
    private GridView gridView_gua;
    /**
     * Prize image strings for the gua grid. The same list object goes to GuaGridAdapter in
     * bindData and is only ever cleared and refilled, never reassigned, so notifyDataSetChanged is
     * enough to redraw.
     */
    private List<String> imgString = new ArrayList<>();
    private ImageView img_center;
    private ImageView imgage_sign;
    private JiGridAdapter jiGridAdapter;
    private GuaGridAdapter guaGridAdapter;
    /**
     * Cells of the reward table shown by JiGridAdapter. Like imgString, this exact list is handed
     * to the adapter once and then edited in place on each refresh.
     */
    private List<LuckChildBean> luckList = new ArrayList<>();
    private ImageView img_type,img_day;
    private TextView tv_num, tv_time, tv_order, tv_coins, tv_fj, tv_fs;
    private LinearLayout linear_gua, linear_order, linear_fushu;
    private StatisticsUtil statisticsUtil;

    TTFullScreenVideoAd mttFullVideoAd;
    private TTRewardVideoAd mttRewardVideoAd;
/**
 * Reward number of the last scratch-info answer, passed to both ad dialogs that follow a saved
 * attach reward.
 */
private int money;
    @Override
    public void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is stored before the init calls because initValidata looks up every widget
        // through mView. initListener and bindData then use those widgets, so this order must
        // hold.
        mView = inflater.inflate(R.layout.fragment_scratch_new, container, false);
        initView();
        initValidata();
        initListener();
        bindData();
        // A stored scratch flag of 0 means the guide dialog has not been shown yet. The flag is
        // written as 1 before the dialog opens, so later views skip it.
        if(DataModule.getInstance().getScratch()==0) {
            DataModule.getInstance().saveScratch(1);
            DialogUtil.strachNewDialog(mActivity);
        }
        return mView;
    }


    @Override
    public void initValidata() {
        // Resolves all widgets from mView and creates the ad helper. The card listeners and the
        // success handler dereference these fields, so this must run before them.
        scratch_view = mView.findViewById(R.id.scratch_view);
        scratch_view2 = mView.findViewById(R.id.scratch_view2);
        mScrollView = mView.findViewById(R.id.scrollView);
        gridView = mView.findViewById(R.id.gridView);
        gridView_gua = mView.findViewById(R.id.gridView_gua);
        img_center = mView.findViewById(R.id.img_center);
        imgage_sign = mView.findViewById(R.id.imgage_sign);
        img_day = mView.findViewById(R.id.img_day);
        img_type = mView.findViewById(R.id.img_type);
        tv_num = mView.findViewById(R.id.tv_num);
        tv_time = mView.findViewById(R.id.tv_time);
        tv_order = mView.findViewById(R.id.tv_order);
        tv_coins = mView.findViewById(R.id.tv_coins);
        tv_fj = mView.findViewById(R.id.tv_fj);
        tv_fs = mView.findViewById(R.id.tv_fs);
        linear_gua = mView.findViewById(R.id.linear_gua);
        linear_order = mView.findViewById(R.id.linear_order);
        linear_fushu = mView.findViewById(R.id.linear_fushu);
        adUtil = new AdUtil(mActivity);
        statisticsUtil = new StatisticsUtil(mActivity);
        // Loads a raw resource into img_day through Glide. Both listener methods return false, so
        // Glide still handles success and failure itself and the listener changes nothing.
        Glide.with(mActivity).load(R.raw.img_day_j).listener(new RequestListener<Drawable>() {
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
    public void initListener() {
        // First card: once fully revealed it is cleared and the second card becomes erasable. The
        // bonus row pulses, and 500 ms later the scroll view jumps to the bottom so the second
        // card comes into view.
        scratch_view.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                LogUtils.e("收到", "11111111");
                scratch_view.clear();
                scratch_view2.setErase(true);
                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.bigsmall);
                linear_fushu.startAnimation(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 500);
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                LogUtils.e("1111",percent+"");
            }
        });
        // The second card starts locked and stays locked until the first card is revealed. Each
        // scratch-info answer locks it again.
        scratch_view2.setErase(false);
        scratch_view2.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                scratch_view2.clear();
                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.bigsmall);
                tv_fj.startAnimation(animation);
                // Revealing the second card sends the attach reward only when a card is loaded and
                // has one. That success opens the ad and reward dialogs.
                if (luckBean != null && luckBean.getAttachReward()!=null) {
                    sendData2(luckBean.getAttachReward().getActivityid(), luckBean.getAttachReward().getRewardNum(), luckBean.getAttachReward().getRewardType());
                }
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                // Any scratching progress on the second card hides the bonus row, which pulsed
                // when the first card was revealed.
                linear_fushu.setVisibility(View.GONE);
            }
        });
        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skip(WheelPanActivity.class,false);

            }
        });
        // Opens the sign-in dialog only after scratch info with a register list has arrived. A tap
        // before that does nothing.
        imgage_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //签到
                if (luckBean != null && luckBean.getRegisterLists()!= null){
                    DialogUtil.strachDialog(mActivity,(ArrayList) luckBean.getRegisterLists(),luckBean.getRegisterDays(), new OnClickCallBackListener() {
                        @Override
                        public void onClickCallBack(Bundle args) {

                        }
                    });
                }
            }
        });
        img_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //任务
                if (luckBean!=null) {
                    if (luckBean.getExtraDaily()!=null) {
                        // An opera state of 1 offers the scratch task dialog, whose confirm
                        // switches the main tabs to index 2. Any other state shows the guess task
                        // dialog with the reward number and current day count instead.
                        if (luckBean.getExtraDaily().getOperaState() == 1) {
                            DialogUtil.ScratchTaskDialog(mActivity, luckBean.getExtraDaily().getRewardNum(), new OnClickCallBackListener() {
                                @Override
                                public void onClickCallBack(Bundle args) {
                                    MainActivity.mTabHost.setCurrentTab(2);
                                }
                            });
                        } else {
                            DialogUtil.guessTaskDialog(mActivity, luckBean.getExtraDaily().getRewardNum(), luckBean.getCurrentdayNum(), 1, new OnClickCallBackListener() {
                                @Override
                                public void onClickCallBack(Bundle args) {

                                }
                            });
                        }
                    }
                }
            }
        });
    }

    @Override
    public void bindData() {
        // Both adapters are created over the still empty backing lists. luckData then fills them
        // asynchronously through onSuccessCallBack.
        jiGridAdapter = new JiGridAdapter(mActivity, luckList);
        gridView.setAdapter(jiGridAdapter);
        guaGridAdapter = new GuaGridAdapter(mActivity, imgString);
        gridView_gua.setAdapter(guaGridAdapter);
        luckData();
    }

    /**
     * Requests the user's scratch info using the device uuid and the field id as activity id. The
     * actId string is also the callback key, so onSuccessCallBack can recognise this answer by its
     * suffix.
     */
    private void luckData() {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(id);
        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("scratch/queryUserScratchInfo");
        RequestAPIUtil.getRestAPI(ScratchApi.class).druckDetailRequest(baseRequest)
                .enqueue(getCallBack("scratch/queryUserScratchInfo", false));
    }
    /**
     * Saves the main reward with reward type 0. It reads the activity id and serial id from
     * luckBean, so it needs a loaded card. Callers pass getRewardNum or, after a watched video
     * with no extra reward, double that. On success both cards are masked again and the info
     * reloads.
     */
    private void sendData( int rewardNum,int rewardType) {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(luckBean.getActivityid());
        requestBean.setRewardNum(rewardNum);
        requestBean.setRewardType(rewardType);
        requestBean.setId(StringUtils.StrTrimInt(luckBean.getSerioId()));
        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("person/saveMyReward");
        RequestAPIUtil.getRestAPI(GuessApi.class).saveRewardRequest(baseRequest)
                .enqueue(getCallBack("person/saveMyReward", false));
    }
    /**
     * Saves the extra reward under its own activity id, with the card's serial id parsed by
     * StrTrimInt. Its success handler immediately calls sendData with the single main reward, so
     * claiming the extra reward always saves the main one too.
     */
    private void sendData1( int activityid,float rewardNum,int rewardType) {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(activityid);
        requestBean.setRewardNum(rewardNum);
        requestBean.setRewardType(rewardType);
        requestBean.setId(StringUtils.StrTrimInt(luckBean.getSerioId()));
        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("person/saveMyReward1");
        RequestAPIUtil.getRestAPI(GuessApi.class).saveRewardRequest1(baseRequest)
                .enqueue(getCallBack("person/saveMyReward1", false));
    }
    /**
     * Saves the attach reward revealed on the second card. On success, onSuccessCallBack opens the
     * like-ad dialog that leads to the main and extra reward saves.
     */
    private void sendData2( int activityid,float rewardNum,int rewardType) {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(activityid);
        requestBean.setRewardNum(rewardNum);
        requestBean.setRewardType(rewardType);
        requestBean.setId(StringUtils.StrTrimInt(luckBean.getSerioId()));
        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("person/saveMyReward2");
        RequestAPIUtil.getRestAPI(GuessApi.class).saveRewardRequest2(baseRequest)
                .enqueue(getCallBack("person/saveMyReward2", false));
    }

    /**
     * Latest scratch info, or null before the first answer or when an answer has no data. The
     * listeners and dialog callbacks read it at click time, so they see the newest answer.
     */
    private LuckBean luckBean;

    @Override
    public <T> void onSuccessCallBack(T result, String actId) {
        // The branches are tested in this order by suffix. "person/saveMyReward1" and
        // "person/saveMyReward2" do not end with "person/saveMyReward", so the three reward saves
        // never match each other's branch.
        super.onSuccessCallBack(result, actId);
        if (actId.endsWith("scratch/queryUserScratchInfo")) {
            //刮刮卡详情
            LuckResponse luckResponse = (LuckResponse) result;
            luckBean = luckResponse.getData();
            // The second card is locked and the bonus row shown before the null check, so these
            // resets also happen when the answer carries no data.
            scratch_view2.setErase(false);
            linear_fushu.setVisibility(View.VISIBLE);
            // An answer without data leaves the rest as it was.
            if (luckBean == null) {
                return;
            }
            // The total coins come as a string, parsed with StrTrimInt, and are stored for use
            // outside this fragment.
            DataModule.getInstance().saveMoney(StringUtils.StrTrimInt(luckBean.getMyTotalCoins()));
            // On day count 11 the daily task, when there is one, is offered.
            if (luckBean.getCurrentdayNum()==11 && luckBean.getExtraDaily() != null) {
                DialogUtil.ScratchTaskDialog(mActivity, luckBean.getExtraDaily().getRewardNum(), new OnClickCallBackListener() {
                    @Override
                    public void onClickCallBack(Bundle args) {
                        MainActivity.mTabHost.setCurrentTab(1);
                    }
                });
            }
            if (luckBean != null) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // nextGrepTime is read as seconds and turned into milliseconds. For example "90"
                // becomes 90000 ms, and the first tick shows "00:01:30".
                startTime(StringUtils.StrTrimInt(luckBean.getNextGrepTime()) * 1000);
                Glide.with(mActivity).load(StringUtils.setUrl(luckBean.getInnerimgUrl())).into(img_center);
                tv_coins.setText(StringUtils.StrTrimInt(luckBean.getMyTotalCoins()) + "");
                // Shows remaining over total scratches, for example "3/5".
                tv_num.setText(luckBean.getRemainDruckTimes() + "/" + luckBean.getTotalDruckTimes());
                tv_fs.setText("当前剩余" + luckBean.getRemainDruckTimes() + "张");
                if (luckBean.getAttachReward() != null) {
                    // Reward type 1 shows the red-packet icon and a yuan amount. Any other type
                    // shows the coin icon, so an amount of 0.5 with type 1 reads "+0.5元".
                    if (luckBean.getAttachReward().getRewardType()==1){
                        img_type.setImageResource(R.mipmap.hongbao_sss);
                        tv_fj.setText("+" + luckBean.getAttachReward().getRewardNum() + "元");
                    }else{
                        img_type.setImageResource(R.mipmap.icon_jinbi_scratch);
                        tv_fj.setText("+" + luckBean.getAttachReward().getRewardNum() + "现金豆");
                    }
                }
                //奖励中奖数组
                if (luckBean.getPrizesResult() != null) {
                    // Prize images are replaced on every refresh.
                    imgString.clear();
                    imgString.addAll(luckBean.getPrizesResult());
                    guaGridAdapter.notifyDataSetChanged();
                }
                // With no scratches left, the scratch area is swapped for the order area that
                // holds tv_order. Otherwise the scratch area shows.
                if (luckBean.getRemainDruckTimes()==0){
                    linear_gua.setVisibility(View.GONE);
                    linear_order.setVisibility(View.VISIBLE);
                }else{
                    linear_gua.setVisibility(View.VISIBLE);
                    linear_order.setVisibility(View.GONE);
                }
                money= luckBean.getRewardNum();
                List<LuckChildBean> awardList = luckBean.getRewardinfoList();
                // The reward grid is built only when there are exactly six entries. The layout is
                // a "数量" header (index 1), six name cells (index 2), a "奖励" header (index 1), then
                // six amount cells (index 3), 14 cells in all, replacing those of the last refresh.
                if (awardList != null && awardList.size() == 6) {
                    luckList.clear();
                    LuckChildBean quantityHeader = new LuckChildBean();
                    quantityHeader.setName("数量");
                    quantityHeader.setIndex(1);
                    luckList.add(quantityHeader);
                    for (int i = 0; i < awardList.size(); i++) {
                        LuckChildBean bean = new LuckChildBean();
                        LogUtils.e("luckList", awardList.get(i).getAwardName() + "!!!!!!!!!!!");
                        bean.setAwardName(awardList.get(i).getAwardName());
                        bean.setIndex(2);
                        luckList.add(bean);
                    }
                    LuckChildBean rewardHeader = new LuckChildBean();
                    rewardHeader.setName("奖励");
                    rewardHeader.setIndex(1);
                    luckList.add(rewardHeader);
                    // Amount cells copy only the award type and number, while the earlier loop's
                    // cells carry only names. JiGridAdapter tells them apart by index.
                    for (int i = 0; i < awardList.size(); i++) {
                        LuckChildBean bean = new LuckChildBean();
                        bean.setAwardType(awardList.get(i).getAwardType());
                        bean.setAwardNum(awardList.get(i).getAwardNum());
                        bean.setIndex(3);
                        luckList.add(bean);
                    }
                    jiGridAdapter.notifyDataSetChanged();
                }
            }
        }else if (actId.endsWith("person/saveMyReward")){
            // A saved main reward ends a round: both cards are covered again and the info reload
            // draws the next card and timer.
            scratch_view.mask();
            scratch_view2.mask();
            luckData();
        } else if (actId.endsWith("person/saveMyReward2")) {
            // A saved attach reward opens the like-ad dialog. Picking the video index with a
            // confirmed video config ("1") loads a video first. A missing or unconfirmed config,
            // or any other pick, goes straight to the extra-reward step.
            AdBean likeAd = ADCommon.getGuaLikeAd();
            DialogUtil.adAutoDialog(mActivity, likeAd, 1, "继续抽奖",money, new OnClickCallBackListener() {
                @Override
                public void onClickCallBack(Bundle args) {
                    if (args.getInt("index", 0) == DialogUtil.INDEX_VIDEO) {
                        //获取看视频广告配置
                        AdBean adBean = ADCommon.getGuaVideoAd();
                        // Both dialog callbacks below read luckBean when tapped, not when the
                        // dialog opened, so a reload in between changes what gets saved.
                        if (adBean != null && adBean.getSetConfirm().equals("1")) {
                            adUtil.loadJVideoAd(adBean, TTAdConstant.VERTICAL, adBean.getAdvposId(), new OnLoadVideoCallBackListener() {
                                @Override
                                public void onLoadCallBack(Bundle bundle) {
                                    // After the video loads, a second like-ad dialog with mode 200
                                    // opens, and its callback runs the extra-reward step. Only
                                    // this path doubles the main reward when there is no extra
                                    // reward.
                                    DialogUtil.adAutoDialog(mActivity, likeAd, 200, "继续抽奖",money, new OnClickCallBackListener() {
                                        @Override
                                        public void onClickCallBack(Bundle args) {
                                            if (luckBean.getExtraReward() != null) {
                                                int type = 0;
                                                // The hongbao dialog gets type 1 for a red-packet
                                                // extra reward and 0 for any other type.
                                                if (luckBean.getExtraReward().getRewardType() == 1) {
                                                    //红包
                                                    type = 1;
                                                }
                                                AdBean adBean = ADCommon.getGuaVideoAd();
                                                DialogUtil.hongbaoDialog(mActivity, adBean, type, new OnClickCallBackListener() {
                                                    @Override
                                                    public void onClickCallBack(Bundle args) {
                                                        // Choosing the video in the hongbao dialog shows the
                                                        // extra reward and then saves it through sendData1,
                                                        // which saves the main reward on success. Any other
                                                        // choice saves only the main reward.
                                                        if (args.getInt("index", 0) == DialogUtil.INDEX_VIDEO) {
                                                            DialogUtil.adguaDialog(mActivity, luckBean.getExtraReward().getRewardNum(), luckBean.getExtraReward().getRewardType(), new OnClickCallBackListener() {
                                                                @Override
                                                                public void onClickCallBack(Bundle args) {
                                                                    if (luckBean != null) {
                                                                        sendData1(luckBean.getExtraReward().getActivityid(), luckBean.getExtraReward().getRewardNum(), luckBean.getExtraReward().getRewardType());
                                                                    }
                                                                }
                                                            });

                                                        } else {
                                                            sendData(luckBean.getRewardNum(),0);
                                                        }
                                                    }
                                                });
                                            } else {
                                                if (luckBean != null) {
                                                    // Only after a watched video: a main reward of 50 is
                                                    // saved as 100.
                                                    sendData(luckBean.getRewardNum() * 2, 0);
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            // Video config missing or not confirmed: same extra-reward step as
                            // after a video, but with no doubling when there is no extra reward.
                            if (luckBean.getExtraReward() != null) {
                                int type = 0;
                                if (luckBean.getExtraReward().getRewardType() == 1) {
                                    //红包
                                    type = 1;
                                }
                                AdBean videoAd = ADCommon.getGuaVideoAd();
                                DialogUtil.hongbaoDialog(mActivity, videoAd, type, new OnClickCallBackListener() {
                                    @Override
                                    public void onClickCallBack(Bundle args) {
                                        if (args.getInt("index", 0) == DialogUtil.INDEX_VIDEO) {
                                            DialogUtil.adguaDialog(mActivity, luckBean.getExtraReward().getRewardNum(), luckBean.getExtraReward().getRewardType(), new OnClickCallBackListener() {
                                                @Override
                                                public void onClickCallBack(Bundle args) {
                                                    if (luckBean != null) {
                                                        sendData1(luckBean.getExtraReward().getActivityid(), luckBean.getExtraReward().getRewardNum(), luckBean.getExtraReward().getRewardType());
                                                    }
                                                }
                                            });

                                        } else {
                                            sendData(luckBean.getRewardNum(), 0);
                                        }
                                    }
                                });
                            } else {
                                if (luckBean != null) {
                                    sendData(luckBean.getRewardNum(), 0);
                                }
                            }
                        }

                    } else {
                        // The user did not pick the video in the like-ad dialog: same extra-reward
                        // step, and the main reward is saved at its single value.
                        if (luckBean.getExtraReward() != null) {
                            int type = 0;
                            if (luckBean.getExtraReward().getRewardType() == 1) {
                                //红包
                                type = 1;
                            }
                            AdBean adBean = ADCommon.getGuaVideoAd();
                            DialogUtil.hongbaoDialog(mActivity, adBean, type, new OnClickCallBackListener() {
                                @Override
                                public void onClickCallBack(Bundle args) {
                                    if (args.getInt("index", 0) == DialogUtil.INDEX_VIDEO) {
                                        DialogUtil.adguaDialog(mActivity, luckBean.getExtraReward().getRewardNum(), luckBean.getExtraReward().getRewardType(), new OnClickCallBackListener() {
                                            @Override
                                            public void onClickCallBack(Bundle args) {
                                                if (luckBean != null) {

                                                    sendData1(luckBean.getExtraReward().getActivityid(), luckBean.getExtraReward().getRewardNum(), luckBean.getExtraReward().getRewardType());
                                                }
                                            }
                                        });

                                    } else {
                                        sendData( luckBean.getRewardNum(), 0);
                                    }
                                }
                            });
                        } else {
                            if (luckBean != null) {
                                sendData(luckBean.getRewardNum(), 0);
                            }
                        }
                    }
                }
            });
        } else if (actId.endsWith("person/saveMyReward1")) {
            // Once the extra reward is stored, the single main reward is saved, and that success
            // reloads the card.
            sendData(luckBean.getRewardNum(), 0);
        }
    }

    @Override

    public void onFailureCallBack(String failureMsg, String actId) {
        // Failures get no handling here beyond the base class, so the cards, the timer and
        // luckBean stay as they were.
        super.onFailureCallBack(failureMsg, actId);
    }

    @Override
    public void onClick(View v) {

    }

    private int timeIndex;
    /**
     * Running countdown to the next scratch, or null when none is running.
     */
    private CountDownTimer timer;

    /**
     * Starts the countdown to the next scratch only when no timer exists and there is time left,
     * so a caller that wants a fresh countdown must cancel the old timer and set it to null first,
     * as the scratch-info success handler does. The time is in milliseconds and the display ticks
     * every 100 ms.
     */
    private void startTime(long time) {
        if (timer == null && time > 0) {
            timer = new CountDownTimer(time, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //用来计算天
                    long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                    //用来计算小时
                    long dayLast = (millisUntilFinished - daysToMillis(day));
                    long h = dayLast / (1000 * 60 * 60);
                    // Milliseconds left after whole hours are removed. For example, 3725000 ms
                    // gives h = 1, hourLast = 125000, then m = 2 and s = 5, shown as "01:02:05".
                    long hourLast = dayLast - h * (1000 * 60 * 60);
                    long m = hourLast / (1000 * 60);
                    long s = (hourLast - m * (1000 * 60)) / 1000;
                    String sm = "";
                    String ss = "";
                    // Minutes and seconds below ten get a leading zero, so 7 shows as "07" and 12
                    // as "12".
                    if (m > 9) {
                        sm = m + "";
                    } else {
                        sm = "0" + m;
                    }
                    if (s > 9) {
                        ss = s + "";
                    } else {
                        ss = "0" + s;
                    }
                    // Whole days count as 24 hours each, and hours below ten get a leading zero,
                    // so 5 hours shows as "05", 12 hours as "12" and a day and an hour as "25".
                    h += day * 24;
                    tv_time.setText((h > 9 ? "" : "0") + h + ":" + sm + ":" + ss);

                }

                @Override
                public void onFinish() {
                    // When the countdown ends, only the first card is covered again. The reload's
                    // success cancels this finished timer, nulls it and starts the next one.
                    scratch_view.mask();
                    luckData();
                }
            };
            timer.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads the card again and starts a new countdown.
        if (timer != null) {
            // Stops ticks from writing to the old view's tv_time. The field keeps the cancelled
            // timer until the next scratch-info answer cancels it, nulls it and replaces it.
            timer.cancel();
        }
    }

    /**
     * The arithmetic runs in long because days is long. For example 2 days gives 172800000 ms.
     */
    private long daysToMillis(long days) {
        return days * 24 * 60 * 60 * 1000;
    }
}
