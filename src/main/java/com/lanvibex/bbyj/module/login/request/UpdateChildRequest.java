/*
 * Holds the three fields of an update check (current user version, channel id and mobile platform)
 * as a mutable bean with getters and setters. UpdateRequest carries one of these under its
 * dataParams field. toString prints all three values, with the platform in single quotes, so it
 * reads 'null' when the platform was never set.
 */
package com.lanvibex.bbyj.module.login.request;

/**
 * 更新json 数据
 */

public class UpdateChildRequest {

    /**
     * currentUserVersion : 0
     * channelId : 0
     * mobilePlatform :
     */

    private int currentUserVersion;
    private int channelId;
    private String mobilePlatform;

    public int getCurrentUserVersion() {
        return currentUserVersion;
    }

    public void setCurrentUserVersion(int currentUserVersion) {
        this.currentUserVersion = currentUserVersion;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getMobilePlatform() {
        return mobilePlatform;
    }

    public void setMobilePlatform(String mobilePlatform) {
        this.mobilePlatform = mobilePlatform;
    }

    @Override
    public String toString() {
        return "UpdateChildRequest{" +
                "currentUserVersion=" + currentUserVersion +
                ", channelId=" + channelId +
                ", mobilePlatform='" + mobilePlatform + '\'' +
                '}';
    }
}
