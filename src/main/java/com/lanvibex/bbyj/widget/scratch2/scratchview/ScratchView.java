package com.lanvibex.bbyj.widget.scratch2.scratchview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An overlay over a scratch card that the finger erases while erasing is on. It counts as
 * revealed once more than half of it is erased; mask() covers the card again for the next round.
 */
public class ScratchView extends com.lanvibex.bbyj.widget.scratch.ScratchView {

    /** The revealed share (0 to 1) after each stroke, and the moment it passes half. */
    public interface IRevealListener {
        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    private IRevealListener revealListener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // More than half: 201 of the 400 cells.
        threshold = 50;
    }

    public void setRevealListener(IRevealListener listener) {
        this.revealListener = listener;
    }

    /** Turns finger erasing on or off. */
    public void setErase(boolean erase) {
        // Read on every touch; CustomScrollView also checks it when a gesture starts.
        erasable = erase;
    }

    /** Covers the card again with a whole overlay. */
    public void mask() {
        // Also resets the erased grid, the count and the once-only reveal.
        cover();
    }

    /** Whether a finger may erase now; CustomScrollView leaves such a touch to this view. */
    boolean isErasable() {
        // isShown also needs every ancestor to be visible.
        return erasable && isShown();
    }

    @Override
    protected void onErased(int percent) {
        if (revealListener != null) {
            // Percent as a share: 60 becomes 0.6, in steps of 0.01. The base EraseStatusListener
            // is not told here.
            revealListener.onRevealPercentChangedListener(this, percent / 100f);
        }
    }

    @Override
    protected void onPassed() {
        // Replaces the base call, so only the reveal listener hears of it.
        if (revealListener != null) {
            revealListener.onRevealed(this);
        }
    }
}
