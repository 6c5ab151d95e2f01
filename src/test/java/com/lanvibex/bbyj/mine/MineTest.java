/*
 * Drives the mine tab and its screens under Robolectric against the stub backend from AppTest.
 * Each test either runs the full launch through SplashActivity into MainActivity, or only saves a
 * device's uuid and user id. It then starts a screen and edits the backend's UserState to decide
 * what the app loads. Lists are measured and laid out by hand through row, rows and taskButton,
 * which poll with await until the wanted row is bound. Dialog buttons are pressed with
 * clickInDialog, toasts are read from ShadowToast, and started activities are read from the
 * activity's shadow.
 */
package com.lanvibex.bbyj.mine;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvibex.bbyj.AppTest;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.base.activity.MainActivity;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.home.activity.WheelPanActivity;
import com.lanvibex.bbyj.module.login.SplashActivity;
import com.lanvibex.bbyj.module.mine.activity.AboutActivity;
import com.lanvibex.bbyj.module.mine.activity.AppAboutActivity;
import com.lanvibex.bbyj.module.mine.activity.MoneyActivity;
import com.lanvibex.bbyj.module.mine.activity.MoneyRecordActivity;
import com.lanvibex.bbyj.module.mine.activity.OpinionActivity;
import com.lanvibex.bbyj.module.mine.activity.QuestionDetailActivity;
import com.lanvibex.bbyj.module.mine.activity.SettingActivity;
import com.lanvibex.bbyj.module.mine.activity.SignInActivity;
import com.lanvibex.bbyj.module.mine.activity.TakeMoneyActivity;
import com.lanvibex.bbyj.module.mine.adapter.TaskAdapter;
import com.lanvibex.bbyj.module.mine.bean.DayTaskBean;
import com.lanvibex.stub.backend.Backend;
import com.lanvibex.stub.backend.MineRoutes;
import com.lanvibex.stub.backend.SignRoutes;
import com.lanvibex.stub.backend.UserState;

import cn.sharesdk.framework.Platform;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1 mine tab, M2 sign-in, M3 withdraw, M4 records, M5 settings, M6 about pages, M7 feedback. */
public class MineTest extends AppTest {

    /** Runs the launch (device, ad slots, user) and returns MainActivity on the mine tab. */
    private MainActivity launchToMine() {
        // Stores 1 through saveOne before the launch; StartTest shows that with 0 stored,
        // MainActivity opens the guide pages instead, which would keep the launch from reaching
        // the tabs.
        DataModule.getInstance().saveOne(1);
        SplashActivity splash = start(SplashActivity.class, null);
        // nextStarted gives the intent the splash screen started, so MainActivity gets the same
        // extras the app passes it.
        MainActivity main = start(MainActivity.class, nextStarted(splash));
        // Index 3 is the mine tab; the tab host is a static field, so it is reached through the
        // class rather than the instance.
        MainActivity.mTabHost.setCurrentTab(3);
        // Runs the tab switch's fragment transaction now, so the mine fragment's views, such as
        // iRecyclerView, can be found as soon as this returns.
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    /** The app's user in the backend. */
    private UserState user() {
        // The backend keys users by a string, so the int id the launch stored is turned into that
        // key by string concatenation.
        return backend.user("" + DataModule.getInstance().getUserId());
    }

    /** A device's user, saved as the launch saves it, without running the launch. */
    private UserState register() {
        // Saving this uuid and the backend user's id puts DataModule in the state the launch
        // leaves, so screens started directly act for this user.
        UserState user = backend.user("mine-device");
        DataModule.getInstance().saveUuid("mine-device");
        DataModule.getInstance().saveUserId(user.id);
        return user;
    }

    @After
    public void clearWechatUser() {
        // settingsBindWechatWithTheSignedInUser sets this system property, which lives for the
        // whole JVM; clearing it after each test keeps later tests starting without it.
        System.clearProperty(Platform.USER_KEY);
    }

    private static String text(Activity activity, int id) {
        // The cast throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out and returns its row at the position, once it shows that row. */
    private static View row(RecyclerView list, int id, int position) {
        // Polled by await: each try measures the list at 1080 by 4000 pixels with EXACTLY specs
        // and lays it out, letting the adapter bind rows for data that arrived since the last try.
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            // Only rows that contain the id are counted, so rows of another kind, such as a
            // refresh header without the id, do not shift the positions.
            return rows(list, id).size() > position;
        });
        // Collects the rows again after the wait; the position counts only rows holding the id, in
        // child order.
        return rows(list, id).get(position);
    }

