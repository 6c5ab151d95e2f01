package com.lanvibex.bbyj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanvibex.bbyj.base.activity.MainActivity;
import com.lanvibex.bbyj.module.login.SplashActivity;
import com.lanvibex.bbyj.module.login.SplashYActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, not a test of the suite: run with -Dtest=AppStart. Launches SplashActivity
 * against the stand-in backend, follows each screen that the app opens (pressing on through the
 * guide pages as a user would) until it rests on MainActivity, and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = start(SplashActivity.class, null);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        // Loops until it holds a MainActivity that is not finishing. A MainActivity that finishes
        // at once hands over to another screen.
        while (!(screen instanceof MainActivity) || screen.isFinishing()) {
            if (screen instanceof SplashYActivity) {
                ((ViewPager) screen.findViewById(R.id.guideActivity_vp)).setCurrentItem(3);
                screen.findViewById(R.id.guideActivity_bt_experience_now).performClick();
            }
            // Each screen must start another within 10 s, or await fails with "timed out".
            Intent next = nextStarted(screen);
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create through resume, so each screen's start logic runs before the
            // next turn of the loop.
            screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("screen: " + type.getSimpleName());
        }
        // Two seconds of looper clock let pending loads and animations settle before the shot.
        idle(java.time.Duration.ofSeconds(2));
        View root = screen.getWindow().getDecorView();
        // createBitmap throws if the decor view has not been laid out to a nonzero size.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The directory comes from the property bbyj.screenshots, else "target" under the working
        // directory.
        File out = new File(System.getProperty("bbyj.screenshots", "target"), "screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("rests on " + screen.getClass().getSimpleName() + "; screenshot: " + out);
    }
}
