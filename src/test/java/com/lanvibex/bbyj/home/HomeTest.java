/*
 * Robolectric tests for the home area: the home tab, the wheel and its boxes, the shake draw, the
 * red-envelope rain, the two web pages and the puzzle turntable, each run against the stub backend
 * inherited from AppTest. A test usually sets backend settings or seeds the user's HomeState,
 * calls launch() or main(), drives views, sensors or the page bridge, and then awaits the user's
 * coins on the backend and the money DataModule holds. user() and state() look the user up by the
 * id DataModule holds, so the tests that use them call launch() or main() first.
 * StepService.CURRENT_STEP and MainActivity.mTabHost are static, so their values outlive a single
 * activity.
 */
package com.lanvibex.bbyj.home;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.lanvibex.bbyj.AppTest;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.base.activity.MainActivity;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.home.activity.MainYaoActivity;
import com.lanvibex.bbyj.module.home.activity.PanPatchActivity;
import com.lanvibex.bbyj.module.home.activity.PhoneWebviewActivity;
import com.lanvibex.bbyj.module.home.activity.RedEActivity;
import com.lanvibex.bbyj.module.home.activity.RedRainActivity2;
import com.lanvibex.bbyj.module.home.activity.WebviewActivity;
import com.lanvibex.bbyj.module.home.activity.WheelPanActivity;
import com.lanvibex.bbyj.module.login.SplashActivity;
import com.lanvibex.bbyj.module.mine.activity.SignInActivity;
import com.lanvibex.bbyj.widget.step.step.service.StepService;
import com.lanvibex.bbyj.widget.wheelsurfview.listener.RotateListener;
import com.lanvibex.bbyj.widget.wheelsurfview.view.WheelSurfView;
import com.lanvibex.stub.backend.Backend;
import com.lanvibex.stub.backend.HomeRoutes;
import com.lanvibex.stub.backend.UserState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H1 home, H2 wheel, H3 shake, H4 red envelopes and rain, H5 web pages, H6 puzzle lottery. */
public class HomeTest extends AppTest {

    /**
     * Frames come with the clock, as on a device; else Robolectric runs each animation to its end
     * at once, and the wheel's boxes, which shake anew while one is unopened, never end.
     */
    @Before
    public void framesWithTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Runs the launch (user, ad slots; not the first run) and returns the MainActivity it opens. */
    private Intent launch() {
        // Both values are set before the splash starts so that it reads them on this run; changing
        // them after start() would not affect where it goes.
        DataModule.getInstance().saveFirst(1);
        backend.settings.ifShow = 1;
        // nextStarted takes the intent the splash started next, which main() then uses to build
        // the activity with the same extras.
        return nextStarted(start(SplashActivity.class, null));
    }

    /** The launch's MainActivity, once the home tab shows its top. */
    private MainActivity main() {
        // setup() runs create, start and resume. The await then waits for tv_step, since the top
        // of the home tab may not exist yet when resume returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        await(() -> main.findViewById(R.id.tv_step) != null);
        return main;
    }

    private UserState user() {
        // backend.user takes a string key, so the id is joined into text here.
        return backend.user("" + DataModule.getInstance().getUserId());
    }

    private HomeRoutes.HomeState state() {
        // The factory is passed so a user with no home state yet gets a fresh one, which tests
        // then seed (drawsUsed, rainPlays) before opening a screen.
        return user().part(HomeRoutes.HomeState.class, HomeRoutes.HomeState::new);
    }

    /**
     * Throws a ClassCastException if the id is not a TextView and a NullPointerException if the
     * activity has no such view.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, with down time and event time both now, so the view must act
        // on the up alone; x and y are in the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Calls a method of the page's JS bridge as the page's script would. */
    private static void js(WebView web, String name, Object... args) throws Exception {
        // The shadow returns the object registered on this WebView under that name, the same one
        // the page's script would call.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidWebView");
        // Methods are matched by name only: every overload of that name is invoked with the same
        // arguments, and nothing happens if none matches.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                // Needed because the bridge's class or method may not be public; invoke unboxes
                // the Integer arguments into int parameters.
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
    }