    /** The list's rows that hold the view id, in order. */
    private static java.util.List<View> rows(RecyclerView list, int id) {
        java.util.List<View> rows = new java.util.ArrayList<>();
        // Only attached children are visited, so rows beyond the 4000-pixel height laid out by row
        // are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The button of the task wall's row whose title starts with the text, once it shows. */
    private static Button taskButton(RecyclerView list, String task) {
        // A one-element array lets the lambda store the row it finds, since a lambda can only read
        // effectively final locals.
        View[] found = new View[1];
        await(() -> {
            // Laying out and waiting for the first title row makes sure rows are bound before the
            // titles are scanned; each retry of await does this again.
            row(list, R.id.tv_title, 0);
            for (View row : rows(list, R.id.tv_title)) {
                // A prefix match lets callers leave out the counter in the title; if several rows
                // match, the last one in child order is kept.
                if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().startsWith(task)) {
                    found[0] = row;
                }
            }
            return found[0] != null;
        });
        // The row is what is kept across retries; the button is looked up once, after the wait
        // ends.
        return found[0].findViewById(R.id.btn_coin);
    }

    @Test
    public void mineTabShowsBalancesAndRunsTheTaskWall() {
        // Set before launchToMine so the launch already sees it.
        backend.settings.ifShow = 1;   // the full mode, with the money entries
        MainActivity main = launchToMine();
        UserState user = user();
        RecyclerView tasks = main.findViewById(R.id.iRecyclerView);
        // claim a finished task: three shakes were claimed today
        MineRoutes.mine(user).attempts.put(24, 3);
        // The backend is changed after the first load, so only the pull to refresh below can bring
        // these numbers to the screen.
        user.coins = 12345;
        ((com.aspsine.irecyclerview.IRecyclerView) tasks).setRefreshing(true);   // pull to refresh
        // The expected texts agree with 10000 coins to a yuan shown to two decimals: 12345 coins
        // give about 1.23 yuan.
        await(() -> "约1.23元".equals(text(main, R.id.tv_money)));
        assertEquals("12345", text(main, R.id.tv_all_coin));
        // Three of three done makes the button offer the claim; after the click, the row is looked
        // up by the bare prefix because the count part of the title may change.
        Button shake = taskButton(tasks, "摇一摇(3/3)");
        assertEquals("领取", shake.getText().toString());
        assertTrue(shake.performClick());
        await(() -> "已领取".equals(taskButton(tasks, "摇一摇").getText().toString()));
        // The claim credits 100 coins in the backend on top of the 12345 set above.
        assertEquals(12345 + 100, user.coins);

        // watch an ad: the video task pays a view
        Button video = taskButton(tasks, "看视频(0/3)");
        // Before the view, the button shows the task's 300-coin price.
        assertEquals("300金豆", video.getText().toString());
        assertTrue(video.performClick());
        // Used only as a wait: it returns once the title reads 1/3, so the view has been counted
        // before the balance is checked.
        taskButton(tasks, "看视频(1/3)");
        // 12345 + 100 from the claim + 300 from the video = 12745.
        assertEquals(12345 + 100 + 300, user.coins);

        // the cash balance opens the cash withdrawal
        assertTrue(main.findViewById(R.id.linear_money).performClick());
        Intent take = shadowOf(main).getNextStartedActivity();
        assertEquals(TakeMoneyActivity.class.getName(), take.getComponent().getClassName());
        // The bundle under the extra data carries type 1 here;
        // withdrawChoiceNeedsWechatEnoughCoinsAndDefaultsToTheFirst opens the same screen with
        // type 0.
        assertEquals(1, take.getBundleExtra("data").getInt("type"));

        // go to a game: the idiom task switches to the idiom tab
        assertTrue(taskButton(tasks, "猜成语").performClick());
        // This task is not claimable, so its button only shows the toast and moves the static tab
        // host to tab 1.
        assertEquals("快去完成任务吧", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MainActivity.mTabHost.getCurrentTab());
    }

