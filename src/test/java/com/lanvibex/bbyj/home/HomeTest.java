package com.lanvibex.bbyj.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanvibex.bbyj.AppTest;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.module.home.activity.PanPatchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** H1 home, H2 wheel, H3 shake, H4 red envelopes and rain, H5 web pages, H6 puzzle lottery. */
public class HomeTest extends AppTest {

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void puzzleTurntableRunsOverThePatchesAndStopsOnACell() {
        PanPatchActivity patch = start(PanPatchActivity.class, null);
        View table = patch.findViewById(R.id.mTurntableView);
        // the middle cell starts the run once the patches have come
        await(() -> {
            tap(table, table.getWidth() / 2f, table.getWidth() / 2f);
            String toast = ShadowToast.getTextOfLatestToast();
            return toast != null && toast.startsWith("pos=");
        });
        int pos = Integer.parseInt(ShadowToast.getTextOfLatestToast().substring(4));
        assertTrue(pos >= 0 && pos < 8);
    }
}
