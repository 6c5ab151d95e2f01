// Stands in for ShareSDK's Platform (Mob), which no registry serves: the WeChat authorisation
// completes at once, with no network, with the user that the setting bbyj.wechat.user names
// ("openid,nickname,gender"); it fails while the privacy policy is not granted (MobSDK).
package cn.sharesdk.framework;

import com.mob.MobSDK;

import java.util.HashMap;

public abstract class Platform {

    /** The action of showUser, as the listener hears it. */
    public static final int ACTION_USER_INFOR = 8;

    /** The setting that names the WeChat user, and the user taken when it is not set. */
    public static final String USER_KEY = "bbyj.wechat.user";
    private static final String DEFAULT_USER = "oBbyjWx0001,微信用户,m";

    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true: authorise without the WeChat client's single sign-on (no difference here). */
    public void SSOSetting(boolean disable) {
    }

    /** Authorises and reads the user's profile; the listener hears the outcome. */
    public void showUser(String account) {
        if (listener == null) {
            return;
        }
        if (!MobSDK.isPolicyGranted()) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("privacy policy not granted"));
            return;
        }
        String[] user = (System.getProperty(USER_KEY, DEFAULT_USER) + ",,").split(",", -1);
        db.userId = user[0];
        db.userName = user[1];
        db.userGender = user[2];
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("openid", db.userId);
        profile.put("nickname", db.userName);
        // Completes at once on the caller's thread. The SDK calls back only after the WeChat
        // authorisation and its network reply.
        listener.onComplete(this, ACTION_USER_INFOR, profile);
    }

    public PlatformDb getDb() {
        return db;
    }
}