    /**
     * The xhdpi qualifier gives a density of 2, so pullRefreshHeight in pixels is twice its dp
     * value, and a header sized with the raw number would fail the check.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void refreshHeaderKeepsItsHeightAndStopsWhenTheRequestFails() {
        // The route is replaced before the launch, so every load of the task wall in this test
        // fails.
        backend.route("person/queryTaskwallInfo3", (params, u) -> {
            throw new Backend.Refused("服务器繁忙");
        });
        MainActivity main = launchToMine();
        RecyclerView tasks = main.findViewById(R.id.iRecyclerView);
        // Position 0 among rows with a progressbar is the refresh header; its first child carries
        // the height under test.
        ViewGroup header = (ViewGroup) row(tasks, R.id.progressbar, 0);
        assertEquals(main.getResources().getDimensionPixelSize(R.dimen.pullRefreshHeight),
                header.getChildAt(0).getLayoutParams().height);
        // The count before the refresh lets the wait tell the refusal's toast from any toast shown
        // earlier.
        int toasts = ShadowToast.shownToastCount();
        ((com.aspsine.irecyclerview.IRecyclerView) tasks).setRefreshing(true);
        assertEquals(View.VISIBLE, header.findViewById(R.id.progressbar).getVisibility());
        // The refused request is expected to show a toast; once it has, the spinner must be hidden
        // again.
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(View.GONE, header.findViewById(R.id.progressbar).getVisibility());

        // the same on the withdraw records
        backend.route("person/queryCashRecord", (params, u) -> {
            throw new Backend.Refused("服务器繁忙");
        });
        // Started directly, without the launch; the route above makes its refreshes fail the same
        // way.
        RecyclerView records = start(MoneyRecordActivity.class, null).findViewById(R.id.iRecyclerView);
        // The spinner view is read once and kept, and that same view is checked after the failed
        // refresh.
        View spinner = row(records, R.id.progressbar, 0).findViewById(R.id.progressbar);
        int shown = ShadowToast.shownToastCount();
        ((com.aspsine.irecyclerview.IRecyclerView) records).setRefreshing(true);
        await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void aRecycledTaskRowSwaysOnlyForAClaimableTask() {
        // Two tasks share activity id 24: status 1 first, then 0, so position 0 is the claimable
        // one.
        java.util.ArrayList<DayTaskBean> wall = new java.util.ArrayList<>();
        for (int status = 1; status >= 0; status--) {
            DayTaskBean task = new DayTaskBean();
            task.setActivityid(24);
            task.setStatus(status);
            wall.add(task);
        }
        RecyclerView.Adapter adapter = new TaskAdapter(app, wall);
        // One holder is bound twice, as RecyclerView does when it recycles a row for another
        // position.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        // The count before binding is the baseline, so animations started elsewhere do not affect
        // the check.
        int running = ValueAnimator.getCurrentAnimationsCount();
        adapter.onBindViewHolder(holder, 0);   // claimable: the button sways
        assertEquals(running + 1, ValueAnimator.getCurrentAnimationsCount());
        adapter.onBindViewHolder(holder, 1);   // scrolled off and rebound to a task not done
        // Back at the baseline means binding the unclaimable task stopped the animation the
        // previous bind had started.
        assertEquals(running, ValueAnimator.getCurrentAnimationsCount());
    }

    /** Opens the sign-in screen, whose dialog opens by itself until today is signed. */
    private static SignInActivity openSignIn() {
        SignInActivity sign = start(SignInActivity.class, null);
        // Seven grid items means the week's sign-in data has arrived; callers press dialog buttons
        // only after this.
        await(() -> ((GridView) sign.findViewById(R.id.gridView)).getCount() == 7);
        return sign;
    }

