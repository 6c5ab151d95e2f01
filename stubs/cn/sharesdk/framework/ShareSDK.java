// Stands in for ShareSDK (Mob), which no registry serves: the platforms that the app signs in
// with; only WeChat.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    /** The platform of the name, null for a platform that the stand-in lacks. */
    public static Platform getPlatform(String name) {
        return Wechat.NAME.equals(name) ? new Wechat() : null;
    }
}
