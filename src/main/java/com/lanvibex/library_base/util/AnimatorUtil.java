package com.lanvibex.library_base.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Endless attention animations of coin buttons and bubbles.
 */
public class AnimatorUtil {

    /** Floats the view up and down. */
    public static ObjectAnimator updown(View view) {
        // One 2 s cycle goes 20 px up and back. It is started here and repeats forever, so the
        // caller must cancel the returned animator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -20f, 0f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }

    /** Rocks the view from side to side. */
    public static ObjectAnimator sway(View view) {
        // Tilts 10 degrees each way within 1 s. It repeats forever, so the caller must cancel it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, -10f, 10f, -10f, 0f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }
}
