/*
 * Describes one entry of the scratch list: the server fields for id, label, attended count, name
 * and image addresses, plus adIndex, which marks an entry that ScratchAdapter shows as an ad slot
 * instead of a card.
 */
package com.lanvibex.bbyj.module.scratch.bean;

import java.io.Serializable;

public class LuckListBean implements Serializable {
    private int id, labelType, attendedTimes;
    private String activityName, coverimgUrl, innerimgUrl;
    private int adIndex = 0;//是否是广告刮刮卡 1-广告刮刮卡

    /**
     * Builds a marker entry, usually with adIndex 1. Its name, images and ids stay null or 0,
     * which ad rows never read.
     */
    public LuckListBean(int adIndex) {
        this.adIndex = adIndex;
    }

    /**
     * Leaves adIndex at 0, so an entry made this way is rendered as a normal card row.
     */
    public LuckListBean() {
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getAttendedTimes() {
        return attendedTimes;
    }

    public void setAttendedTimes(int attendedTimes) {
        this.attendedTimes = attendedTimes;
    }

    public String getCoverimgUrl() {
        return coverimgUrl;
    }

    public void setCoverimgUrl(String coverimgUrl) {
        this.coverimgUrl = coverimgUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getInnerimgUrl() {
        return innerimgUrl;
    }

    public void setInnerimgUrl(String innerimgUrl) {
        this.innerimgUrl = innerimgUrl;
    }

    public int getAdIndex() {
        return adIndex;
    }

    /**
     * Setting 1 turns an existing entry into an ad row the next time ScratchAdapter binds it; any
     * other value keeps it a card.
     */
    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }
}
