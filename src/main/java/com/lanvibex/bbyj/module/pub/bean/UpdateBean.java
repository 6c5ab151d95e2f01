/*
 * Holds one version-check answer with plain getters and setters. Both int flags default to 0 when
 * the answer leaves them out. By the rule in the class comment, that reads as an optional update
 * offered, and as not in the plain mode.
 */
package com.lanvibex.bbyj.module.pub.bean;

import java.io.Serializable;

/**
 * An offered version: forceUpdate 0 = optional, 1 = forced, anything else = none offered;
 * ifShow 1 puts the app in its plain mode.
 */
public class UpdateBean implements Serializable {

    private int forceUpdate;
    private String updateDescription;
    private String downloadUrl;
    private int ifShow;

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getIfShow() {
        return ifShow;
    }

    public void setIfShow(int ifShow) {
        this.ifShow = ifShow;
    }
}