    @Test
    public void signInSignsTodayWithTheVideoDoubleAndKeepsTheReminder() {
        launchToMine();
        UserState user = user();
        SignRoutes.SignState state = SignRoutes.state(user);
        // A two-day streak ending yesterday, so today's sign-in continues it to three.
        state.checkDays = 2;
        state.lastDay = LocalDate.now().minusDays(1);
        SignInActivity sign = openSignIn();
        assertEquals("已连续签到2天，继续加油", text(sign, R.id.tv_sign_num));
        int coins = user.coins;
        clickInDialog(R.id.btn_ok);   // 立即签到
        clickInDialog(R.id.btn_ok);   // 看视频翻倍
        await(() -> "已连续签到3天，继续加油".equals(text(sign, R.id.tv_sign_num)));
        // The reward is 300 coins and the video doubles it: 2 × 300 = 600 credited.
        assertEquals(coins + 2 * 300, user.coins);
        // Signing stores today as the last sign-in day in the backend.
        assertEquals(LocalDate.now(), state.lastDay);
        GridView days = sign.findViewById(R.id.gridView);
        // getView is called on the adapter with no convertView, so fresh item views are checked
        // without laying out the grid.
        assertEquals(View.GONE, days.getAdapter().getView(2, null, days).findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, days.getAdapter().getView(3, null, days).findViewById(R.id.image).getVisibility());
        // signed: a tap on the button only says so
        assertTrue(sign.findViewById(R.id.img_sign).performClick());
        // Today is already signed, so the tap only shows this toast.
        assertEquals("今天已经签到了", ShadowToast.getTextOfLatestToast());

        // each tap on the reminder saves what the box then shows (a status load may tick it again)
        CheckBox remind = sign.findViewById(R.id.set_message);
        for (int i = 0; i < 2; i++) {
            // 5 is neither 0 nor 1, so the wait can only pass once the tap's save has overwritten
            // it.
            state.remindSign = 5;
            assertTrue(remind.performClick());
            // The box is read after the click, because a status load may have ticked it again; its
            // state is the value the backend should then hold.
            int shown = remind.isChecked() ? 1 : 0;
            await(() -> state.remindSign == shown);
        }
    }

    @Test
    public void signInRewardIsDoubledByTheVideoExceptTheRedPacket() {
        launchToMine();
        UserState user = user();
        SignRoutes.SignState state = SignRoutes.state(user);
        // {streak before, button in the reward dialog (btn_ok video, tv_close), coins credited}
        int[][] cases = {{0, R.id.btn_ok, 200}, {6, R.id.btn_ok, 1000}, {1, R.id.tv_close, 200}, {6, R.id.tv_close, 0}};
        for (int[] c : cases) {
            // A streak of 0 has no last day; any other streak ends yesterday so it continues
            // today. Streak 6 makes today the seventh day, where the cases expect 1000 coins with
            // the video and nothing when the dialog is closed.
            state.checkDays = c[0];
            state.lastDay = c[0] == 0 ? null : LocalDate.now().minusDays(1);
            int coins = user.coins;
            SignInActivity sign = openSignIn();
            clickInDialog(R.id.btn_ok);   // 立即签到
            clickInDialog(c[1]);
            // Only a credited case moves lastDay to today. With 0 expected there is nothing to
            // wait for, so a second of idling gives any late credit time to land before the
            // balance is compared.
            if (c[2] > 0) {
                await(() -> LocalDate.now().equals(state.lastDay));
            } else {
                idle(java.time.Duration.ofSeconds(1));
            }
            assertEquals(coins + c[2], user.coins);
            // Finishing the screen lets the next case open a new one, whose dialog opens by itself
            // again.
            sign.finish();
        }
    }

