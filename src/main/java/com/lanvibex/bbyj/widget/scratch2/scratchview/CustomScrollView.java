/*
 * On each down event it searches the view tree for an erasable card under the finger's raw screen
 * point and keeps that answer for the whole gesture. While the answer is true it never intercepts,
 * so move events reach the card; otherwise the ScrollView decides as usual.
 */
package com.lanvibex.bbyj.widget.scratch2.scratchview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView for a page of scratch cards: a gesture that starts on a ScratchView that may be
 * erased goes to that view rather than scrolling the page.
 */
public class CustomScrollView extends ScrollView {

    /**
     * Changes only on ACTION_DOWN, so a stroke that leaves the card stays with the card until the
     * next down event.
     */
    private boolean scratching;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scratching = onScratchView(this, (int) ev.getRawX(), (int) ev.getRawY());
        }
        return !scratching && super.onInterceptTouchEvent(ev);
    }

    private static boolean onScratchView(View view, int x, int y) {
        Rect bounds = new Rect();
        // A view that is not visible, or whose visible area misses the point, rules out its whole
        // subtree. The search ends at the first erasable card found.
        if (!view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) {
            return false;
        }
        if (view instanceof ScratchView) {
            return ((ScratchView) view).isErasable();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (onScratchView(group.getChildAt(i), x, y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
