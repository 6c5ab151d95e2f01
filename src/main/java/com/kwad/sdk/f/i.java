/*
 * Measures a view's visible area on screen; a holds the latest rect, b the previous one and c the
 * offset, all reused across calls.
 */
package com.kwad.sdk.f;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class i {
    public Rect b;
    public Point c;
    public Rect a;
    private View d;

    public i(View view) {
        d = view;
        a = new Rect();
        b = new Rect();
        c = new Point();
    }

    public boolean a() {
        boolean visible = d.getGlobalVisibleRect(a, c);
        // 偏移为零且高度完整却跳动超过半个视图高度时，沿用上一次的区域
        if (c.x == 0 && c.y == 0 && a.height() == d.getHeight()
                && b.height() != 0 && Math.abs(a.top - b.top) > d.getHeight() / 2) {
            a.set(b);
        }

        // Keep this result for the next call's jump check.
        b.set(a);
        return visible;
    }
}
