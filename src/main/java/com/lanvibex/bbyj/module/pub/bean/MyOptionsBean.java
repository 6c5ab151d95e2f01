/*
 * Holds two display switches that both start as true, so a new instance shows both items until a
 * setter turns one off.
 */
package com.lanvibex.bbyj.module.pub.bean;

import java.io.Serializable;

public class MyOptionsBean implements Serializable {
    /**
     * 是否需要显示点击数
     */
    private boolean clicks_show = true;
    /**
     * 是否需要显示头像和昵称
     */
    private boolean avator_show = true;

    public boolean isClicks_show() {
        return clicks_show;
    }

    public void setClicks_show(boolean clicks_show) {
        this.clicks_show = clicks_show;
    }

    public boolean isAvator_show() {
        return avator_show;
    }

    public void setAvator_show(boolean avator_show ) {
        this.avator_show = avator_show;
    }
}
