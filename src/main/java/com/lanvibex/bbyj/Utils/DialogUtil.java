package com.lanvibex.bbyj.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.module.bean.SignNewBean;
import com.lanvibex.bbyj.module.mine.adapter.SignDialogGridAdapter;
import com.lanvibex.bbyj.module.mine.bean.DayReward;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.module.scratch.adapter.SignScAdapter;
import com.lanvibex.bbyj.module.scratch.bean.ScratchDayBean;
import com.lanvibex.bbyj.widget.ad.AdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's dialogs. Each answers its listener with what the user chose.
 */
public class DialogUtil {

    /** Answer of a confirm dialog. */
    public interface ConfirmDialog {
        /**
         * confirmDialog always passes an empty Bundle.
         */
        void onOKClick(Bundle bundle);

        void onCancleClick();
    }

    /**
     * A message with an OK button and, when cancel is not empty, a cancel button; the caller
     * may set more on the builder before it shows it.
     */
    public static PromptDialog.Builder confirmDialog(Context context, String message, String ok, String cancel,
                                                     final ConfirmDialog listener) {
        PromptDialog.Builder builder = new PromptDialog.Builder(context)
                .setMessage(message)
                .setButton1(ok, new PromptDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        // The dialog is dismissed before the listener runs, so the listener may
                        // open the next dialog.
                        dialog.dismiss();
                        listener.onOKClick(new Bundle());
                    }
                });
        // With a null or empty cancel, only the OK button is set.
        if (!TextUtils.isEmpty(cancel)) {
            builder.setButton2(cancel, new PromptDialog.OnClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    dialog.dismiss();
                    listener.onCancleClick();
                }
            });
        }
        return builder;
    }

    /** Index of the button that asks for a video (watch, double). */
    public static final int INDEX_VIDEO = 1;

    /**
     * The shared reward dialog: a title, a content line, the first button answering okIndex, a
     * second one (when other is not null) answering otherIndex, and 关闭, which answers 0 when
     * closeAnswers, else only closes. Every answer first closes the dialog.
     */
    private static Dialog rewardDialog(Activity activity, String title, String content, String ok, int okIndex,
                                       String other, int otherIndex, boolean closeAnswers,
                                       final OnClickCallBackListener listener) {
        // Back does nothing, so every way out goes through a button or 关闭.
        final Dialog dialog = new Dialog(activity, R.style.PromptDialogStyle);
        dialog.setContentView(R.layout.dialog_reward);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setText(ok);
        btnOk.setOnClickListener(v -> answer(dialog, listener, okIndex));
        // The second button is only made visible and wired when other is given.
        if (other != null) {
            Button btnOther = dialog.findViewById(R.id.btn_other);
            btnOther.setVisibility(View.VISIBLE);
            btnOther.setText(other);
            btnOther.setOnClickListener(v -> answer(dialog, listener, otherIndex));
        }
        dialog.findViewById(R.id.tv_close).setOnClickListener(v -> {
            // With closeAnswers false, 关闭 closes the dialog without telling the listener.
            if (closeAnswers) {
                answer(dialog, listener, 0);
            } else {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The dialog is returned so callers can add an ad, a grid or a list, or replace a button's
        // click.
        return dialog;
    }

    private static void answer(Dialog dialog, OnClickCallBackListener listener, int index) {
        // The dismiss comes first so that a dialog opened by the listener does not stack on this
        // one.
        dialog.dismiss();
        // A null listener is allowed; every button then only closes the dialog, as in
        // strachNewDialog.
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", index);
            listener.onClickCallBack(bundle);
        }
    }

    /** Shows the slot's feed ad under the dialog's text when the slot is on. */
    private static void showAd(Activity activity, Dialog dialog, AdBean adBean) {
        // Only "1" turns the slot on; a null bean or any other value shows no ad.
        if (adBean == null || !"1".equals(adBean.getSetConfirm())) {
            return;
        }
        FrameLayout container = dialog.findViewById(R.id.ad_container);
        container.setVisibility(View.VISIBLE);
        final AdUtil adUtil = new AdUtil(activity);
        // The banner is 276 dp wide, e.g. 828 px at density 3.
        adUtil.loadAutoBannerAd(adBean.getManisCode(), adBean.getAdvposId(), DensityUtils.dip2px(activity, 276), container);
        // This replaces any earlier dismiss listener. The ad is destroyed however the dialog
        // closes.
        dialog.setOnDismissListener(d -> {
            if (adUtil.getmTTAd() != null) {
                adUtil.getmTTAd().destroy();
            }
        });
    }

    private static String coins(Object num, int rewardType) {
        // rewardType 1 is cash (元) and anything else is coins. "12.50" with coins gives "+12.5
        // 金币".
        return "+" + StringUtils.StrTrimFloat(num) + (rewardType == 1 ? " 元" : " 金币");
    }

    /**
     * A reward of coins with the slot's feed ad. Type 0, 5 (treasure box) and 200 only tell the
     * reward: text answers 0. Type 3 (wrong answer) shows the answer in text: 1 = watch a video
     * to go on, 放弃 0. Other types: 1 = watch a video to double, text 0. 关闭 answers 0.
     */
    public static void adAutoDialog(Activity activity, AdBean adBean, int type, String text, int coins,
                                    OnClickCallBackListener listener) {
        Dialog dialog;
        if (type == 3) {
            // For a wrong answer, text is the correct answer; 放弃 answers 0.
            dialog = rewardDialog(activity, "答错了", "正确答案：" + text, "看视频继续", INDEX_VIDEO, "放弃", 0, true, listener);
        } else if (type == 0 || type == 5 || type == 200) {
            // For these types, text labels the only button, which answers 0.
            dialog = rewardDialog(activity, type == 5 ? "宝箱奖励" : "恭喜获得", coins(coins, 0), text, 0, null, 0, true, listener);
        } else {
            // Here text labels the second button, which answers 0.
            dialog = rewardDialog(activity, "恭喜获得", coins(coins, 0), "看视频翻倍", INDEX_VIDEO, text, 0, true, listener);
        }
        showAd(activity, dialog, adBean);
    }

    /** The idiom game's reward and wrong-answer dialog, as adAutoDialog. */
    public static void adguessDialog(Activity activity, AdBean adBean, int type, String text, int coins,
                                     OnClickCallBackListener listener) {
        adAutoDialog(activity, adBean, type, text, coins, listener);
    }

    /** A phone patch: 1 = watch a video for it, 2 = share for it, 关闭 0. */
    public static void videoshareDialog(Activity activity, AdBean adBean, int type, String text, int coins,
                                        OnClickCallBackListener listener) {
        // A positive coins shows the amount; otherwise text is shown.
        Dialog dialog = rewardDialog(activity, "领取手机碎片", coins > 0 ? coins(coins, 0) : text,
                "看视频领取", INDEX_VIDEO, "分享领取", 2, true, listener);
        showAd(activity, dialog, adBean);
    }

    /** The phone page's reward by name: 1 = watch a video to double, 直接领取 and 关闭 0. */
    public static void adPhoneDialog(Activity activity, AdBean adBean, int type, String rewordname, String urlmatch,
                                     int coins, OnClickCallBackListener listener) {
        Dialog dialog = rewardDialog(activity, "恭喜获得", StringUtils.StrTrim(rewordname) + " " + coins(coins, 0),
                "看视频翻倍", INDEX_VIDEO, "直接领取", 0, true, listener);
        showAd(activity, dialog, adBean);
    }

    /**
     * An extra red packet (type 1 cash, else coins): its button plays the slot's video when the
     * slot is on and answers 1 once it was watched; 放弃 and 关闭 answer 0.
     */
    public static void hongbaoDialog(final Activity activity, final AdBean videoAd, int type,
                                     final OnClickCallBackListener listener) {
        final Dialog dialog = rewardDialog(activity, type == 1 ? "现金红包" : "金币红包", "看视频拆开红包，领取额外奖励",
                "看视频拆红包", INDEX_VIDEO, "放弃", 0, true, listener);
        // This replaces the click that rewardDialog set. When the slot is on, the dialog closes
        // now and answers only when the video callback runs.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if (videoAd != null && "1".equals(videoAd.getSetConfirm())) {
                dialog.dismiss();
                // answer dismisses again later; dismissing a dialog that is no longer showing does
                // nothing.
                new AdUtil(activity).loadJVideoAd(videoAd, TTAdConstant.VERTICAL, videoAd.getAdvposId(),
                        bundle -> answer(dialog, listener, INDEX_VIDEO));
            } else {
                // With the slot off or missing, the button answers 1 at once without a video.
                answer(dialog, listener, INDEX_VIDEO);
            }
        });
    }

    /** The opened red packet's amount (type 1 yuan, else coins): 收下 answers 1, 关闭 0. */
    public static void adguaDialog(Activity activity, float rewardNum, int rewardType, OnClickCallBackListener listener) {
        // This 1 is a literal, not INDEX_VIDEO, although they are equal.
        rewardDialog(activity, "恭喜获得", coins(rewardNum, rewardType), "开心收下", 1, null, 0, true, listener);
    }

    /** The day grid of the sign-in with today's reward: 立即签到 answers 1; 关闭 only closes. */
    public static void adSignDialog(Activity activity, SignNewBean bean, List<DayReward> list, int index,
                                    OnClickCallBackListener listener) {
        Dialog dialog = rewardDialog(activity, "每日签到", "已连续签到 " + bean.getCheckDays() + " 天，今日可得 "
                + coins(bean.getRewardNum(), bean.getRewardType()), "立即签到", 1, null, 0, false, listener);
        GridView grid = dialog.findViewById(R.id.grid_days);
        grid.setVisibility(View.VISIBLE);
        grid.setAdapter(new SignDialogGridAdapter(activity, list, list, 1, index));
    }

    /** The signed-in reward: 1 = watch a video (type 1 to take it, else to double), 关闭 0. */
    public static void newSignDialog(Activity activity, int rewardType, String rewardNum, OnClickCallBackListener listener) {
        rewardDialog(activity, "签到成功", coins(rewardNum, rewardType), rewardType == 1 ? "看视频领取" : "看视频翻倍",
                INDEX_VIDEO, null, 0, true, listener);
    }

    /**
     * Type 1: confirm a withdrawal of value yuan (确认 answers 1; 关闭 only closes). Type 0: coins
     * to double with a video; type 9: the new-user packet; others: coins to take with a video;
     * these answer 1 for the video and 0 for 关闭.
     */
    public static void newDialog(Activity activity, int type, String value, OnClickCallBackListener listener) {
        if (type == 1) {
            // 关闭 gives no answer, so the caller hears nothing when the user backs out of a
            // withdrawal.
            rewardDialog(activity, "确认提现", "提现 " + value + " 元到微信", "确认提现", 1, null, 0, false, listener);
        } else {
            rewardDialog(activity, type == 9 ? "新人红包" : "恭喜获得", coins(value, 0),
                    type == 0 ? "看视频翻倍" : "看视频领取", INDEX_VIDEO, null, 0, true, listener);
        }
    }

    /** The new user's coins: 立即领取 answers 1; 关闭 only closes. */
    public static void newPersonDialog(Activity activity, String coins, OnClickCallBackListener listener) {
        rewardDialog(activity, "新人红包", coins(coins, 0), "立即领取", 1, null, 0, false, listener);
    }

    /** A coin bubble taken with a video: 看视频领取 answers 1; 关闭 only closes. */
    public static void CoinDialog(Activity activity, int coins, OnClickCallBackListener listener) {
        rewardDialog(activity, "金币奖励", coins(coins, 0), "看视频领取", INDEX_VIDEO, null, 0, false, listener);
    }

    /** A task to go to by its activity id: 去完成 answers 1; 关闭 only closes. */
    public static void taskDialog(Activity activity, int activityid, OnClickCallBackListener listener) {
        // Unknown ids show "更多任务". The listener gets 1 with no id, so the caller has to keep track
        // of the id it asked about.
        String name = activityid == 1 ? "幸运转盘" : activityid == 30 ? "红包雨" : activityid == 22 ? "成语答题"
                : activityid == 24 ? "摇一摇" : "更多任务";
        rewardDialog(activity, "推荐任务", "去玩" + name + "，赚更多金币", "去完成", 1, null, 0, false, listener);
    }

    /** A treasure box: 1 = watch a video to open it, 直接领取 and 关闭 0. */
    public static void GuessBaoDialog(Activity activity, int rewardNum, OnClickCallBackListener listener) {
        rewardDialog(activity, "通关宝箱", coins(rewardNum, 0), "看视频开宝箱", INDEX_VIDEO, "直接领取", 0, true, listener);
    }

    /** The idiom game's daily task to do elsewhere: 去完成 answers 1; 关闭 only closes. */
    public static void JTaskDialog(Activity activity, int rewardNum, OnClickCallBackListener listener) {
        rewardDialog(activity, "每日任务", "去刮卡完成每日任务，可得 " + coins(rewardNum, 0), "去完成", 1, null, 0, false, listener);
    }

    /** The scratch tab's daily task to do elsewhere: 去完成 answers 1; 关闭 only closes. */
    public static void ScratchTaskDialog(Activity activity, int rewardNum, OnClickCallBackListener listener) {
        rewardDialog(activity, "每日任务", "完成每日任务，可得 " + coins(rewardNum, 0), "去完成", 1, null, 0, false, listener);
    }

    /** Today's progress of the daily task (type 0 idioms, else cards): 知道了 answers 1. */
    public static void guessTaskDialog(Activity activity, int rewardNum, int current, int type, OnClickCallBackListener listener) {
        rewardDialog(activity, "每日任务", (type == 0 ? "今日已答题 " : "今日已刮卡 ") + current + " 次，完成任务可得 "
                + coins(rewardNum, 0), "知道了", 1, null, 0, false, listener);
    }

    /** A failed round, left questions short: 1 = watch a video for the answer, 放弃 and 关闭 0. */
    public static void failGuessDialog(Activity activity, int left, OnClickCallBackListener listener) {
        rewardDialog(activity, "闯关失败", "还差 " + left + " 题过关", "看视频获取答案", INDEX_VIDEO, "放弃", 0, true, listener);
    }

    /** The user agreement and privacy policy: 同意 answers 1, 关闭 0. */
    public static void xyDialog(Activity activity, OnClickCallBackListener listener) {
        rewardDialog(activity, "用户协议与隐私政策", "请阅读并同意《用户协议》和《隐私政策》后使用", "同意", 1, null, 0, true, listener);
    }

    /** The scratch sign-in days and the streak: 知道了 answers 1; 关闭 only closes. */
    public static void strachDialog(Activity activity, ArrayList<ScratchDayBean> days, int registerDays,
                                    OnClickCallBackListener listener) {
        Dialog dialog = rewardDialog(activity, "刮卡签到", "已连续签到 " + registerDays + " 天", "知道了", 1, null, 0, false, listener);
        RecyclerView list = dialog.findViewById(R.id.list_days);
        list.setVisibility(View.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SignScAdapter(activity, days));
    }

    /** How the scratch cards work, for a first visit. */
    public static void strachNewDialog(Activity activity) {
        // The listener is null, so every button only closes.
        rewardDialog(activity, "刮刮卡玩法", "刮开卡片，刮中的图案越多，奖励越丰厚；每日固定时间派发新卡", "我知道了", 1, null, 0, true, null);
    }

    /** A pause between cards: 知道了 answers 1, 关闭 0. */
    public static void timeDialog(Activity activity, OnClickCallBackListener listener) {
        rewardDialog(activity, "休息一下", "刮卡太快了，休息一下再来吧", "知道了", 1, null, 0, true, listener);
    }

    /** Type 1: the new user's withdrawal; else: earn more coins first. Its button answers 1; 关闭 only closes. */
    public static void txDialog(Activity activity, int type, OnClickCallBackListener listener) {
        if (type == 1) {
            rewardDialog(activity, "新人专享", "看视频领取新人金币，即可提现", "去领取", 1, null, 0, false, listener);
        } else {
            rewardDialog(activity, "金币不足", "去抽奖赚更多金币再来提现", "去抽奖", 1, null, 0, false, listener);
        }
    }

    /** No free plays left: 1 = watch a video for one more; 关闭 only closes. */
    public static void shareWei(Activity activity, int type, OnClickCallBackListener listener) {
        rewardDialog(activity, "今日次数已用完", "看视频再得一次机会", "看视频再玩一次", INDEX_VIDEO, null, 0, false, listener);
    }
}