    /**
     * Wraps the type in a bundle under the extra data, the shape the mine tab sends; the wait on
     * tv_money3 shows the options have loaded.
     */
    private static TakeMoneyActivity takeMoney(int type) {
        Bundle data = new Bundle();
        data.putInt("type", type);
        TakeMoneyActivity take = start(TakeMoneyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TakeMoneyActivity.class).putExtra("data", data));
        await(() -> text(take, R.id.tv_money3).length() > 0);
        return take;
    }

    private static int background(View view) {
        // Reports which resource the background drawable was inflated from, so tile states can be
        // compared with mipmap ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void coinWithdrawOptionsNewUserCoinsAndBinding() {
        MainActivity main = launchToMine();
        UserState user = user();
        // The intent this click starts is reused below to open MoneyActivity twice.
        assertTrue(main.findViewById(R.id.linear_jin).performClick());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MoneyActivity.class.getName(), intent.getComponent().getClassName());
        MoneyActivity money = start(MoneyActivity.class, intent);
        assertEquals("未绑定", text(money, R.id.tv_wx));
        // the options through layout_grid_money's binding, the first chosen
        RecyclerView options = money.findViewById(R.id.recycler);
        // Row 2 is the third option; its linear view holds the amount as child 0 and the price as
        // child 1.
        ViewGroup third = (ViewGroup) row(options, R.id.linear, 2).findViewById(R.id.linear);
        await(() -> "兑换：50000金币".equals(((TextView) third.getChildAt(1)).getText().toString()));
        assertEquals("5", ((TextView) third.getChildAt(0)).getText().toString());
        // On first load tile 0 is selected and the others are off; the click moves the selection
        // to tile 2.
        assertEquals(R.mipmap.img_ju_on, background(row(options, R.id.linear, 0).findViewById(R.id.linear)));
        assertEquals(R.mipmap.img_ju_off, background(third));
        assertTrue(third.performClick());
        // Rows are looked up again because the adapter rebinds them after the choice.
        assertEquals(R.mipmap.img_ju_on, background(row(options, R.id.linear, 2).findViewById(R.id.linear)));
        assertEquals(R.mipmap.img_ju_off, background(row(options, R.id.linear, 0).findViewById(R.id.linear)));

        // a new user takes the new-user coins with a video
        assertTrue(money.findViewById(R.id.tv_tx).performClick());
        clickInDialog(R.id.btn_ok);   // 去领取
        // The new-user reward of 5000 coins arrives, and the flag saved in DataModule turns to 1,
        // so the next tap no longer offers it.
        await(() -> "5000".equals(text(money, R.id.tv_all_coin)));
        assertEquals(5000, user.coins);
        assertEquals(1, DataModule.getInstance().getUserFlag());
        // not bound: to the settings
        assertTrue(money.findViewById(R.id.tv_tx).performClick());
        assertEquals("请先绑定微信", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingActivity.class.getName(), shadowOf(money).getNextStartedActivity().getComponent().getClassName());
        // bound: earn more at the wheel
        user.openid = "oWxBound";
        MoneyActivity again = start(MoneyActivity.class, intent);
        await(DataModule::isWXMode);
        assertTrue(again.findViewById(R.id.tv_tx).performClick());
        clickInDialog(R.id.btn_ok);   // 去抽奖
        assertEquals(WheelPanActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Opening the wheel also finishes the withdrawal screen.
        assertTrue(again.isFinishing());
    }

    @Test
    public void withdrawChoiceNeedsWechatEnoughCoinsAndDefaultsToTheFirst() {
        launchToMine();
        UserState user = user();
        // Set before takeMoney so the screen loads this balance.
        user.coins = 5000;
        TakeMoneyActivity take = takeMoney(0);
        assertEquals("售价3000金豆", text(take, R.id.tv_money_des1));
        // 5000 coins at 10000 to a yuan show as about 0.5 yuan.
        assertEquals("约0.5元", text(take, R.id.tv_jd_rmb));
        // not bound: to the settings; bound through WeChat's sign-in
        assertTrue(take.findViewById(R.id.btn_tx).performClick());
        assertEquals("请先绑定微信", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingActivity.class.getName(), shadowOf(take).getNextStartedActivity().getComponent().getClassName());
        assertTrue(take.findViewById(R.id.rel_wx).performClick());
        // Tapping rel_wx runs the binding; the wait ends once tv_wx reads bound.
        await(() -> "已绑定".equals(text(take, R.id.tv_wx)));
        // too few coins for the 5 yuan option
        assertTrue(take.findViewById(R.id.linear_money3).performClick());
        assertTrue(take.findViewById(R.id.btn_tx).performClick());
        clickInDialog(R.id.btn_ok);
        // The 5-yuan option needs 50000 coins: 50000 − 5000 = 45000 still missing, and the balance
        // stays unchanged.
        await(() -> "金豆不足，还差45000金豆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5000, user.coins);
        // no tile tapped: the first option
        TakeMoneyActivity again = takeMoney(0);
        assertTrue(again.findViewById(R.id.btn_tx).performClick());
        clickInDialog(R.id.btn_ok);
        await(() -> "2000".equals(text(again, R.id.tv_jd)));
        assertEquals("0.3", MineRoutes.mine(user).records.get(0).cashNum);
    }

    @Test
    public void recordsShowNewestFirstWithTheirStatus() {
        // register is enough here, because the records screen is started without the launch.
        register();
        UserState user = user();
        String[][] made = {{"0.3", "0"}, {"1", "1"}, {"5", "2"}};
        for (String[] m : made) {
            MineRoutes.Record record = new MineRoutes.Record();
            record.cashNum = m[0];
            // The day in the time and the status come from the same field, so the 5-yuan record,
            // with status 2, is the newest.
            record.createTime = "2026-01-0" + m[1] + " 10:00:00";
            record.status = Integer.parseInt(m[1]);
            MineRoutes.mine(user).records.add(record);
        }
        MoneyRecordActivity records = start(MoneyRecordActivity.class, null);
        RecyclerView list = records.findViewById(R.id.iRecyclerView);
        // {amount, status text, colour}, newest first
        Object[][] shown = {{"5元", "已发送", Color.GREEN}, {"1元", "审核中", records.getColor(R.color.red)},
                {"0.3元", "审核中", records.getColor(R.color.red)}};
        // Status 2 reads as sent in green; statuses 0 and 1 both read as under review in the app's
        // red colour.
        for (int i = 0; i < shown.length; i++) {
            View row = row(list, R.id.tv_money, i);
            assertEquals(shown[i][0], ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
            TextView status = row.findViewById(R.id.tv_stuts);
            assertEquals(shown[i][1], status.getText().toString());
            // Colours compare as ints: the expected value against getCurrentTextColor.
            assertEquals(shown[i][2], status.getCurrentTextColor());
        }
    }

    @Test
    public void settingsBindWechatWithTheSignedInUser() {
        UserState user = register();
        // The first comma-separated field of the property is what the test expects as the openid
        // after binding.
        System.setProperty(Platform.USER_KEY, "oWxTest42,小明,m");
        SettingActivity settings = start(SettingActivity.class, null);
        assertEquals("未绑定", text(settings, R.id.tv_wx));
        assertTrue(settings.findViewById(R.id.rel_wx).performClick());
        await(() -> "已绑定".equals(text(settings, R.id.tv_wx)));
        assertEquals("oWxTest42", user.openid);
        assertTrue(DataModule.isWXMode());

        // feedback and questions open their web pages
        assertTrue(settings.findViewById(R.id.rel_ques).performClick());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        // Questions open AboutActivity with type 1, the index aboutAppOpensWebPagesByType maps to
        // the questions page.
        assertEquals(1, next.getBundleExtra("data").getInt("type"));
    }

    @Test
    public void aboutAppOpensWebPagesByType() {
        UserState user = register();
        AppAboutActivity about = start(AppAboutActivity.class, null);
        assertTrue(text(about, R.id.vision).startsWith("版本号："));
        assertTrue(about.findViewById(R.id.tv_xy).performClick());
        // tv_xy sends type 3, which the loop below shows as the user agreement page.
        assertEquals(3, shadowOf(about).getNextStartedActivity().getBundleExtra("data").getInt("type"));

        String[][] pages = {{"意见反馈", "feedback"}, {"常见问题", "oralquestion"}, {"隐私政策", "privacypolicy"},
                {"用户协议", "useragreement"}, {"提现规则", "withdrawrule"}};
        // Each type from 0 to 4 picks a title and a page name; the loaded address must end with
        // that page name, .html and the user's id as the uuid parameter.
        for (int type = 0; type < pages.length; type++) {
            Bundle data = new Bundle();
            data.putInt("type", type);
            AboutActivity page = start(AboutActivity.class, new Intent(app, AboutActivity.class).putExtra("data", data));
            assertEquals(pages[type][0], text(page, R.id.toolbar_title));
            assertEquals("http://203.0.113.6/h5/" + pages[type][1] + ".html?uuid=" + user.id,
                    shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        QuestionDetailActivity detail = start(QuestionDetailActivity.class, null);
        assertEquals("常见问题", text(detail, R.id.toolbar_title));
        // This screen's address ends with the bare page path, without the .html ending the typed
        // pages use.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/oralquestion"));
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsFilledOne() {
        OpinionActivity opinion = start(OpinionActivity.class, null);
        EditText content = opinion.findViewById(R.id.tv_content);
        // Only spaces: the send is refused as empty, and the screen stays open.
        content.setText("   ");
        assertTrue(opinion.findViewById(R.id.btn_up).performClick());
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(opinion.isFinishing());

        content.setText("签到提醒很好用");
        assertTrue(opinion.findViewById(R.id.btn_up).performClick());
        // A filled text is accepted, and the screen finishes after the success toast.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(opinion.isFinishing());
    }
}
