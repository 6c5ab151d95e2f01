/*
 * Carries the payload of an ad response: a list of AdBean ad positions plus userId, userFlag and
 * newUserGetCoin. AdResponse holds one instance as its data field. The int fields read 0 and the
 * list reads null when the source never sets them. It implements Serializable and adds only
 * accessors and a toString that prints every field.
 */
package com.lanvibex.bbyj.module.login.response;

import com.lanvibex.bbyj.module.pub.bean.AdBean;

import java.io.Serializable;
import java.util.List;

/**
 * AD response
 */

public class AdChildBean implements Serializable {


    /**
     * advPosInfos : [{"advPosName":"首页轮播图","advPosType":1,"advPosValue":1,"advPosSeq":0,"advPosUrl":""}]
     * userId : 0
     * userFlag : 1
     */

    private List<AdBean> advPosInfos;
    private int userId;
    private int userFlag;
    /**
     * Not shown in the sample above, so this field reads 0 whenever the payload leaves it out.
     */
    private int newUserGetCoin;

    public List<AdBean> getAdvPosInfos() {
        return advPosInfos;
    }

    public void setAdvPosInfos(List<AdBean> advPosInfos) {
        this.advPosInfos = advPosInfos;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public int getNewUserGetCoin() {
        return newUserGetCoin;
    }

    public void setNewUserGetCoin(int newUserGetCoin) {
        this.newUserGetCoin = newUserGetCoin;
    }

    @Override
    public String toString() {
        return "AdChildBean{" +
                "advPosInfos=" + advPosInfos +
                ", userId=" + userId +
                ", userFlag=" + userFlag +
                ", newUserGetCoin=" + newUserGetCoin +
                '}';
    }
}
