package com.lanvibex.bbyj.widget.wheelsurfview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.widget.wheelsurfview.listener.RotateListener;

/**
 * A prize wheel with a go button in its middle. The sectors (R.array.wheel_sectors) run
 * clockwise from the top; a tap on go asks the listener (rotateBefore), and startRotate(position)
 * turns the wheel several times and stops it with that sector (1-based) under the pointer on top.
 */
public class WheelSurfView extends FrameLayout {

    /** Whole turns before the wheel settles. */
    private static final int TURNS = 5;

    /**
     * Read clockwise from the top; n entries give sectors of 360 / n degrees each.
     */
    private final String[] sectors;
    /**
     * Only this view turns; the go button and label stay still.
     */
    private final View pan;
    private final ImageView go;
    private RotateListener rotateListener;

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sectors = getResources().getStringArray(R.array.wheel_sectors);
        pan = new PanView(context);
        addView(pan, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        go = new ImageView(context);
        go.setImageResource(R.mipmap.wheel_go);
        addView(go, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView label = new TextView(context);
        label.setText("抽奖");
        label.setTextColor(Color.WHITE);
        // Added after go, so it is drawn on top of it.
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A tap does not turn the wheel; the listener calls startRotate when it has the result.
        go.setOnClickListener(v -> {
            if (rotateListener != null) {
                rotateListener.rotateBefore(go);
            }
        });
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public void setStartEnable(boolean enable) {
        // While disabled, taps on go are ignored.
        go.setEnabled(enable);
    }

    /** Turns the wheel and stops it with the sector at position (1-based) on top. */
    public void startRotate(int position) {
        // 8 sectors give 45 degrees each.
        float sector = 360f / sectors.length;
        // The same angle modulo 360, so the wheel starts from where it stands without a jump.
        float from = pan.getRotation() % 360;
        // the sector's middle, (position - 0.5) sectors clockwise from the top, turned up to 0
        float to = TURNS * 360 + 360 - (position - 0.5f) * sector;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        // Four seconds, slowing into the stop.
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            // Default pivot is the view's centre, and onMeasure makes the view square.
            pan.setRotation((Float) a.getAnimatedValue());
            if (rotateListener != null) {
                rotateListener.rotating(a);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rotateListener != null) {
                    // position must be 1 to sectors.length, or this read throws. Example: 8
                    // sectors and position 3 stop at 2047.5 degrees, which is 247.5 modulo 360.
                    // The middle of that sector, at 112.5, then turns to 360, the top.
                    rotateListener.rotateEnd(position, sectors[position - 1]);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a round wheel: as high as it is wide
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /** The sectors in alternating colours, each with its text. */
    private class PanView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        PanView(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The smaller side, so the whole wheel fits.
            float size = Math.min(getWidth(), getHeight());
            oval.set(0, 0, size, size);
            float sector = 360f / sectors.length;
            paint.setTextSize(size / 14);
            for (int i = 0; i < sectors.length; i++) {
                paint.setColor(i % 2 == 0 ? Color.parseColor("#FFD54F") : Color.parseColor("#EF5350"));
                // Canvas angles start at 3 o'clock; -90 puts sector 0 at the top
                canvas.drawArc(oval, -90 + i * sector, sector, true, paint);
                canvas.save();
                // Turning around the centre to the sector's middle lets the text be drawn as if
                // that sector were at the top.
                canvas.rotate((i + 0.5f) * sector, size / 2, size / 2);
                paint.setColor(Color.parseColor("#5D4037"));
                // Baseline one sixth of the diameter below the top edge, near the rim.
                canvas.drawText(sectors[i], size / 2, size / 6, paint);
                canvas.restore();
            }
        }
    }
}
