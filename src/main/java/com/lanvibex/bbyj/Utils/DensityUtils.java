/*
 * Converts between dp and pixels using the display density, rounding to the nearest value; e.g. 10
 * dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.lanvibex.bbyj.Utils;

import android.content.Context;

/**
 * dp and px conversions.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
