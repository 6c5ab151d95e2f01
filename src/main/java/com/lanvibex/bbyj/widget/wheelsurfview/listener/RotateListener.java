package com.lanvibex.bbyj.widget.wheelsurfview.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * The wheel's turn: the go button was tapped, each frame of the turn, and the sector it stopped
 * on (1-based) with that sector's text.
 */
public interface RotateListener {
    /**
     * goImg is the wheel's go button that was tapped.
     */
    void rotateBefore(ImageView goImg);

    void rotating(ValueAnimator valueAnimator);

    /**
     * position runs from 1 to the number of sectors; des is that sector's text.
     */
    void rotateEnd(int position, String des);
}
