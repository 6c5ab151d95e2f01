/*
 * Has no setters, so its fields can only be filled from outside its own methods, as by a
 * deserialiser; id reads 0 until then.
 */
package com.lanvibex.bbyj.module.pub.bean;

import java.io.Serializable;

/**
 * The signed-in user as DataModule keeps it.
 */
public class UserBean implements Serializable {

    private int id;
    private String mobile;
    private String token;
    private String avatar_url;

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public String getAvatar_url() {
        return avatar_url;
    }
}
