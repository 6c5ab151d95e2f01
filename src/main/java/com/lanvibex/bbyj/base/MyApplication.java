package com.lanvibex.bbyj.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: keeps itself for the static helpers and sets up the SDKs.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before the SDK setup, so static helpers using getInstance work from here
        // on.
        instance = this;
        JPushInterface.init(this);
        // TTAdManagerHolder.get throws until this has run.
        TTAdManagerHolder.init(this);
    }

    /** The channel the build was made for, from the manifest's UMENG_CHANNEL meta-data. */
    public static String getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.get("UMENG_CHANNEL") != null) {
                return String.valueOf(meta.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // "100000" is the fallback when the meta-data is missing or the package lookup fails.
        return "100000";
    }
}
