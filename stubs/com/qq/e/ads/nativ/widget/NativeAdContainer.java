// Stand-in for GDT's (com.qq.e, Tencent ads) NativeAdContainer: the view that a native ad is
// bound to. Not the real SDK.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
