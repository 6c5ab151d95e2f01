/*
 * Draws the two step progress views with Robolectric onto a 1000 by 50 bitmap and checks, from the
 * lines and circles the shadow canvas records, that none reaches past the right edge, before and
 * after the titles or progress change.
 */
package com.lanvibex.bbyj.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The step progress bars (H2's draw progress): dots and lines stay inside the view. */
@RunWith(RobolectricTestRunner.class)
public class StepViewTest {

    private static ShadowCanvas draw(View view) {
        // Runs the main looper's pending tasks, such as the layout that setContentView requested,
        // so the view is sized before it draws.
        shadowOf(Looper.getMainLooper()).idle();
        // Width 1000 matches both the layout width the tests give the views and the bound that
        // assertInside checks.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 50, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    private static void assertInside(ShadowCanvas canvas) {
        for (int i = 0; i < canvas.getLinePaintHistoryCount(); i++) {
            assertTrue(canvas.getDrawnLine(i).stopX <= 1000);
        }
        for (int i = 0; i < canvas.getCirclePaintHistoryCount(); i++) {
            ShadowCanvas.CirclePaintHistoryEvent dot = canvas.getDrawnCircle(i);
            // A dot's rightmost pixel is its centre plus its radius.
            assertTrue(dot.centerX + dot.radius <= 1000);
        }
    }

    @Test
    public void dotsAndLinesStayInsideAfterANewStepCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StepHorizontalView view = new StepHorizontalView(activity);
        view.setTitles(Arrays.asList("0", "25", "50", "75", "100"));
        activity.setContentView(view, new FrameLayout.LayoutParams(1000, 50));
        assertInside(draw(view));
        view.setProgress(100, 100);
        ShadowCanvas canvas = draw(view);
        assertInside(canvas);
        // One text draw per title, so five titles give five.
        assertEquals(5, canvas.getTextHistoryCount());

        StepHorizontalView2 view2 = new StepHorizontalView2(activity);
        activity.setContentView(view2, new FrameLayout.LayoutParams(1000, 50));
        // Drawn once before any titles are set, so the later titles change the step count of a
        // view that has already drawn.
        draw(view2);
        view2.setTitles(Arrays.asList(null, "b"));
        view2.setProgress(2, 10);
        canvas = draw(view2);
        assertInside(canvas);
        // the missing first title is skipped, the second drawn
        assertEquals(1, canvas.getTextHistoryCount());
    }
}
