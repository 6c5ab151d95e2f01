/*
 * Holds the WeChat user fields as write-only data: every field has a setter and none has a getter
 * in this class, so the values are read only by whatever serialises the whole object.
 */
package com.lanvibex.bbyj.module.mine.bean;

import java.io.Serializable;

/**
 * The WeChat user that the authorisation returned, sent to person/bindOpenid.
 */
public class WXbean implements Serializable {

    /**
     * id and sex are primitive ints and read 0 until set, while the String fields stay null.
     */
    private int id;
    private String uuid;
    private String openid;
    private String nickname;
    private String headimgurl;
    private int sex;

    public void setId(int id) {
        this.id = id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
