/*
 * Runs a daily idiom-guessing screen: it fetches one question from the server, lays out the puzzle
 * grid and a grid of candidate characters, and checks a tapped character against the answer. A
 * right or wrong pick opens an ad dialog whose callback posts the result with a reward multiplier.
 * The reply stores the new coin total, requests the next question and slides in a coin banner.
 * Both requests share one success callback, told apart by the suffix of the request id, while
 * fields carry the current question, the tries that gate taps and the flags for doubled rewards
 * and skipped rest videos between steps.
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
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.guess.adapter.AnswerGridAdapter;
import com.lanvibex.bbyj.module.guess.adapter.QuestionGridAdapter;
import com.lanvibex.bbyj.module.guess.api.GuessApi;
import com.lanvibex.bbyj.module.guess.bean.WordBean;
import com.lanvibex.bbyj.module.guess.response.WordResponse;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.module.pub.bean.CoinsBean;
import com.lanvibex.bbyj.module.pub.response.CoinsResponse;
import com.lanvibex.bbyj.widget.GridViewForScrollView;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;
import com.lanvibex.library_base.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜题页面
 */
public class GuessFragment extends BaseFragment {

    /**
     * Root view inflated in onCreateView; every lookup in initView reads from it, so initView must
     * run after inflation.
     */
    private View mView;
    private GridViewForScrollView gv_question, gv_answer;
    /**
     * Cells of the puzzle grid, rebuilt by GuessUtil from each question and cleared first so no
     * cells of the previous question remain.
     */
    private List<String> questList = new ArrayList<>();
    /**
     * One single-character string per character of the question's confuse word, in order, so a
     * tapped grid position indexes straight into this list; a four-character confuse word gives
     * positions 0 to 3.
     */
    private List<String> answerList = new ArrayList<>();
    private QuestionGridAdapter questAdapter;
    private AnswerGridAdapter answerAdapter;
    private FrameLayout framelayout;
    /**
     * Current question; null until the first question reply and replaced by every later one. The
     * tap handler and setGuess read it.
     */
    private WordBean wordBean;
    private TextView tv_times, tv_right_times, tv_all;
    private ImageView img_day;
    private LinearLayout rel_all;
    /**
     * Set just before setGuess when the reward is being doubled, so the saveDruckLuck reply shows
     * the second reward dialog before the coin animation; that reply and the wrong-answer video
     * path reset it to false.
     */
    private boolean rewardDoubled = false;
    /**
     * Cached balance shown by showAnim; loaded from DataModule on creation and whenever the page
     * is shown again, and overwritten by each saveDruckLuck reply.
     */
    private int mycoins;  //元宝
    /**
     * Tries left today, parsed from the last question reply; it stays 0 until then, so taps before
     * the first reply only show the "all done" toast.
     */
    private int remainTimes = 0;
    /**
     * True after a wrong answer, so the question reply that follows skips the rest video; a right
     * answer sets it back to false.
     */
    private boolean skipRestVideo = false;
    /**
     * Created in bindData; the tap callbacks and the question reply use it, so they depend on
     * bindData having run.
     */
    private AdUtil adUtil;
    private TTFullScreenVideoAd mttFullVideoAd;
    private TTRewardVideoAd mttRewardVideoAd;
    StatisticsUtil statisticsUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_guess, container, false);
        mycoins = DataModule.getInstance().getMoney();

        initView();
        initValidata();
        initListener();
        bindData();
        return mView;
    }

    @Override
    public void onClick(View view) {
        // Only img_day registers this fragment as its click listener.
        switch (view.getId()) {
            case R.id.img_day:
                img_day.setVisibility(View.GONE);
                // With no coins there is nothing to count up, so only a toast appears.
                if (mycoins > 0) {
                    showAnim(mycoins);
                } else {
                    ToastUtils.showShort("快去玩游戏领奖励吧！");
                }
                break;
        }
    }

    private int width;

    @Override
    public void initView() {
        gv_question = mView.findViewById(R.id.gv_question);
        gv_answer = mView.findViewById(R.id.gv_answer);
        framelayout = mView.findViewById(R.id.framelayout);
        tv_times = mView.findViewById(R.id.tv_times);
        tv_right_times = mView.findViewById(R.id.tv_right_times);
        rel_all = mView.findViewById(R.id.rel_all);
        img_day = mView.findViewById(R.id.img_day);
        tv_all = mView.findViewById(R.id.tv_all);

        // Returning false from both listener methods keeps Glide's default handling, so the image
        // view still receives the loaded drawable or the error.
        Glide.with(mActivity)
                .load(R.raw.img_day_j)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(img_day);
    }

    @Override
    public void initValidata() {
        statisticsUtil = new StatisticsUtil(mActivity);
    }

    @Override
    public void initListener() {
        img_day.setOnClickListener(this);
        gv_answer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remaining tries come from the server reply, so the check also blocks taps once
                // the server reports zero left.
                if (remainTimes <= 0) {
                    ToastUtils.showShort("今天已经答完所有的题了，明天再来吧！");
                } else {
                    //判断选的字是否是答案
                    if (answerList.get(position).equals(wordBean.getAnswer())) {
                        //如果是，则领取奖励
                        skipRestVideo = false;
                        // The picked character is compared with the whole answer string, so this
                        // branch is taken only when the answer is exactly that one character.
                        AdBean guessRightLikeAd = ADCommon.getGuessRightLikeAd();
                        // Dialog type 1 shows the question's reward. The video choice plays the
                        // double-reward video and, once it reports back, posts with multiplier 2;
                        // any other choice, or no enabled double ad, posts with multiplier 1.
                        DialogUtil.adAutoDialog(mActivity, guessRightLikeAd, 1, "继续答题", wordBean.getRewardNum(), new OnClickCallBackListener() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {
                                int index = bundle.getInt("index", 0);
                                if (index == DialogUtil.INDEX_VIDEO) {
                                    AdBean guessRightDoubleAd = ADCommon.getGuessRightDoubleAd();
                                    if (guessRightDoubleAd != null && guessRightDoubleAd.getSetConfirm().equals("1")) {
                                        adUtil.loadJVideoAd(guessRightDoubleAd, TTAdConstant.VERTICAL, guessRightDoubleAd.getAdvposId(), new OnLoadVideoCallBackListener() {
                                            @Override
                                            public void onLoadCallBack(Bundle args) {
                                                rewardDoubled = true;
                                                setGuess(2);
                                            }
                                        });
                                    } else {
                                        setGuess(1);
                                    }
                                } else {
                                    setGuess(1);
                                }
                            }
                        });
                    } else {
                        /**
                         * 如果答案错误，则显示正确答案
                         */
                        skipRestVideo = true;
                        // Wrong answer: dialog type 3 shows the correct answer with 10 as its
                        // amount.
                        AdBean guessWrongLikeAd = ADCommon.getGuessWrongLikeAd();
                        // Only the video choice leads on: the result posts with multiplier 1,
                        // after the video if the double ad is enabled or at once if not; any other
                        // choice posts nothing, so the same question stays.
                        DialogUtil.adAutoDialog(mActivity, guessWrongLikeAd, 3, wordBean.getAnswer(), 10, new OnClickCallBackListener() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {
                                int index = bundle.getInt("index", 0);
                                if (index == DialogUtil.INDEX_VIDEO) {
                                    AdBean guessRightDoubleAd = ADCommon.getGuessRightDoubleAd();
                                    if (guessRightDoubleAd != null && guessRightDoubleAd.getSetConfirm().equals("1")) {
                                        adUtil.loadJVideoAd(guessRightDoubleAd, TTAdConstant.VERTICAL, guessRightDoubleAd.getAdvposId(), new OnLoadVideoCallBackListener() {
                                            @Override
                                            public void onLoadCallBack(Bundle args) {
                                                // Keeps the reply on the single-reward path with no
                                                // second dialog.
                                                rewardDoubled = false;
                                                setGuess(1);
                                            }
                                        });
                                    } else {
                                        setGuess(1);
                                    }
                                }
                            }
                        });
                    }
                }

            }
        });
    }

    @Override
    public void bindData() {
        // Banner width is the display width minus 28 dp converted to pixels.
        width = mActivity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(mActivity, 28);
        adUtil = new AdUtil(mActivity);

        AdBean guessBottomAd = ADCommon.getGuessBottomAd();
        // An ad is loaded only when its bean exists and setConfirm is "1"; every video below uses
        // the same test.
        if (guessBottomAd != null && guessBottomAd.getSetConfirm().equals("1")) {
            adUtil.loadAutoBannerAd(guessBottomAd.getManisCode(), guessBottomAd.getAdvposId(), width, framelayout);
        }

        getGuess();
    }

    /**
     * Asks for the next question for this user under activity id 22; the reply is routed by its
     * request id in onSuccessCallBack.
     */
    private void getGuess() {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(22);
        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("idiom/queryIdiomSequence");
        RequestAPIUtil.getRestAPI(GuessApi.class)
                .idiomSequence(baseRequest)
                .enqueue(getCallBack("idiom/queryIdiomSequence", false));
    }

    /**
     * Posts the outcome of the current question, identified by its serioId, with doubleTimes 1 or
     * 2; wordBean is non-null here because a tap gets past the remainTimes guard only after a
     * question reply set it.
     */
    private void setGuess(int doubleTimes) {
        BaseRequest baseRequest = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(22);
        requestBean.setDoubleTimes(doubleTimes);
        requestBean.setId(wordBean.getSerioId());
        baseRequest.setDataParams(requestBean);
        baseRequest.setActId("scratch/saveDruckLuck");
        RequestAPIUtil.getRestAPI(GuessApi.class)
                .saveDruckRequest(baseRequest)
                .enqueue(getCallBack("scratch/saveDruckLuck", false));
    }

    @Override
    public <T> void onSuccessCallBack(T response, String requestID) {
        super.onSuccessCallBack(response, requestID);
        // Each request id here matches the one passed to getCallBack, so endsWith selects the
        // handler.
        if (requestID.endsWith("idiom/queryIdiomSequence")) {
            WordResponse wordResponse = (WordResponse) response;
            wordBean = wordResponse.getData();
            // A reply without a question leaves no answer to take until the next one.
            remainTimes = 0;
            // A reply with no question leaves the grids showing the previous question, but
            // remainTimes is already 0, so taps are refused.
            if (wordBean != null) {
                // Both lists are cleared before refilling, because the new adapters take these
                // same list objects.
                questList.clear();
                answerList.clear();
                //显示问题词
                questList.addAll(GuessUtil.getGameList(wordBean.getFirstColumn(),
                        wordBean.getSecondColumn(), wordBean.getAnswer()));
                //设置答案
                questAdapter = new QuestionGridAdapter(mActivity);
                questAdapter.setListAnswer(questList, wordBean.getAnswer());
                gv_question.setAdapter(questAdapter);

                //显示选项词
                for (int i = 0; i < wordBean.getConfuseWord().length(); i++) {
                    // Appending the char to an empty string turns it into a one-character string.
                    answerList.add(wordBean.getConfuseWord().charAt(i) + "");    //填充选项
                }

                //填充完毕后刷新选项View
                answerAdapter = new AnswerGridAdapter(mActivity, answerList);
                gv_answer.setAdapter(answerAdapter);

                tv_times.setText("今日剩余答题次数" + StringUtils.StrTrimInt(wordBean.getRemainTimes()));
                tv_right_times.setText("今日答对次数" + wordBean.getRightAnswerTimes());
                // Parsed after the adapters are set, so the tap guard opens only once the grids
                // show the new question.
                remainTimes = StringUtils.StrTrimInt(wordBean.getRemainTimes());
                // Examples: 49 and 14 trigger the rest video; 50, 13 and 0 do not.
                if (remainTimes != 50 && remainTimes != 0 && remainTimes % 7 == 0) {
                    /**
                     * 剩余次数不是50和0且为7的倍数时看广告
                     */
                    if (!skipRestVideo) {
                        AdBean guessRightDoubleAd = ADCommon.getGuessRightDoubleAd();
                        if (guessRightDoubleAd != null && guessRightDoubleAd.getSetConfirm().equals("1")) {
                            ToastUtils.showShort("看个视频休息一下再答题吧!");
                            // The empty callback means the video is only a pause and posts
                            // nothing.
                            adUtil.loadJVideoAd(guessRightDoubleAd, TTAdConstant.VERTICAL, guessRightDoubleAd.getAdvposId(), new OnLoadVideoCallBackListener() {
                                @Override
                                public void onLoadCallBack(Bundle args) {

                                }
                            });
                        }
                    }
                }
            }
        } else if (requestID.endsWith("scratch/saveDruckLuck")) {
            CoinsResponse coinsResponse = (CoinsResponse) response;
            CoinsBean coinsBean = coinsResponse.getData();
            // The same parsed total goes to mycoins and to DataModule, so reloading on show reads
            // back the value this reply set.
            mycoins = StringUtils.StrTrimInt("" + coinsBean.getMyTotalCoins());
            DataModule.getInstance().saveMoney(StringUtils.StrTrimInt("" + coinsBean.getMyTotalCoins()));
            // The next question is requested at once, regardless of the dialog below.
            getGuess();
            if (rewardDoubled) {
                /**
                 * 正确拆两个奖励
                 */
                AdBean guessRightLikeAd = ADCommon.getGuessRightLikeAd();
                // Dialog type 0 shows the reward again, and the coin animation waits until it is
                // closed.
                DialogUtil.adAutoDialog(mActivity, guessRightLikeAd, 0, "继续答题", wordBean.getRewardNum(), new OnClickCallBackListener() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        img_day.setVisibility(View.GONE);
                        showAnim(mycoins);
                    }
                });
                // Reset right after the dialog opens, not in its callback, so the next single
                // reward takes the plain path.
                rewardDoubled = false;
            } else {
                img_day.setVisibility(View.GONE);
                showAnim(mycoins);
            }
        }
    }

    /**
     * Only delegates to the base class; nothing is retried here, so the question and counters stay
     * as they were.
     */
    @Override
    public void onFailureCallBack(String reason, String requestID) {
        super.onFailureCallBack(reason, requestID);
    }

    /**
     * Counts tv_all from 0 to the balance, slides the banner in, holds it, slides it out and
     * finally shows the icon again. The parameter shadows the field, and callers pass the field's
     * current value.
     */
    private void showAnim(final int mycoins) {
        AppUtil.autoIncrement(tv_all, 0, mycoins, 1000);
        rel_all.setVisibility(View.VISIBLE);
        final Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.in_from_right_long);
        rel_all.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                /**
                 * 倒计时
                 */
                CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // Hiding the banner and starting the exit animation happen in the same
                        // step.
                        rel_all.setVisibility(View.GONE);
                        final Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.out_to_left_long);
                        rel_all.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The icon comes back only when the exit animation ends, so it is
                                // never visible while the banner is up.
                                img_day.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                };
                // A timer with 1000 ms total and a 1000 ms interval simply holds the banner for
                // one second; its onTick does nothing.
                countDownTimer.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Hiding or showing a fragment through a transaction does not call onResume or onPause, so
     * page tracking is paired here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            MobclickAgent.onPageEnd("GuessFragment");
        } else {
            MobclickAgent.onPageStart("GuessFragment");
            /**
             * 重新获取元宝数
             */
            mycoins = DataModule.getInstance().getMoney();
        }
    }

    /**
     * onResume and onPause pair page start and page end for the normal lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GuessFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GuessFragment");
    }
}
