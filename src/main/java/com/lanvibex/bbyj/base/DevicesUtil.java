package com.lanvibex.bbyj.base;

import com.lanvibex.library_base.util.AppUtil;

/**
 * The advertising id (OAID) of the device; without an OAID provider it is the device's Android id.
 */
public class DevicesUtil {

    public static String getOaid() {
        // This needs MyApplication.onCreate to have run; before that getInstance gives null.
        return AppUtil.getAndroidId(MyApplication.getInstance());
    }
}
