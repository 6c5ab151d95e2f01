// Stands in for Mob's MobSDK, which no registry serves: keeps whether the user granted the
// privacy policy, which ShareSDK's sign-in needs.
package com.mob;

public class MobSDK {

    private static boolean policyGranted;

    /** The user's answer to the privacy policy; the callback (unused by the app) may be null. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        // The callback is never called, unlike MobSDK, which reports the submission to it.
        policyGranted = granted;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
