package com.lanvibex.bbyj.module.home.bean;

import java.io.Serializable;

/**
 * One entry of the home task grid: a card (isKey 0) that opens the screen of its activityid, or a
 * section title (isKey 1) with its name and icon.
 */
public class TaskBean implements Serializable {
    /**
     * Selects which fields apply: 0 uses activityid, title, subtitle, showvalue, level and url; 1
     * uses keyName and keyUrl.
     */
    private int isKey;
    private String keyName;
    private String keyUrl;
    private int activityid;
    private String title;
    private String subtitle;
    private String showvalue;
    private String level;
    private String url;

    public int getIsKey() {
        return isKey;
    }

    /**
     * Only isKey, keyName and keyUrl have setters, the fields a section title needs.
     */
    public void setIsKey(int isKey) {
        this.isKey = isKey;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyUrl() {
        return keyUrl;
    }

    public void setKeyUrl(String keyUrl) {
        this.keyUrl = keyUrl;
    }

    public int getActivityid() {
        return activityid;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getShowvalue() {
        return showvalue;
    }

    public String getLevel() {
        return level;
    }

    public String getUrl() {
        return url;
    }
}
