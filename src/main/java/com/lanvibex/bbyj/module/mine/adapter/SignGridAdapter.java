package com.lanvibex.bbyj.module.mine.adapter;

import android.content.Context;

import com.lanvibex.bbyj.module.mine.bean.DayReward;

import java.util.List;

/**
 * The sign-in screen's day grid: the sign-in dialog's day cells over the one list it is given.
 */
public class SignGridAdapter extends SignDialogGridAdapter {

    public SignGridAdapter(Context context, List<DayReward> list) {
        // The one list fills both list parameters of the dialog adapter, with both trailing ints
        // set to 1.
        super(context, list, list, 1, 1);
    }
}
