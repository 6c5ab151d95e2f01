/*
 * Draws a square 3x3 grid with patch names in the eight outer cells and a start label in the
 * middle, and runs a round when that middle cell is tapped. start animates a step count from 0.
 * Each frame places the highlight that many cells on from where the last round stopped, wrapping
 * round the eight cells. The decelerating interpolator slows it to a stop over three seconds. At
 * the end the running flag clears and the listener gets the final cell index and its patch name.
 * Where it stops depends only on the random step count and the starting cell.
 */
package com.lanvibex.bbyj.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lanvibex.bbyj.module.home.bean.PatchBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A 3x3 lottery grid: the eight outer cells hold the patches, clockwise from the top left, and
 * the middle one is the start button. A tap on it runs the highlight round the outer cells a few
 * times; it stops on a drawn cell and tells OnLuckAnimationEndListener.
 */
public class LuckyTurntableView extends View {

    /** Row and column of the outer cells, clockwise from the top left. */
    private static final int[][] CELLS = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /**
     * Replaced, not copied, by setPatchlist. An empty list blocks start and leaves every outer
     * cell blank.
     */
    private List<PatchBean> patchlist = new ArrayList<>();
    private OnLuckAnimationEndListener luckAnimationEndListener;
    /**
     * An index from 0 to 7 into CELLS. It carries over between rounds, so each round starts where
     * the last one stopped.
     */
    private int highlight;
    /**
     * Stays set for the whole animation, so further taps in the middle are ignored until it ends.
     */
    private boolean running;

    public interface OnLuckAnimationEndListener {
        void onLuckAnimationEnd(int position, String patch);
    }

    public LuckyTurntableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLuckAnimationEndListener(OnLuckAnimationEndListener listener) {
        this.luckAnimationEndListener = listener;
    }

    public void setPatchlist(List<PatchBean> patchlist) {
        this.patchlist = patchlist;
        invalidate();
    }

    private String patchAt(int position) {
        // With fewer than eight patches the names repeat round the ring: with three patches, cells
        // 0 to 7 show patches 0,1,2,0,1,2,0,1. With more than eight, the extra patches are never
        // shown.
        return patchlist.isEmpty() ? "" : patchlist.get(position % patchlist.size()).getRewardName();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec as the height spec too, so the view measures as a square and the
        // three rows match the three columns.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cell size comes from the width alone, matching the square measure. Integer division
        // drops the remainder: with a width of 302, cell is 100 and x 300 or 301 falls outside
        // every column.
        int cell = getWidth() / 3;
        // Only a finger lifted inside the middle cell starts a round, and cell > 0 avoids dividing
        // by zero before layout. Returning true for every event keeps the gesture coming to this
        // view, so its ACTION_UP arrives.
        if (event.getAction() == MotionEvent.ACTION_UP && cell > 0
                && (int) event.getX() / cell == 1 && (int) event.getY() / cell == 1) {
            start();
        }
        return true;
    }

    private void start() {
        if (running || patchlist.isEmpty()) {
            return;
        }
        running = true;
        int from = highlight;
        // At least three full laps plus 0 to 7 more cells, so 24 to 31 steps in all. The landing
        // cell is (from + steps) % 8: from cell 2 with 29 steps, it stops on cell 7.
        int steps = 3 * CELLS.length + random.nextInt(CELLS.length);
        ValueAnimator animator = ValueAnimator.ofInt(0, steps);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            // Animated values count absolute steps from 0, so the position is recomputed from the
            // round's start cell rather than advanced per frame; skipped frames cannot shift the
            // landing cell.
            highlight = (from + (Integer) a.getAnimatedValue()) % CELLS.length;
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the listener runs, so the view already accepts a new tap when the
                // listener is told.
                running = false;
                if (luckAnimationEndListener != null) {
                    luckAnimationEndListener.onLuckAnimationEnd(highlight, patchAt(highlight));
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cell = getWidth() / 3;
        paint.setTextSize(cell / 6f);
        // Runs one past the last outer cell; i equal to CELLS.length stands for the middle cell at
        // row 1, column 1, drawn as the button.
        for (int i = 0; i <= CELLS.length; i++) {
            int row = i < CELLS.length ? CELLS[i][0] : 1;
            int col = i < CELLS.length ? CELLS[i][1] : 1;
            paint.setColor(i == CELLS.length ? Color.parseColor("#E53935")
                    : i == highlight ? Color.parseColor("#FFB300") : Color.parseColor("#FFF3E0"));
            // A 4 px inset on every side leaves an 8 px gap between neighbouring cells.
            canvas.drawRect(col * cell + 4, row * cell + 4, (col + 1) * cell - 4, (row + 1) * cell - 4, paint);
            paint.setColor(i == CELLS.length ? Color.WHITE : Color.parseColor("#5D4037"));
            // The paint's alignment centres the text horizontally, but its baseline sits at the
            // cell's centre, so the text appears slightly above the middle.
            canvas.drawText(i == CELLS.length ? "抽奖" : patchAt(i), col * cell + cell / 2f, row * cell + cell / 2f, paint);
        }
    }
}