    private static SensorManager sensors() {
        // The application's SensorManager is the one the activities register with, so its shadow
        // sees their listeners.
        return (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static void shake() {
        // x = 20 against gravity's 9.8 on z gives an acceleration well above rest, which the shake
        // screen takes as one shake.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setTimestamp(1).setValues(new float[]{20, 0, 9.8f}).build());
    }

    @Test
    public void homeSignsInClaimsABubbleWithAVideoAndTheNewUserPacket() {
        // Set before main() so the home screen's first read sees 5000; being static, it keeps this
        // value for later code in the same process unless set again.
        StepService.CURRENT_STEP = 5000;
        MainActivity main = main();
        UserState user = user();
        // the sign-in dialog on start: sign, then double it with a video (day 1: 100 coins)
        clickInDialog(R.id.btn_ok);
        clickInDialog(R.id.btn_ok);
        // 100 for signing plus 100 more from the doubling video gives 200.
        await(() -> user.coins == 200);
        // three bubbles for 5000 steps: steps (50), daily gift, wheel gift
        await(() -> main.findViewById(R.id.linear_money3).getVisibility() == View.VISIBLE);
        assertEquals("50", text(main, R.id.tv_money1));
        assertTrue(main.findViewById(R.id.btn_money1).performClick());
        clickInDialog(R.id.btn_ok);     // 看视频翻倍
        // The 50-coin bubble doubled by its video adds 100: 200 + 100 = 300, and all three bubbles
        // are gone.
        await(() -> user.coins == 300 && main.findViewById(R.id.linear_money3).getVisibility() == View.GONE);
        await(() -> "300".equals(text(main, R.id.tv_mine_money)));
        // 300 coins shown as 0.03 yuan means 10000 coins to the yuan in this display.
        assertEquals("≈0.03元", text(main, R.id.tv_y_money));
        // the new-user packet
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_new_person).getVisibility());
        assertTrue(main.findViewById(R.id.img_new_person).performClick());
        clickInDialog(R.id.btn_ok);
        // The new-user packet adds 5000: 300 + 5000 = 5300.
        await(() -> user.coins == 5300 && main.findViewById(R.id.img_new_person).getVisibility() == View.GONE);
        assertEquals(5300, DataModule.getInstance().getMoney());
    }

    @Test
    public void aRewardListWithNoDataHidesTheBubbles() {
        MainActivity main = main();
        await(() -> main.findViewById(R.id.linear_money1).getVisibility() == View.VISIBLE);
        // From now on the reward list comes back with no data, and the refresh makes the home tab
        // ask for it again.
        backend.route("welfarectenter/queryRewardInfoList3", (params, user) -> null);
        ((IRecyclerView) main.findViewById(R.id.iRecyclerView)).setRefreshing(true);
        await(() -> main.findViewById(R.id.linear_money1).getVisibility() == View.GONE);
    }

