package com.lanvibex.bbyj.widget.scratch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * A grey layer over a scratch card that the finger erases. The erased share is tracked on a
 * CELLS x CELLS grid of the view: a cell counts as erased once the finger's stroke covers its
 * centre. Once more than the threshold (in percent) is erased, the card counts as scratched.
 */
public class ScratchView extends View {

    /** Reports the erased percent after each stroke, and once the threshold is passed. */
    public interface EraseStatusListener {
        void onProgress(int percent);

        void onCompleted(View view);
    }

    /**
     * 20 x 20 gives 400 cells, so each erased cell adds a quarter of a percent.
     */
    private static final int CELLS = 20;

    /**
     * Percent of cells that must be exceeded, not just reached: 60 needs 241 of the 400 cells.
     */
    protected int threshold = 60;
    protected boolean erasable = true;
    /**
     * Row-major: the cell in row r and column c sits at r * CELLS + c.
     */
    private final boolean[] erased = new boolean[CELLS * CELLS];
    /**
     * Always equals the number of true entries in erased, so the percent needs no recount.
     */
    private int erasedCount;
    /**
     * Makes onPassed fire at most once until cover() resets it.
     */
    private boolean completed;
    /**
     * Hides the layer and blocks touches; only cover() sets it back.
     */
    private boolean cleared;
    /**
     * End of the previous segment, so each MOVE draws on from where the last one stopped.
     */
    private float lastX, lastY;
    private Bitmap layer;
    private Canvas layerCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private EraseStatusListener listener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR makes stroked pixels transparent instead of painting a colour, which is what lets
        // the card show through.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // 30 dp wide; at density 2 that is 60 px, a 30 px radius in erase().
        erasePaint.setStrokeWidth(30 * context.getResources().getDisplayMetrics().density);
    }

    public void setEraseStatusListener(EraseStatusListener listener) {
        this.listener = listener;
    }

    /** Takes the whole layer away, so the card shows in full. */
    public void clear() {
        // The grid, count and completed flag stay as they are, and no listener is told.
        cleared = true;
        invalidate();
    }

    /** Covers the card again with a whole layer. */
    protected void cover() {
        cleared = false;
        completed = false;
        erasedCount = 0;
        Arrays.fill(erased, false);
        // With no layer yet, onSizeChanged paints it once the view has a size.
        paintLayer();
    }

    private void paintLayer() {
        if (layer != null) {
            // Overwrites every pixel, transparent ones too, so the layer is fully grey again.
            layer.eraseColor(Color.rgb(0xC0, 0xC0, 0xC0));
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap throws on a zero width or height, which a view can have before
        // layout.
        if (w > 0 && h > 0) {
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
            paintLayer();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing nothing leaves the card under this view fully visible.
        if (!cleared && layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on DOWN means this view gets no further events of that gesture.
        if (!erasable || cleared || layer == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        // DOWN starts the line at the touch point, so the first stroke is a round dot.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        // UP and CANCEL draw nothing but are still consumed.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            layerCanvas.drawLine(lastX, lastY, x, y, erasePaint);
            erase(lastX, lastY, x, y);
            lastX = x;
            lastY = y;
            invalidate();
        }
        return true;
    }

    /** Marks the cells that the stroke from (x0, y0) to (x1, y1) covers, and reports. */
    private void erase(float x0, float y0, float x1, float y1) {
        float radius = erasePaint.getStrokeWidth() / 2;
        float cellW = (float) getWidth() / CELLS, cellH = (float) getHeight() / CELLS;
        // Samples sit at most half the smaller cell side apart. Example: cells 20 x 10 px and a 50
        // px segment give 1 + 50 / 5 = 11 steps. The 1 keeps steps above zero for a zero-length
        // segment.
        int steps = 1 + (int) (Math.hypot(x1 - x0, y1 - y0) / (Math.min(cellW, cellH) / 2));
        int before = erasedCount;
        // Inclusive bound, so both ends of the segment are tested.
        for (int i = 0; i <= steps; i++) {
            float x = x0 + (x1 - x0) * i / steps, y = y0 + (y1 - y0) * i / steps;
            for (int r = 0; r < CELLS; r++) {
                for (int c = 0; c < CELLS; c++) {
                    // Cells already erased are skipped, so each is counted once.
                    if (!erased[r * CELLS + c]
                            && Math.hypot((c + 0.5f) * cellW - x, (r + 0.5f) * cellH - y) <= radius) {
                        erased[r * CELLS + c] = true;
                        erasedCount++;
                    }
                }
            }
        }
        // Listeners hear only when the erased share grew.
        if (erasedCount == before) {
            return;
        }
        // Rounded down: 241 of 400 cells report 60.
        onErased(erasedCount * 100 / erased.length);
        // Compared as products to avoid rounding: with threshold 60 this passes at 241 cells,
        // while the reported percent is still 60.
        if (!completed && erasedCount * 100 > threshold * erased.length) {
            completed = true;
            onPassed();
        }
    }

    /** The erased percent changed. */
    protected void onErased(int percent) {
        if (listener != null) {
            listener.onProgress(percent);
        }
    }

    /** The erased share passed the threshold, once per cover. */
    protected void onPassed() {
        if (listener != null) {
            listener.onCompleted(this);
        }
    }
}
