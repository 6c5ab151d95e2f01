package com.lanvibex.library_base.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import java.util.UUID;

/**
 * App and device facts, and the counting animation of coin labels.
 */
public class AppUtil {

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns "" when the package info cannot be read.
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 are enough, since only the version fields are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never null: "" when the setting is absent, so callers can concatenate it.
        return id == null ? "" : id;
    }

    /** The IMEI needs a privileged permission since Android 10: the Android id stands in for it. */
    public static String getIMEI(Context context) {
        return getAndroidId(context);
    }

    public static String getDeviceSerial() {
        // Gives e.g. "BRAND/MODEL/33". It is the same on every device of one model and SDK level.
        return Build.BRAND + "/" + Build.MODEL + "/" + Build.VERSION.SDK_INT;
    }

    /** A device id made from the build facts and the Android id, the same on every start. */
    public static String getUniquePsuedoID(Context context) {
        String seed = getDeviceSerial() + getAndroidId(context);
        // A name-based UUID (version 3, MD5): the same seed always gives the same id. A reset of
        // the Android id changes it.
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
    }

    /** Counts the label up from {@code from} to {@code to} over {@code duration} ms. */
    public static void autoIncrement(final TextView target, int from, int to, long duration) {
        // ofInt interpolates either way, so a from above to counts down.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        // The listener holds target until the animation ends.
        animator.addUpdateListener(animation -> target.setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }
}
