/*
 * Follows the app from SplashActivity to MainActivity against the stub backend. It covers the
 * saved device uuid, the ad slots and splash ad, the push alias log, the update dialog in its
 * optional and forced forms, and the first-run guide pages. backend.settings is changed before the
 * splash starts, and each test reads the activities started from the screens' shadows. Waits on
 * background work use await; fixed time is passed with idle where a test must show that something
 * does not happen later.
 */
package com.lanvibex.bbyj.start;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanvibex.bbyj.AppTest;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.base.activity.MainActivity;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.login.SplashActivity;
import com.lanvibex.bbyj.module.login.SplashYActivity;
import com.lanvibex.stub.backend.StartRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S1 launch, S2 update, S3 guide pages, S4 main tabs, S5 push alias. */
public class StartTest extends AppTest {

    @Test
    public void launchSavesDeviceLoadsSlotsShowsSplashAdThenOpensMain() {
        SplashActivity splash = start(SplashActivity.class, null);
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(DataModule.getInstance().getUuid().isEmpty());
        // The splash slot is on by default, so its confirm value reads 1; with slot 16 off it
        // reads 0 in the next test.
        assertEquals("1", ADCommon.getSplashAd().getSetConfirm());
        int userId = DataModule.getInstance().getUserId();
        // the splash ad reported its show for slot 16 against this user
        await(() -> backend.user("" + userId).part(StartRoutes.AdCounts.class, StartRoutes.AdCounts::new)
                .bySlot.containsKey(16));
        // S5: the alias that the launch set reached MyPushProvider
        await(() -> ShadowLog.getLogsForTag("alex").stream()
                .anyMatch(l -> l.msg.contains("alias='" + userId + "'")));
    }

    @Test
    public void splashSlotOffOrNoSlotsGoesStraightToMain() {
        // Turning slot 16 off makes the launch go to MainActivity without the splash ad.
        backend.settings.slotsOff.add(16);
        SplashActivity splash = start(SplashActivity.class, null);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals("0", ADCommon.getSplashAd().getSetConfirm());

        // With no slots at all, the launch still goes to MainActivity.
        backend.settings.slotCount = 0;
        splash = start(SplashActivity.class, null);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void backFromTheSplashAdsPageOpensMain() {
        // A controller is used instead of start so the test can drive the splash's lifecycle by
        // hand below.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        FrameLayout container = controller.get().findViewById(R.id.splash_container);
        // The splash ad's view is added after the slots load, so the test waits for it before
        // clicking.
        await(() -> container.getChildCount() > 0);
        assertTrue(container.getChildAt(0).performClick());
        // the ad's page covers the splash, then the user comes back before the ad's time is over
        controller.pause().stop().restart().start().resume();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After five more seconds no second start appears, so the ad's timer does not open
        // MainActivity again after the return did.
        idle(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void optionalUpdateLaterGoesOn() {
        backend.settings.forceUpdate = 0;
        SplashActivity splash = start(SplashActivity.class, null);
        clickInDialog(R.id.button_right);   // 下次再说
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void forcedUpdateDownloadsAndInstallsAfterPermission() {
        backend.settings.forceUpdate = 1;
        SplashActivity splash = start(SplashActivity.class, null);
        clickInDialog(R.id.button_center);  // 立即更新, the only button
        // The app info is set once the download has finished; its file_url is the path of the
        // saved APK.
        await(() -> DataModule.getAppinfo() != null);
        File apk = new File(DataModule.getAppinfo().getFile_url());
        assertTrue(apk.length() > 0);
        // the unknown-sources permission is asked for; granted, the installer opens
        String[] perms = SplashActivity.INSTALL_APK;
        assertNotNull(shadowOf(splash).getLastRequestedPermission());
        // 0 is PackageManager.PERMISSION_GRANTED, so this reports the permission as granted.
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_CODE, perms, new int[]{0});
        // The installer intent is read from the application's shadow, not the splash's.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void guidePagesOnFirstRunThenMain() {
        // 0 marks a first run, which makes MainActivity open the guide pages.
        DataModule.getInstance().saveOne(0);
        MainActivity main = start(MainActivity.class, null);
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashYActivity.class.getName(), guide.getComponent().getClassName());

        SplashYActivity pages = Robolectric.buildActivity(SplashYActivity.class, guide).setup().get();
        ViewPager vp = pages.findViewById(R.id.guideActivity_vp);
        assertEquals(4, vp.getAdapter().getCount());
        // Index 3 is the last of the four pages, the one where the start button is pressed.
        vp.setCurrentItem(3);
        assertTrue(pages.findViewById(R.id.guideActivity_bt_experience_now).performClick());
        assertEquals(1, DataModule.getInstance().getFirst());
        assertEquals(MainActivity.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());

        MainActivity again = start(MainActivity.class, null);
        // On the second start the guide is not opened again, and MainActivity stays open with its
        // tab host set up.
        assertFalse(again.isFinishing());
        assertNotNull(MainActivity.mTabHost);
    }
}