    @Test
    public void aBubbleCanBeTappedAgainAfterItsDialogClosesOrItsClaimFails() {
        MainActivity main = main();
        clickInDialog(R.id.tv_close);   // the sign-in dialog
        View daily = main.findViewById(R.id.btn_money1);
        await(() -> main.findViewById(R.id.linear_money1).getVisibility() == View.VISIBLE);
        assertTrue(daily.performClick());
        clickInDialog(R.id.tv_close);   // 金币奖励, not taken
        // Closing the reward dialog without taking it must leave the bubble enabled, so it can be
        // tapped again.
        assertTrue(daily.isEnabled());
        backend.route("welfarectenter/saveMyRewardCoin1", (params, user) -> {
            // A refused claim carries its message, which the screen shows as the toast awaited
            // below.
            throw new Backend.Refused("稍后再试");
        });
        assertTrue(daily.performClick());
        clickInDialog(R.id.btn_ok);     // 看视频领取
        await(() -> "稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(daily.isEnabled());
    }

    @Test
    public void aBubbleOfAnotherSourceIsClaimedAfterItsVideo() {
        // With this source setting, claiming the daily bubble after its video gives 30 coins.
        backend.settings.dailySource = 1;
        MainActivity main = main();
        UserState user = user();
        clickInDialog(R.id.tv_close);   // the sign-in dialog
        await(() -> main.findViewById(R.id.linear_money1).getVisibility() == View.VISIBLE);
        assertTrue(main.findViewById(R.id.btn_money1).performClick());
        clickInDialog(R.id.btn_ok);     // 看视频领取
        await(() -> user.coins == 30);
    }

    @Test
    public void stepsGiveKilometresMinutesAndKilocaloriesAndTheCounterAddsSteps() {
        // a device with a step counter: the service counts from it
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        StepService service = Robolectric.setupService(StepService.class);
        // Hands the service's binder to any bindService for StepService, so the home screen
        // connects to this running instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));
        StepService.CURRENT_STEP = 3000;
        MainActivity main = main();
        await(() -> "3000".equals(text(main, R.id.tv_step)));
        // 0.7 m a step, 1.2 s a step, 0.6 * 60 * 1.036 / 1000 kcal a step
        assertEquals("2.1公里", text(main, R.id.tv_distance));
        assertEquals("60分", text(main, R.id.tv_step_time));
        assertEquals("111.89千卡", text(main, R.id.tv_cal));
        Sensor counter = sensors().getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // The counter reports running totals: only the 50 steps between 12000 and 12050 are added,
        // so 3000 becomes 3050. Timestamps are set from the totals only so the two events differ.
        for (float total : new float[]{12000, 12050}) {
            shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(counter).setTimestamp((long) total).setValues(new float[]{total}).build());
        }
        assertEquals("3050", text(main, R.id.tv_step));
    }

