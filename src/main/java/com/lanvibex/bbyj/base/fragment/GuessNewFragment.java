/*
 * Runs one idiom-guessing screen. It fetches the user's current puzzle sequence from the server,
 * then fills a progress bar, level labels, a question grid and a grid of candidate characters from
 * it. A tap on a candidate opens a reward dialog if it is correct, or a reveal/give-up dialog if
 * it is wrong, and some choices play a video ad before saving. Every request is sent through
 * getCallBack with an action id, and onSuccessCallBack routes each reply by the URL suffix. Saving
 * a reward or giving up triggers a new fetch, which replaces guessBean, wordBean and both grid
 * adapters for the next round.
 */
package com.lanvibex.bbyj.base.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.lanvibex.bbyj.Utils.DensityUtils;
import com.lanvibex.bbyj.Utils.DialogUtil;
import com.lanvibex.bbyj.Utils.GuessUtil;
import com.lanvibex.bbyj.Utils.OnClickCallBackListener;
import com.lanvibex.bbyj.Utils.OnLoadVideoCallBackListener;
import com.lanvibex.bbyj.Utils.StatisticsUtil;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.base.activity.MainActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.guess.adapter.AnswerGridAdapter;
import com.lanvibex.bbyj.module.guess.adapter.QuestionGridAdapter;
import com.lanvibex.bbyj.module.guess.api.GuessApi;
import com.lanvibex.bbyj.module.guess.bean.GuessBean;
import com.lanvibex.bbyj.module.guess.bean.WordBean;
import com.lanvibex.bbyj.module.guess.response.GuessResponse;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.widget.GridViewForScrollView;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;
import com.lanvibex.library_base.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GuessNewFragment extends BaseFragment {


    private ImageView img_day;
    private TextView tv_all, tv_ti, tv_lun, tv_level, tv_level_no;
    private ImageView img_ts;
    private LinearLayout rel_all;
    private ProgressBar progressbar_1;

    private GridViewForScrollView gv_question;
    private GridViewForScrollView gv_answer;

    private QuestionGridAdapter questAdapter;
    private AnswerGridAdapter answerAdapter;
    private FrameLayout framelayout;
    private WordBean wordBean;
    private List<String> questList = new ArrayList<>();// 问题词数组
    /**
     * Each entry is a one-character string cut from the confuse word, and its index matches the
     * answer grid position that the item click handler receives.
     */
    private List<String> answerList = new ArrayList<>();// 答案词数组
    private GuessBean guessBean;
    private AdUtil adUtil;
    private int width;
    /**
     * Read from DataModule when the view is created and when the fragment is shown again, then
     * overwritten by every successful sequence fetch; showAnim counts up to this value.
     */
    private int mycoins;
    private boolean rewardDoubled = false;
    private int remainTimes = 0;
    private boolean skipRestVideo = false;
    private TTRewardVideoAd mttRewardVideoAd;
    private TTFullScreenVideoAd mttFullVideoAd;

    StatisticsUtil statisticsUtil;

    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in mView because initView finds every widget through it. The call
        // order below matters: listeners need the views found first, and bindData creates adUtil,
        // which the click handlers use, before starting the first fetch.
        mView = inflater.inflate(R.layout.fragment_guess_new, container, false);
        //获取我的金币
        mycoins = DataModule.getInstance().getMoney();
        initView();
        initValidata();
        initListener();
        bindData();
        return mView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_day:
                // Before the first fetch succeeds guessBean is null, so a tap on the daily icon
                // does nothing until a sequence and its daily extra exist.
                if (null != guessBean && guessBean.getExtraDaily() != null) {
                    // An operaState of 1 picks the dialog whose callback switches the main tab
                    // host to tab index 2. Any other state shows the progress dialog with the
                    // current attend number and 0, and its callback does nothing.
                    if (guessBean.getExtraDaily().getOperaState() == 1) {
                        DialogUtil.JTaskDialog(mActivity, guessBean.getExtraDaily().getRewardNum(), new OnClickCallBackListener() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {
                                MainActivity.mTabHost.setCurrentTab(2);
                            }
                        });
                    } else {
                        DialogUtil.guessTaskDialog(mActivity, guessBean.getExtraDaily().getRewardNum(), guessBean.getCurrentattendnum(), 0, new OnClickCallBackListener() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {


                            }
                        });
                    }
                }

                break;
        }
    }

    @Override
    public void initView() {
        gv_question = mView.findViewById(R.id.gv_question);
        gv_answer = mView.findViewById(R.id.gv_answer);
        framelayout = mView.findViewById(R.id.framelayout);
        progressbar_1 = mView.findViewById(R.id.progressbar_1);
        rel_all = mView.findViewById(R.id.rel_all);
        img_day = mView.findViewById(R.id.img_day);


        tv_all = mView.findViewById(R.id.tv_all);
        tv_ti = mView.findViewById(R.id.tv_ti);
        tv_lun = mView.findViewById(R.id.tv_lun);
        tv_level = mView.findViewById(R.id.tv_level);
        tv_level_no = mView.findViewById(R.id.tv_level_no);
        img_ts = mView.findViewById(R.id.img_ts);


        // Both listener methods return false, so Glide still handles the failure and puts the
        // loaded drawable into img_day itself; the listener only observes.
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
    public void initValidata() {
        statisticsUtil = new StatisticsUtil(mActivity);
    }

    @Override
    public void initListener() {
        img_day.setOnClickListener(this);
        img_ts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A video load starts only when the double-reward ad config exists and its
                // setConfirm is exactly "1"; otherwise the tap does nothing. When the video
                // callback fires, the current idiom's answer is passed to the answer adapter
                // through setAnswer.
                AdBean bean = ADCommon.getGuessRightDoubleAd();
                if (null != bean && bean.getSetConfirm().equals("1")) {

                    adUtil.loadJVideoAd(bean, TTAdConstant.VERTICAL, bean.getAdvposId(), new OnLoadVideoCallBackListener() {
                        @Override
                        public void onLoadCallBack(Bundle bundle) {
                            rewardDoubled = false;
                            //激励视频播放结束之后的操作
                            answerAdapter.setAnswer(guessBean.getIdiom().getAnswer());
                        }
                    });
                }
            }
        });
        gv_answer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped string is a single character from answerList, and equals compares it
                // with the whole answer string, so the answer matches only when it is that one
                // character.
                String str = answerList.get(position);
                if (str.equals(wordBean.getAnswer())) {
                    //答对了
                    if (guessBean.getExtra() != null) {
                        //通关宝箱
                        DialogUtil.GuessBaoDialog(mActivity, guessBean.getExtra().getRewardNum(), new OnClickCallBackListener() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {
                                // The dialog reports the user's choice under the key "index", and
                                // a missing key reads as 0. Only INDEX_VIDEO leads toward an ad.
                                int index = bundle.getInt("index", 0);
                                if (index == DialogUtil.INDEX_VIDEO) {
                                    AdBean bean = ADCommon.getGuessRightDoubleAd();
                                    if (null != bean && bean.getSetConfirm().equals("1")) {


                                        // After the video, the extra's own activity id, reward
                                        // number and type go to sendData1. Its success branch then
                                        // calls sendData with the base reward, so this path saves
                                        // two rewards one after the other.
                                        adUtil.loadJVideoAd(bean, TTAdConstant.VERTICAL, bean.getAdvposId(), new OnLoadVideoCallBackListener() {
                                            @Override
                                            public void onLoadCallBack(Bundle bundle) {
                                                rewardDoubled = true;
                                                //激励视频播放结束之后的操作
                                                sendData1(guessBean.getExtra().getActivityid(), guessBean.getExtra().getRewardNum(), guessBean.getExtra().getRewardType());

                                            }
                                        });
                                    } else {
                                        // Without a confirmed ad config, only the base reward of
                                        // the sequence is saved and no video plays.
                                        sendData(guessBean.getRewardNum(), guessBean.getRewardType());
                                    }
                                } else {
                                    sendData(guessBean.getRewardNum(), guessBean.getRewardType());
                                }
                            }
                        });


                    } else {
                        //答对翻倍
                        skipRestVideo = false;
                        // Resetting skipRestVideo here and setting it on the wrong branch keeps
                        // the flag matching the result of the latest tap.
                        AdBean guessRightLikeAd = ADCommon.getGuessRightLikeAd();
                        DialogUtil.adguessDialog(mActivity, guessRightLikeAd, 1, "继续答题", guessBean.getRewardNum(), new OnClickCallBackListener() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {
                                int index = bundle.getInt("index", 0);
                                if (index == DialogUtil.INDEX_VIDEO) {
                                    AdBean bean = ADCommon.getGuessRightDoubleAd();
                                    if (null != bean && bean.getSetConfirm().equals("1")) {


                                        adUtil.loadJVideoAd(bean, TTAdConstant.VERTICAL, bean.getAdvposId(), new OnLoadVideoCallBackListener() {
                                            @Override
                                            public void onLoadCallBack(Bundle bundle) {
                                                rewardDoubled = true;
                                                //激励视频播放结束之后的操作
                                                sendData(guessBean.getRewardNum() * 2, guessBean.getRewardType());
                                            }
                                        });
                                    } else {
                                        sendData(guessBean.getRewardNum(), guessBean.getRewardType());
                                    }
                                } else {
                                    sendData(guessBean.getRewardNum(), guessBean.getRewardType());

                                }
                            }
                        });
                    }

                } else {

                    skipRestVideo = true;
                    //答错了
                    AdBean guessWrongLikeAd = ADCommon.getGuessWrongLikeAd();

                    // The wrong-answer dialog gets mode 3, the correct answer text and a fixed
                    // amount of 10, unlike the correct-answer dialog, which gets mode 1 and the
                    // sequence's reward number.
                    DialogUtil.adguessDialog(mActivity, guessWrongLikeAd, 3, wordBean.getAnswer(), 10, new OnClickCallBackListener() {
                        @Override
                        public void onClickCallBack(Bundle bundle) {

                            int index = bundle.getInt("index", 0);
                            if (index == DialogUtil.INDEX_VIDEO) {
                                AdBean bean = ADCommon.getGuessRightDoubleAd();
                                if (null != bean && bean.getSetConfirm().equals("1")) {

                                    adUtil.loadJVideoAd(bean, TTAdConstant.VERTICAL, bean.getAdvposId(), new OnLoadVideoCallBackListener() {
                                        @Override
                                        public void onLoadCallBack(Bundle bundle) {
                                            rewardDoubled = false;
                                            //激励视频播放结束之后的操作
                                            answerAdapter.setAnswer(guessBean.getIdiom().getAnswer());
                                        }
                                    });
                                }

                            } else {
                                //失败弹窗
                                DialogUtil.failGuessDialog(mActivity, 10 - guessBean.getProgress(), new OnClickCallBackListener() {
                                    @Override
                                    public void onClickCallBack(Bundle bundle) {

                                        int index = bundle.getInt("index", 0);
                                        if (index == DialogUtil.INDEX_VIDEO) {

                                            AdBean bean = ADCommon.getGuessRightDoubleAd();
                                            if (null != bean && bean.getSetConfirm().equals("1")) {

                                                adUtil.loadJVideoAd(bean, TTAdConstant.VERTICAL, bean.getAdvposId(), new OnLoadVideoCallBackListener() {
                                                    @Override
                                                    public void onLoadCallBack(Bundle bundle) {

                                                        rewardDoubled = false;
                                                        //激励视频播放结束之后的操作
                                                        answerAdapter.setAnswer(guessBean.getIdiom().getAnswer());
                                                    }
                                                });
                                            }
                                        } else {
                                            // Declining the video in the fail dialog gives up the
                                            // challenge, and the success branch for that action
                                            // fetches a fresh sequence.
                                            failData();
                                        }


                                    }
                                });
                            }
                        }
                    });

                }
            }
        });

    }


    @Override
    public void bindData() {
        // The banner width is the display width less the pixel value dip2px returns for 28; if
        // that value is 84, a 1080-pixel-wide display gives 996.
        width = mActivity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(mActivity, 28);
        adUtil = new AdUtil(mActivity);

        AdBean bean = ADCommon.getGuessBottomAd();
        // The bottom banner loads only when its config exists with setConfirm "1"; otherwise
        // framelayout stays empty.
        if (null != bean && bean.getSetConfirm().equals("1")) {
            adUtil.loadAutoBannerAd(bean.getManisCode(), bean.getAdvposId(), width, framelayout);
        }
        // The fetch runs last, after adUtil exists, so any ad path reached from a tap on the
        // loaded grids has its helper.
        getGuess();

    }

    /**
     * Sends the uuid with a fixed activity id of 22. The same action string goes to getCallBack so
     * onSuccessCallBack can recognise the reply by its URL suffix.
     */
    private void getGuess() {
        BaseRequest request = new BaseRequest();
        RequestBean dataParams = new RequestBean();
        dataParams.setUuid(ADCommon.getUuid());
        dataParams.setActivityid(22);
        request.setDataParams(dataParams);
        request.setActId("idiom/queryUserIdiomSequence");

        RequestAPIUtil.getRestAPI(GuessApi.class).idiomNewSequence(request).enqueue(getCallBack("idiom/queryUserIdiomSequence", false));

    }


    /**
     * Reads the activity id from the current guessBean, so it needs a loaded sequence. On success
     * the sequence is fetched again and the coin animation plays.
     */
    private void sendData(int rewardNum, int rewardType) {
        BaseRequest request = new BaseRequest();
        RequestBean dataParams = new RequestBean();
        dataParams.setUuid(ADCommon.getUuid());
        dataParams.setActivityid(guessBean.getActivityid());
        dataParams.setRewardNum(rewardNum);
        dataParams.setRewardType(rewardType);
        request.setDataParams(dataParams);
        request.setActId("person/saveMyReward");

        RequestAPIUtil.getRestAPI(GuessApi.class).saveRewardRequest(request).enqueue(getCallBack("person/saveMyReward", false));
    }

    /**
     * Takes the activity id as an argument instead of reading it from guessBean, and uses its own
     * action string, so its reply is routed to a different branch from sendData.
     */
    private void sendData1(int activityid, int rewardNum, int rewardType) {
        BaseRequest request = new BaseRequest();
        RequestBean dataParams = new RequestBean();
        dataParams.setUuid(ADCommon.getUuid());
        dataParams.setActivityid(activityid);
        dataParams.setRewardNum(rewardNum);
        dataParams.setRewardType(rewardType);
        request.setDataParams(dataParams);
        request.setActId("person/saveMyReward1");

        RequestAPIUtil.getRestAPI(GuessApi.class).saveRewardRequest1(request).enqueue(getCallBack("person/saveMyReward1", false));
    }

    /**
     * Sends only the uuid, with no activity id or reward fields.
     */
    private void failData() {

        BaseRequest request = new BaseRequest();
        RequestBean dataParams = new RequestBean();
        dataParams.setUuid(ADCommon.getUuid());
        request.setDataParams(dataParams);
        request.setActId("idiom/giveUpChallenge");

        RequestAPIUtil.getRestAPI(GuessApi.class).giveUp(request).enqueue(getCallBack("idiom/giveUpChallenge", false));
    }

    @Override
    public <T> void onSuccessCallBack(T response, String url) {
        super.onSuccessCallBack(response, url);
        // The suffix checks do not overlap: "person/saveMyReward1" does not end with
        // "person/saveMyReward" because of the trailing 1, so each reward save reaches only its
        // own branch.
        if (url.endsWith("idiom/queryUserIdiomSequence")) {
            GuessResponse bean = (GuessResponse) response;
            guessBean = bean.getData();

            // The coin total is stored through its string form passed to StrTrimInt, while mycoins
            // takes the int directly.
            DataModule.getInstance().saveMoney(StringUtils.StrTrimInt("" + guessBean.getMyTotalCoins()));

            mycoins = guessBean.getMyTotalCoins();
            // The bar's maximum is the round length and its value is the progress; proRound 10
            // with progress 3 shows a third-filled bar and the label "3/10题".
            progressbar_1.setMax(guessBean.getProRound());
            progressbar_1.setProgress(guessBean.getProgress());
            wordBean = guessBean.getIdiom();

            tv_level.setText("" + guessBean.getNextPos());
            tv_lun.setText("再挑战" + guessBean.getNextNum() + "轮升级：");
            tv_level_no.setText("" + guessBean.getCurrentPos());
            tv_ti.setText(guessBean.getProgress() + "/" + guessBean.getProRound() + "题");

            // When the sequence has no idiom, the lists and adapters from the previous round stay
            // in place, because the clearing and rebuilding happen only inside this block.
            if (null != wordBean) {
                // Both lists are fields reused across fetches, so without clearing, characters
                // from the previous round would remain in the new grids.
                questList.clear();
                answerList.clear();
                //问题文字

                questList.addAll(GuessUtil.getGameList(wordBean.getFirstColumn(), wordBean.getSecondColumn(), wordBean.getAnswer()));
                questAdapter = new QuestionGridAdapter(mActivity);

                questAdapter.setListAnswer(questList, wordBean.getAnswer());

                gv_question.setAdapter(questAdapter);

                // Each character of the confuse word becomes one grid cell, so a confuse word of
                // four characters gives four entries at positions 0 to 3.
                for (int i = 0; i < wordBean.getConfuseWord().length(); i++) {
                    answerList.add(wordBean.getConfuseWord().charAt(i) + "");
                }

                // A new adapter is built on every fetch instead of updating the old one, so
                // answerAdapter always points at the grid currently shown.
                answerAdapter = new AnswerGridAdapter(mActivity, answerList);
                gv_answer.setAdapter(answerAdapter);
                remainTimes = StringUtils.StrTrimInt(wordBean.getRemainTimes());
            }

        } else if (url.endsWith("person/saveMyReward")) {
            // The refresh request has only just been queued, so showAnim counts to the mycoins
            // value set by the previous fetch. The daily icon stays hidden until the slide-out
            // animation ends.
            getGuess();
            img_day.setVisibility(View.GONE);
            showAnim(mycoins);
        } else if (url.endsWith("person/saveMyReward1")) {

            // Second step of the chest path: once the extra reward is saved, the base reward is
            // saved, and that reply leads to the refresh and animation above.
            sendData(guessBean.getRewardNum(), guessBean.getRewardType());

        } else if (url.endsWith("idiom/giveUpChallenge")) {
            getGuess();
        }
    }

    @Override
    public void onFailureCallBack(String msg, String url) {
        // Failures are left to the base class; no field or view here changes, so the screen keeps
        // the last loaded round.
        super.onFailureCallBack(msg, url);
    }

    private void showAnim(int coins) {

        // tv_all is counted from 0 up to coins by AppUtil.autoIncrement, with 1000L as the
        // duration argument, while the panel slides in.
        AppUtil.autoIncrement(tv_all, 0, coins, 1000L);

        rel_all.setVisibility(View.VISIBLE);


        Animation animtion = AnimationUtils.loadAnimation(mActivity, R.anim.in_from_right_long);
        rel_all.startAnimation(animtion);
        animtion.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A one-second timer with a one-second interval keeps the panel on screen for
                // about a second after the slide-in, then onFinish starts the slide-out.
                CountDownTimer timer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // The panel is hidden before the slide-out starts. When that animation
                        // ends, the daily icon comes back, undoing the GONE set in the reward
                        // branch of onSuccessCallBack.
                        rel_all.setVisibility(View.GONE);

                        Animation animtion = AnimationUtils.loadAnimation(mActivity, R.anim.out_to_left_long);
                        rel_all.startAnimation(animtion);

                        animtion.setAnimationListener(new Animation.AnimationListener() {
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
                };
                timer.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * 隐藏fragment和显示fragment会调用此方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding and showing this fragment is reported as page end and page start under
        // "GuessFragment", alongside the same calls in onResume and onPause.
        if (hidden) {
            MobclickAgent.onPageEnd("GuessFragment");
        } else {
            MobclickAgent.onPageStart("GuessFragment");
            //获取我的金币
            mycoins = DataModule.getInstance().getMoney();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking here pairs with onPause, so each resume is closed by one page end when the
        // fragment pauses.
        MobclickAgent.onPageStart("GuessFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GuessFragment");
    }
}
