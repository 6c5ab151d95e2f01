// Stand-in for GDT's (com.qq.e, Tencent ads) MediaView: where a native video ad plays. Not the
// real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