    @Test
    public void eachTaskCardOpensItsScreen() {
        MainActivity main = main();
        RecyclerView grid = main.findViewById(R.id.iRecyclerView);
        // rows: refresh header, top, then the titles and cards of the two categories, footer
        await(() -> grid.getAdapter().getItemCount() == 2 + 9 + 1);
        // Each entry pairs an adapter row with the activity its card should start, or with an
        // Integer tab index for cards that switch tabs instead.
        Object[][] cards = {
                {3, WheelPanActivity.class}, {4, MainYaoActivity.class}, {5, RedEActivity.class},
                {7, PhoneWebviewActivity.class}, {8, 1}, {9, 2}, {10, SignInActivity.class}};
        for (Object[] card : cards) {
            int row = (Integer) card[0];
            grid.scrollToPosition(row);
            // Scrolling alone does not lay out the row; after time passes the holder exists, else
            // findViewHolderForAdapterPosition would return null.
            idle(Duration.ofMillis(100));
            assertTrue(grid.findViewHolderForAdapterPosition(row).itemView.performClick());
            if (card[1] instanceof Integer) {
                assertEquals(card[1], MainActivity.mTabHost.getCurrentTab());
                // Back to tab 0 so the next row is looked up on the home list.
                MainActivity.mTabHost.setCurrentTab(0);
            } else {
                // getNextStartedActivity removes the intent it returns, so each pass sees only the
                // one its own click started.
                Intent next = shadowOf(main).getNextStartedActivity();
                assertEquals(((Class<?>) card[1]).getName(), next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void wheelSpinsToTheDrawnPrizeClaimsItAndOpensTheFirstBox() {
        launch();
        UserState user = user();
        // Key 1 holds the wheel's draws: 4 used leaves 96 of 100, and the spin below is the fifth,
        // which unlocks the first box.
        state().drawsUsed.put(1, 4);
        WheelPanActivity wheel = start(WheelPanActivity.class, null);
        await(() -> text(wheel, R.id.tv_num).startsWith("剩余抽奖次数：96"));
        WheelSurfView surf = wheel.findViewById(R.id.wheelSurfView);
        // Child 1 of the wheel view starts the spin; child 0 is the pan that turns.
        assertTrue(((ViewGroup) surf).getChildAt(1).performClick());
        clickInDialog(R.id.btn_other);  // take it as it is: 继续抽奖 / 放弃 / 直接领取
        // it stopped on the drawn kind: coins, red packet or box
        float atTop = (360 - surf.getChildAt(0).getRotation() % 360) % 360;
        assertEquals(new String[]{"金币", "红包", "宝箱"}[state().lastDrawType],
                wheel.getResources().getStringArray(R.array.wheel_sectors)[(int) (atTop / 60)]);
        // An empty prize list with coins above zero means the drawn prize was claimed.
        await(() -> user.prizes.isEmpty() && user.coins > 0);
        int prize = user.coins;
        await(() -> DataModule.getInstance().getMoney() == prize);
        assertTrue(text(wheel, R.id.tv_num).startsWith("剩余抽奖次数：95"));
        // five draws used: the first box opens for 20 + 5 coins
        assertTrue(wheel.findViewById(R.id.img_bao_1).performClick());
        clickInDialog(R.id.btn_ok);
        // The first box adds 20 + 5 = 25 on top of the spin's prize.
        await(() -> user.coins == prize + 25);
        assertEquals(prize + 25, DataModule.getInstance().getMoney());
    }

    @Test
    public void aRedPacketSpinWithNoDoubleVideoIsClaimed() {
        backend.settings.slotCount = 2;     // no double-reward video (slot 3)
        backend.settings.wheelDraw = 1;     // a red packet
        launch();
        UserState user = user();
        WheelPanActivity wheel = start(WheelPanActivity.class, null);
        await(() -> text(wheel, R.id.tv_num).startsWith("剩余抽奖次数：100"));
        assertTrue(((ViewGroup) wheel.findViewById(R.id.wheelSurfView)).getChildAt(1).performClick());
        clickInDialog(R.id.btn_other);      // 放弃
        // The red packet is still claimed although there is no video to double it.
        await(() -> user.prizes.isEmpty() && user.coins > 0);
    }

    @Test
    public void theDayIconCountsTheOpenedBoxsCoins() {
        launch();
        // Five draws used already unlock the first box with no spin in this test.
        state().drawsUsed.put(1, 5);
        WheelPanActivity wheel = start(WheelPanActivity.class, null);
        await(() -> text(wheel, R.id.tv_num).startsWith("剩余抽奖次数：95"));
        assertTrue(wheel.findViewById(R.id.img_bao_1).performClick());
        clickInDialog(R.id.btn_ok);
        // the panel shows the box's 25 coins and goes
        await(() -> wheel.findViewById(R.id.rel_all).getVisibility() == View.GONE);
        // After the panel has closed, the day icon opens it again.
        assertTrue(wheel.findViewById(R.id.img_day).performClick());
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.rel_all).getVisibility());
    }

    @Test
    public void wheelStopsWithTheAskedSectorUnderThePointer() {
        WheelPanActivity wheel = start(WheelPanActivity.class, null);
        WheelSurfView surf = wheel.findViewById(R.id.wheelSurfView);
        View pan = surf.getChildAt(0);
        String[] sectors = wheel.getResources().getStringArray(R.array.wheel_sectors);
        // One-element arrays let the anonymous listener store results that the lambdas given to
        // await can read, since captured locals must be effectively final.
        int[] ended = new int[1];
        String[] des = new String[1];
        surf.setRotateListener(new RotateListener() {
            public void rotateBefore(ImageView go) {
            }

            public void rotating(ValueAnimator animator) {
            }

            public void rotateEnd(int position, String text) {
                ended[0] = position;
                des[0] = text;
            }
        });
        for (int position = 1; position <= sectors.length; position++) {
            // Reset so the await waits for this spin's end, not the previous one's.
            ended[0] = 0;
            surf.startRotate(position);
            await(() -> ended[0] != 0);
            assertEquals(position, ended[0]);
            assertEquals(sectors[position - 1], des[0]);
            // the pointer is on top: the sector whose span holds the angle turned back from it
            float atTop = (360 - pan.getRotation() % 360) % 360;
            // With six sectors the span is 60°, so an angle of 130° at the top gives index 2, i.e.
            // position 3.
            assertEquals(position - 1, (int) (atTop / (360f / sectors.length)));
        }
    }

    @Test
    public void aShakeDrawsOnceAndThePrizeIsClaimed() {
        launch();
        UserState user = user();
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainYaoActivity yao = start(MainYaoActivity.class, null);
        shake();
        // no more shakes are heard until the prize is taken
        assertFalse(shadowOf(sensors()).hasListener(yao));
        clickInDialog(R.id.btn_other);  // 继续抽奖: take it as it is
        await(() -> user.prizes.isEmpty() && user.coins > 0 && DataModule.getInstance().getMoney() == user.coins);
        // Key 24 holds the shake's draws; this shake is the first.
        assertEquals(1, (int) state().drawsUsed.get(24));
        assertTrue(shadowOf(sensors()).hasListener(yao));
    }

    @Test
    public void theShakeListensAgainWhenTheScreenComesBackIdle() {
        launch();
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<MainYaoActivity> yao = Robolectric.buildActivity(MainYaoActivity.class).setup();
        // Leaving and coming back to the screen with nothing pending registers the listener again.
        yao.pause().stop().restart().resume();
        assertTrue(shadowOf(sensors()).hasListener(yao.get()));
        // not while a shake's prize is pending
        shake();
        yao.pause().stop().restart().resume();
        assertFalse(shadowOf(sensors()).hasListener(yao.get()));
    }

    @Test
    public void aTenthShakeWithNoVideoStillGivesItsPrize() {
        backend.settings.slotCount = 2;     // no video slots
        launch();
        UserState user = user();
        // Nine shakes used, so the one below is the tenth.
        state().drawsUsed.put(24, 9);
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainYaoActivity yao = start(MainYaoActivity.class, null);
        shake();
        clickInDialog(R.id.btn_other);      // 继续抽奖
        await(() -> user.prizes.isEmpty() && user.coins > 0);
        assertTrue(shadowOf(sensors()).hasListener(yao));
    }

    @Test
    public void theShakeListensAgainAfterAFailedDraw() {
        launch();
        // Every draw is used, so the backend refuses this one; the screen must still listen again
        // afterwards.
        state().drawsUsed.put(24, HomeRoutes.DRAWS);
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainYaoActivity yao = start(MainYaoActivity.class, null);
        shake();
        await(() -> shadowOf(sensors()).hasListener(yao));
    }

    @Test
    public void redEnvelopeRainCountsTheTappedPacketsAndClaims() {
        launch();
        UserState user = user();
        RedEActivity envelopes = start(RedEActivity.class, null);
        await(() -> "可玩次数10次".equals(text(envelopes, R.id.tv_times)));
        assertTrue(envelopes.findViewById(R.id.btn_rec).performClick());
        Intent next = shadowOf(envelopes).getNextStartedActivity();
        assertEquals(RedRainActivity2.class.getName(), next.getComponent().getClassName());

        RedRainActivity2 rain = Robolectric.buildActivity(RedRainActivity2.class, next).setup().get();
        await(() -> rain.findViewById(R.id.red_rain_layer) != null);
        ViewGroup packets = rain.findViewById(R.id.red_rain_layer);
        for (int i = 0; i < 3; i++) {
            // Child 0 is tapped each time; three taps count as three packets.
            assertTrue(packets.getChildAt(0).performClick());
        }
        clickInDialog(R.id.btn_other);  // 继续抢红包: take the 3 packets as they are
        // Three packets at 2 coins each give 6, and the rain screen closes after the claim.
        await(() -> user.coins == 3 * 2 && rain.isFinishing());
        assertEquals(1, state().rainPlays);
    }

    @Test
    public void aRainClosedBeforeItsTenSecondsAsksNothing() throws Exception {
        launch();
        // The rain is destroyed right after setup, long before its ten seconds end.
        Robolectric.buildActivity(RedRainActivity2.class).setup().pause().stop().destroy();
        idle(Duration.ofSeconds(11));
        // idle moves the looper clock past the rain's end; the real sleep gives work on other
        // threads time to reach the backend, and the count must still be 0.
        Thread.sleep(500);
        assertEquals(0, state().rainPlays);
    }

    @Test
    public void afterTheFreeRainsAVideoEarnsTheNextOne() {
        launch();
        // Three plays are used, so the button now starts a video first, and only after it the
        // rain.
        state().rainPlays = 3;
        RedEActivity envelopes = start(RedEActivity.class, null);
        await(() -> envelopes.findViewById(R.id.btn_share).getVisibility() == View.VISIBLE);
        assertTrue(envelopes.findViewById(R.id.btn_rec).performClick());
        Intent next = nextStarted(envelopes);
        assertEquals(RedRainActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(1, state().rainVideos);
    }

    @Test
    public void webPagesBridgeReachRewardsVideosAndDialogs() throws Exception {
        launch();
        UserState user = user();
        Bundle data = new Bundle();
        // The url travels in a Bundle under "data", which both web screens read from the intent.
        data.putString("url", "http://127.0.0.1/p.html?uuid=");
        Intent intent = new Intent().putExtra("data", data);
        PhoneWebviewActivity phone = start(PhoneWebviewActivity.class, intent.setClass(app, PhoneWebviewActivity.class));
        WebView web = phone.findViewById(R.id.webView);
        // a reward taken at once (index 1), its dialog closed with 直接领取, then the page's video
        js(web, "showReword", 1, 0, 80, 7, "", "话费券", "2");
        await(() -> user.coins == 80);
        clickInDialog(R.id.btn_other);
        // After the dialog the page is told to go on by running its pageload script.
        assertEquals("javascript: pageload()", shadowOf(web).getLastLoadedUrl());
        js(web, "showAdAction");
        await(() -> state().phoneVideos == 1);

        // setClass changes and returns the same intent, so the second page gets the same url.
        WebviewActivity page = start(WebviewActivity.class, intent.setClass(app, WebviewActivity.class));
        WebView web2 = page.findViewById(R.id.webView);
        js(web2, "rpnativeCallBack", 0, 30, 2, 1);
        clickInDialog(R.id.btn_ok);     // watch the video for the patch
        await(() -> shadowOf(web2).getLastLoadedUrl().equals("javascript:getSudo()"));
        // The patch taken through the video raises the phone count DataModule keeps to 2.
        assertEquals(2, DataModule.getInstance().getPhone());
    }

    @Test
    public void aPhoneRewardTakenAtOnceIsDoubledOnlyOnce() throws Exception {
        launch();
        Bundle data = new Bundle();
        data.putString("url", "http://127.0.0.1/p.html?uuid=");
        PhoneWebviewActivity phone = start(PhoneWebviewActivity.class, new Intent(app, PhoneWebviewActivity.class).putExtra("data", data));
        WebView web = phone.findViewById(R.id.webView);
        js(web, "showReword", 1, 0, 80, 7, "", "话费券", "2");
        clickInDialog(R.id.btn_ok);     // 看视频翻倍: then the page goes on, with no dialog again
        // After the doubling the page goes on by itself, with no second dialog to close.
        await(() -> "javascript: pageload()".equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void puzzleTurntableRunsOverThePatchesAndStopsOnACell() {
        PanPatchActivity patch = start(PanPatchActivity.class, null);
        View table = patch.findViewById(R.id.mTurntableView);
        // the middle cell starts the run once the patches have come
        await(() -> {
            // Width is used for both coordinates, so the tap lands on the centre of a square view.
            // The await repeats the tap until the patches have come and the run has reported a
            // cell in a toast.
            tap(table, table.getWidth() / 2f, table.getWidth() / 2f);
            String toast = ShadowToast.getTextOfLatestToast();
            return toast != null && toast.startsWith("pos=");
        });
        // substring(4) drops the four characters "pos=", so "pos=3" gives 3.
        int pos = Integer.parseInt(ShadowToast.getTextOfLatestToast().substring(4));
        // The run goes over the cells around the middle one, indexed 0 to 7.
        assertTrue(pos >= 0 && pos < 8);
    }
}
