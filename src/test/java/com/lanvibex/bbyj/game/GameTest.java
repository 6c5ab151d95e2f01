package com.lanvibex.bbyj.game;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvibex.bbyj.AppTest;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.base.activity.MainActivity;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.login.SplashActivity;
import com.lanvibex.stub.backend.UserState;

import org.robolectric.shadows.ShadowDialog;

/** Launches the app like a user and drives the idiom and scratch screens. */
abstract class GameTest extends AppTest {

    /** Runs the launch (device, ad slots, user) up to MainActivity, and returns that. */
    MainActivity launch() {
        // Written before the splash starts, so the launch reads it. It uses the same key that
        // getFirst reads.
        DataModule.getInstance().saveOne(1);
        SplashActivity splash = start(SplashActivity.class, null);
        // MainActivity is built from the splash's own intent, so the extras the splash sets reach
        // it.
        return start(MainActivity.class, nextStarted(splash));
    }

    /** Switches MainActivity to the given tab. */
    static MainActivity openTab(MainActivity main, int tab) {
        // mTabHost is static: it belongs to the MainActivity created last.
        MainActivity.mTabHost.setCurrentTab(tab);
        // Runs the tab's fragment transaction now, so its views exist on return.
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    /** The app's user in the backend. */
    UserState user() {
        // The backend keys users by the app's user id as a string.
        return backend.user("" + DataModule.getInstance().getUserId());
    }

    /** The text of a grid's cell as its adapter draws it. */
    static String cell(GridView grid, int position) {
        // A fresh view from the adapter, with no convertView, so it shows the adapter's data as it
        // is now.
        TextView name = grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_name);
        return name.getText().toString();
    }

    /** Whether a grid's cell shows its image. */
    static boolean marked(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.imgage).getVisibility() == View.VISIBLE;
    }

    /** The text of the latest dialog's view. */
    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Strokes a finger across the view, row by row, down to the given share of its height. */
    static void scratch(View view, float share) {
        long t = SystemClock.uptimeMillis();
        // Rows are 20 dp apart, so a stroke covers the same share of the view at any density.
        float step = 20 * view.getResources().getDisplayMetrics().density;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A share of 1 covers the full height, and 0.4 stops at 40 %. A row that falls exactly on
        // the limit is included.
        for (float y = 0; y <= view.getHeight() * share; y += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, view.getWidth(), y, 0));
        }
        // Ends the gesture at the top right, so the view gets a complete down, move and up
        // sequence.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.getWidth(), 0, 0));
    }
}
