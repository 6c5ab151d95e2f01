package com.lanvibex.bbyj.widget.step.step.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The step counter's settings (such as the daily plan, planWalk_QTY).
 */
public class SharedPreferencesUtils {

    private final SharedPreferences sp;

    public SharedPreferencesUtils(Context context) {
        sp = context.getSharedPreferences("step_setting", Context.MODE_PRIVATE);
    }

    /** The text value of the key, or the default when it was never saved. */
    public Object getParam(String key, Object defaultObject) {
        // Always a String; the default is turned into text, so 7000 gives "7000" and null gives
        // "null".
        return sp.getString(key, String.valueOf(defaultObject));
    }
}
