/*
 * Holds application metadata for both Android and iOS as Serializable fields with direct getters
 * and setters. The accessors keep the fields' underscore spellings, such as getAbout_url and
 * getAndroid_version_code, so anything that maps values by property name sees those exact names.
 * Nothing here compares versions or decides on an update; callers read the version, force and URL
 * fields and act on them.
 */
package com.lanvibex.bbyj.module.pub.bean;

import java.io.Serializable;

public class AppInfoBean implements Serializable {

    private String about_url;
    /**
     * Stored as an int rather than a boolean, and it reads 0 before any value is set, so callers
     * choose which numbers they treat as forcing.
     */
    private int android_force;
    private String android_version;
    private int id;
    private int ios_force;
    private String ios_url;
    private String ios_version;
    private String name;
    private int sandbox;
    private String file_url;
    private String top_cover_url;
    private String logo_url;
    /**
     * An integer version kept beside the android_version string and set independently of it.
     * Comparing against an installed version code can use this field without parsing text.
     */
    private int android_version_code;

    public String getTop_cover_url() {
        return top_cover_url;
    }

    public void setTop_cover_url(String top_cover_url) {
        this.top_cover_url = top_cover_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbout_url() {
        return about_url;
    }

    public void setAbout_url(String about_url) {
        this.about_url = about_url;
    }

    public int getSandbox() {
        return sandbox;
    }

    public void setSandbox(int sandbox) {
        this.sandbox = sandbox;
    }


    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public int getAndroid_force() {
        return android_force;
    }

    public void setAndroid_force(int android_force) {
        this.android_force = android_force;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getIos_version() {
        return ios_version;
    }

    public void setIos_version(String ios_version) {
        this.ios_version = ios_version;
    }

    public int getIos_force() {
        return ios_force;
    }

    public void setIos_force(int ios_force) {
        this.ios_force = ios_force;
    }

    public String getIos_url() {
        return ios_url;
    }

    public void setIos_url(String ios_url) {
        this.ios_url = ios_url;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public int getAndroid_version_code() {
        return android_version_code;
    }

    public void setAndroid_version_code(int android_version_code) {
        this.android_version_code = android_version_code;
    }
}
