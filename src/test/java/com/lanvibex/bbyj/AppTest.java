package com.lanvibex.bbyj;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.common.data.SharedUtil;
import com.lanvibex.bbyj.widget.step.step.service.StepService;
import com.lanvibex.library_base.http.RequestAPIUtil;
import com.lanvibex.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in backend on a free port of 127.0.0.1, the app's base URL
 * pointed at it, the launch permissions granted, and waits that run the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        // Port 0 lets the backend pick a free port. The returned URL is the base for both
        // properties below.
        String url = backend.start(0);
        // Set again in every @Before, since each test's backend has a port of its own.
        System.setProperty(RequestAPIUtil.BASE_URL_KEY, url);
        System.setProperty("bbyj.download.host", url);
        app = RuntimeEnvironment.getApplication();
        // the app keeps its preferences and ad slots in statics, which outlive one test
        SharedUtil.clearData();
        // Nulls every static reference field of ADCommon and leaves primitives as they are. A
        // static final field there would make set throw.
        for (Field field : ADCommon.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        // Robolectric runs no service on a bind: the step service is set up as the system would
        StepService.CURRENT_STEP = 0;
        StepService steps = Robolectric.setupService(StepService.class);
        // A bind to StepService gets this instance's binder, so the app talks to the service set
        // up here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), steps.onBind(null));
        // Granted before any launch, so the permission checks pass at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        // Stopped after every test, so each test starts with a fresh backend.
        backend.stop();
    }

    /** Runs the main looper, 50 ms of clock at a time, until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        // The 10 s are wall time, while the looper clock moves 50 ms per turn.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // A short real sleep gives the backend's own threads time to answer.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper over the given span of clock. */
    public static void idle(Duration span) {
        shadowOf(Looper.getMainLooper()).idleFor(span);
    }

    /** Starts the activity and waits until it has started another, which it returns. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives create, start, resume and visible. The built activity itself is returned,
        // with no wait.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the next activity that the given one starts. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started intent is seen
        // once.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for a showing dialog that holds the view id (the newest such), and clicks it. */
    public static void clickInDialog(int id) {
        View[] view = new View[1];
        await(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Searches newest first and stops at the first match. Dismissed dialogs are skipped by
            // isShowing.
            for (int i = shown.size() - 1; i >= 0 && view[0] == null; i--) {
                if (shown.get(i).isShowing()) {
                    view[0] = shown.get(i).findViewById(id);
                }
            }
            return view[0] != null;
        });
        // performClick is false on a view with no click listener, so such a view fails here.
        assertTrue(view[0].performClick());
    }
}
