// Stands in for ShareSDK's PlatformDb (Mob), which no registry serves: the signed-in user.
package cn.sharesdk.framework;

public class PlatformDb {

    String userId;
    String userName;
    /**
     * Always empty here. The SDK fills it with the user's avatar.
     */
    String userIcon = "";
    String userGender;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }
}
