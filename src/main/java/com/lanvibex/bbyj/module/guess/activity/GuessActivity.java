/*
 * Runs a character-guessing puzzle screen. It fetches a puzzle and fills the clue grid and the
 * candidate grid. When the user taps a candidate, it compares that candidate with the answer and
 * shows a reward dialog, which may lead to a rewarded video. It then posts the result. onCreate
 * calls initView, initValidata, initListener and bindData in that order; bindData creates adUtil
 * before requesting the first puzzle. Each save response stores the new coin total, requests the
 * next puzzle and plays a coin-count animation. wordBean, remainTimes, rewardDoubled and
 * skipRestVideo carry state between these asynchronous callbacks.
 */
package com.lanvibex.bbyj.module.guess.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.DensityUtils;
import com.lanvibex.bbyj.Utils.DialogUtil;
import com.lanvibex.bbyj.Utils.GuessUtil;
import com.lanvibex.bbyj.Utils.OnClickCallBackListener;
import com.lanvibex.bbyj.Utils.OnLoadVideoCallBackListener;
import com.lanvibex.bbyj.Utils.StatisticsUtil;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.Utils.ToastUtils;
import com.lanvibex.bbyj.base.activity.BaseActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.guess.adapter.AnswerGridAdapter;
import com.lanvibex.bbyj.module.guess.adapter.QuestionGridAdapter;
import com.lanvibex.bbyj.module.guess.api.GuessApi;
import com.lanvibex.bbyj.module.guess.bean.WordBean;
import com.lanvibex.bbyj.module.guess.response.WordResponse;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.module.pub.response.CoinsResponse;
import com.lanvibex.bbyj.widget.GridViewForScrollView;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.library_base.http.BaseRequest;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.library_base.http.RequestBean;
import com.lanvibex.library_base.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class GuessActivity extends BaseActivity {
    private GridViewForScrollView gv_question;
    private GridViewForScrollView gv_answer;
    private FrameLayout framelayout;
    private QuestionGridAdapter questAdapter;
    private AnswerGridAdapter answerAdapter;
    /**
     * Both lists are reused for every puzzle: they are cleared and refilled each time, and new
     * adapters are built over them.
     */
    private List<String> questList = new ArrayList<>();
    private List<String> answerList = new ArrayList<>();
    private StatisticsUtil statisticsUtil;
    private WordBean wordBean;
    private TextView tv_times;  //今日剩余答题次数
    /**
     * Acts as the gate in the click handler. It is set from the server for each puzzle, and it is
     * reset to 0 before the null check, so a tap can only pass the gate while wordBean is
     * non-null.
     */
    private int remainTimes = 0;//今日剩余答题次数
    /**
     * Starts from the amount cached in DataModule. Each save response replaces it with the server
     * total, and showAnim counts up to it.
     */
    private int mycoins;
    private int width;//广告的宽度
    private AdUtil adUtil;
    /**
     * Becomes true only after the video callback of a correct answer's double reward. The
     * save-response branch reads it to show an extra dialog and then clears it.
     */
    private boolean rewardDoubled = false;
    private TextView tv_right_times; //答题正确次数
    private LinearLayout rel_all;
    private TextView tv_all;
    private ImageView img_day;
    /**
     * True after a wrong answer and false after a correct one. It stops the rest-break video from
     * starting on the puzzle that follows a wrong answer.
     */
    private boolean skipRestVideo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        this.setSupportActionBar(toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        ImageView back = toolbar.findViewById(R.id.img_back);
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        // Read before the views are set up, so the first tap on img_day already has a coin value
        // to animate.
        mycoins = DataModule.getInstance().getMoney();

        initView();
        initValidata();
        initListener();
        bindData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Result code 101 is set before finish so the calling screen can read it.
                setResult(101);
                GuessActivity.this.finish();

                break;
            case R.id.img_day:
                // The icon is hidden here; only the end of showAnim's slide-out makes it visible
                // again.
                img_day.setVisibility(View.GONE);
                if (mycoins > 0) {
                    showAnim(mycoins);
                } else {
                    ToastUtils.showShort("快去玩游戏领奖励吧！");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        gv_question = findViewById(R.id.gv_question);
        gv_answer = findViewById(R.id.gv_answer);
        framelayout = findViewById(R.id.framelayout);
        tv_times = findViewById(R.id.tv_times);
        tv_right_times = findViewById(R.id.tv_right_times);
        rel_all = findViewById(R.id.rel_all);
        img_day = findViewById(R.id.img_day);
        tv_all = findViewById(R.id.tv_all);

        // Both listener methods return false, so Glide keeps its default handling: it shows the
        // image on success and applies its failure handling on error.
        Glide.with(this)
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
        statisticsUtil = new StatisticsUtil(this);
    }

    @Override
    public void initListener() {
        img_day.setOnClickListener(this);
        gv_answer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Past this check, wordBean is non-null, because remainTimes is above 0 only while
                // a puzzle is loaded.
                if (remainTimes <= 0) {
                    ToastUtils.showShort("今天已经答完所有的题了，明天再来吧！");
                } else {
                    // Compares the tapped one-character entry with the whole answer string. For
                    // example, with confuse word "ABC" and answer "B", a tap at position 1 is
                    // correct.
                    if (answerList.get(position).equals(wordBean.getAnswer())) {
                        skipRestVideo = false;

                        AdBean adBean = ADCommon.getGuessRightLikeAd();
                        DialogUtil.adAutoDialog(GuessActivity.this, adBean, 1, "继续答题", wordBean.getRewardNum(), new OnClickCallBackListener() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {
                                // The video choice doubles the reward only if the ad config exists
                                // and setConfirm is "1". Without the config, and for any other
                                // choice, a plain result with doubleTimes 1 is posted.
                                if (bundle.getInt("index", 0) == DialogUtil.INDEX_VIDEO) {
                                    //激励视频
                                    AdBean guessRightDoubleAd = ADCommon.getGuessRightDoubleAd();
                                    if (guessRightDoubleAd != null && guessRightDoubleAd.getSetConfirm().equals("1")) {
                                        adUtil.loadJVideoAd(guessRightDoubleAd, TTAdConstant.VERTICAL, guessRightDoubleAd.getAdvposId(), new OnLoadVideoCallBackListener() {
                                            @Override
                                            public void onLoadCallBack(Bundle bundle) {
                                                // The doubled save is posted from the video
                                                // callback. The flag set next lets the save response
                                                // show a second reward dialog.
                                                setGuess(2);
                                                rewardDoubled = true;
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
                        skipRestVideo = true;
                        AdBean adBean = ADCommon.getGuessWrongLikeAd();
                        // Dialog type 3 shows the correct answer and 10 as its amount.
                        DialogUtil.adAutoDialog(GuessActivity.this, adBean, 3, wordBean.getAnswer(), 10, new OnClickCallBackListener() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {
                                // On a wrong answer, only the video choice posts a result. Any
                                // other choice leaves the current puzzle and the remaining count
                                // as they are.
                                if (bundle.getInt("index", 0) == DialogUtil.INDEX_VIDEO) {
                                    //激励视频
                                    AdBean adBean = ADCommon.getGuessRightDoubleAd();
                                    if (adBean != null && adBean.getSetConfirm().equals("1")) {
                                        adUtil.loadJVideoAd(adBean, TTAdConstant.VERTICAL, adBean.getAdvposId(), new OnLoadVideoCallBackListener() {
                                            @Override
                                            public void onLoadCallBack(Bundle bundle) {
                                                // Cleared so a wrong answer's save never brings up
                                                // the doubled-reward dialog.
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
        // Banner width in pixels: the default display's width minus dip2px of 30.
        width = getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(this, 30);
        // Must be created before getGuess. A click can only reach loadJVideoAd after a puzzle has
        // loaded, and at that point adUtil already exists.
        adUtil = new AdUtil(this);

        AdBean adBean = ADCommon.getGuessBottomAd();
        // The banner loads only when the bottom-ad config exists and setConfirm equals "1".
        if (adBean != null && adBean.getSetConfirm().equals("1")) {
            adUtil.loadAutoBannerAd(adBean.getManisCode(), adBean.getAdvposId(), width, framelayout);
        }

        getGuess();
    }

    private void getGuess() {
        BaseRequest request = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(22);
        request.setDataParams(requestBean);
        request.setActId("idiom/queryIdiomSequence");
        // The success handler chooses its branch by the ending of this same path string, so the
        // two strings must stay the same.
        RequestAPIUtil.getRestAPI(GuessApi.class).idiomSequence(request).enqueue(getCallBack("idiom/queryIdiomSequence", false));
    }

    /**
     * doubleTimes is 1 for a plain reward and 2 for a doubled one. The id comes from the current
     * wordBean, so callers must run only while a puzzle is loaded, which the remainTimes gate
     * ensures.
     */
    private void setGuess(int doubleTimes) {
        BaseRequest request = new BaseRequest();
        RequestBean requestBean = new RequestBean();
        requestBean.setUuid(ADCommon.getUuid());
        requestBean.setActivityid(22);
        requestBean.setDoubleTimes(doubleTimes);
        requestBean.setId(wordBean.getSerioId());
        request.setDataParams(requestBean);
        request.setActId("scratch/saveDruckLuck");
        RequestAPIUtil.getRestAPI(GuessApi.class).saveDruckRequest(request).enqueue(getCallBack("scratch/saveDruckLuck", false));

    }

    @Override
    public <T> void onSuccessCallBack(T response, String url) {
        super.onSuccessCallBack(response, url);
        if (url.endsWith("idiom/queryIdiomSequence")) {
            wordBean = ((WordResponse) response).getData();
            // A reply without a puzzle leaves no answer to take until the next one.
            remainTimes = 0;
            if (wordBean != null) {
                questList.clear();
                answerList.clear();
                // The clue grid comes from GuessUtil, built from the two columns and the answer,
                // and gets a new adapter for every puzzle.
                questList.addAll(GuessUtil.getGameList(wordBean.getFirstColumn(), wordBean.getSecondColumn(), wordBean.getAnswer()));
                questAdapter = new QuestionGridAdapter(this);
                questAdapter.setListAnswer(questList, wordBean.getAnswer());
                gv_question.setAdapter(questAdapter);
                // Splits the confuse word into one entry per UTF-16 char; "ABC" becomes
                // ["A","B","C"].
                for (int i = 0; i < wordBean.getConfuseWord().length(); i++) {
                    answerList.add(wordBean.getConfuseWord().charAt(i) + "");
                }
                answerAdapter = new AnswerGridAdapter(this, answerList);
                gv_answer.setAdapter(answerAdapter);
                tv_times.setText("今日剩余答题次数" + StringUtils.StrTrimInt(wordBean.getRemainTimes()));
                tv_right_times.setText("今日答对次数" + StringUtils.StrTrimInt(wordBean.getRightAnswerTimes()));
                // The same converted value is shown in tv_times and stored as the gate.
                remainTimes = StringUtils.StrTrimInt(wordBean.getRemainTimes());


                // A rest-break video plays when the remaining count is a nonzero multiple of 7 and
                // the last answer was not wrong. For example, 14 remaining after a correct answer
                // triggers it, and 14 after a wrong answer does not. 0 is excluded by name even
                // though 0 % 7 == 0.
                if (remainTimes != 50 && remainTimes != 0 && remainTimes % 7 == 0 && !skipRestVideo) {
                    //激励视频
                    AdBean adBean = ADCommon.getGuessRightDoubleAd();
                    if (adBean != null && adBean.getSetConfirm().equals("1")) {
                        ToastUtils.showShort("看个视频休息一下再答题吧!");
                        // The empty callback means the video is only shown; it changes no state
                        // and posts nothing.
                        adUtil.loadJVideoAd(adBean, TTAdConstant.VERTICAL, adBean.getAdvposId(), new OnLoadVideoCallBackListener() {
                            @Override
                            public void onLoadCallBack(Bundle bundle) {
                            }
                        });
                    }
                }
            }
        } else if (url.endsWith("scratch/saveDruckLuck")) {
            // The total is concatenated into a String before StrTrimInt converts it. Saving it to
            // DataModule means the next onCreate starts from this value.
            mycoins = StringUtils.StrTrimInt("" + (((CoinsResponse) response).getData().getMyTotalCoins()));
            DataModule.getInstance().saveMoney(mycoins);
            // Loads the next puzzle straight away; this response also resets skipRestVideo only on a
            // correct answer, in the click handler.
            getGuess();
            // When the reward was doubled, a type-0 dialog with the reward amount is shown, and
            // its button replays the animation. The flag is cleared right after the dialog is
            // shown, so a later save does not repeat it.
            if (rewardDoubled) {
                AdBean guessRightLikeAd = ADCommon.getGuessRightLikeAd();
                DialogUtil.adAutoDialog(GuessActivity.this, guessRightLikeAd, 0, "继续答题", wordBean.getRewardNum(), new OnClickCallBackListener() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        img_day.setVisibility(View.GONE);
                        showAnim(mycoins);
                    }
                });
                rewardDoubled = false;

            }
            // Runs for every save response, whether or not the dialog above was shown.
            img_day.setVisibility(View.GONE);
            showAnim(mycoins);
        }
    }

    @Override
    public void onFailureCallBack(String message, String url) {
        // Failures only go to the base handler. wordBean, remainTimes and the grids keep their
        // previous values.
        super.onFailureCallBack(message, url);
    }

    /**
     * Counts the coin label up and slides the total panel in. It holds the panel for about one
     * second, slides it out, and then shows img_day again.
     */
    private void showAnim(int coins) {
        // Animates tv_all from 0 up to coins; the last argument, 1000, is passed to AppUtil.
        AppUtil.autoIncrement(tv_all, 0, coins, 1000);
        rel_all.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.in_from_right_long);
        rel_all.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The tick interval equals the total time, so this timer only delays the slide-out
                // by 1000 ms after the slide-in ends.
                new CountDownTimer(1000, 1000) {

                    @Override

                    public void onTick(long millisUntilFinished) {


                    }


                    @Override

                    public void onFinish() {

                        // The panel is set to GONE before its slide-out animation starts.
                        rel_all.setVisibility(View.GONE);
                        Animation outAnimation = AnimationUtils.loadAnimation(GuessActivity.this, R.anim.out_to_left_long);
                        rel_all.startAnimation(outAnimation);
                        outAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Showing the icon here is what lets the user tap it to replay the
                                // animation.
                                img_day.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }

                }.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
