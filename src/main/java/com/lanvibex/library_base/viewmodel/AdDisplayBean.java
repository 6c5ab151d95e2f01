/*
 * Plain serializable record of one ad display: user, ad slot and type, device and channel details,
 * and a display count, filled through the full constructor or the setters and printed by toString.
 */
package com.lanvibex.library_base.viewmodel;

import java.io.Serializable;

//广告展示结构体
public class AdDisplayBean implements Serializable {
    private int userId; //用户Id
    private int advposId;//广告实例Id
    /**
     * An int code; advTypeName carries its readable name separately, and nothing here keeps the
     * two in step.
     */
    private int advType;//广告类型
    private String advTypeName;//广告类型名称
    /**
     * No format check is made on it.
     */
    private String ip;//用户IP
    private String buildModel;//设备型号
    private String buildBrand;//手机厂商
    /**
     * Kept as any String; the class neither checks nor masks it, and toString prints it in full.
     */
    private String buildImei;//设备系列号
    private String systemVersion;//安卓系统版本
    private String channelId;//渠道Id
    /**
     * Only stored here; nothing in this class increments it, so callers set the count themselves.
     */
    private int showtimes;//展示次数


    /**
     * Leaves every int field at 0 and every String at null until the setters fill them in.
     */
    public AdDisplayBean() {

    }

    /**
     * Takes the values in field order, from userId to showtimes; the Strings are stored as given,
     * with no null check.
     */
    public AdDisplayBean(int userId, int advposId, int advType, String advTypeName, String ip, String buildModel, String buildBrand, String buildImei, String systemVersion, String channelId, int showtimes) {
        this.userId = userId;
        this.advposId = advposId;
        this.advType = advType;
        this.advTypeName = advTypeName;
        this.ip = ip;
        this.buildModel = buildModel;
        this.buildBrand = buildBrand;
        this.buildImei = buildImei;
        this.systemVersion = systemVersion;
        this.channelId = channelId;
        this.showtimes = showtimes;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAdvposId() {
        return advposId;
    }

    public void setAdvposId(int advposId) {
        this.advposId = advposId;
    }

    public int getAdvType() {
        return advType;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    public String getAdvTypeName() {
        return advTypeName;
    }

    public void setAdvTypeName(String advTypeName) {
        this.advTypeName = advTypeName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getBuildModel() {
        return buildModel;
    }

    public void setBuildModel(String buildModel) {
        this.buildModel = buildModel;
    }

    public String getBuildBrand() {
        return buildBrand;
    }

    public void setBuildBrand(String buildBrand) {
        this.buildBrand = buildBrand;
    }

    public String getBuildImei() {
        return buildImei;
    }

    public void setBuildImei(String buildImei) {
        this.buildImei = buildImei;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getShowtimes() {
        return showtimes;
    }

    /**
     * Accepts any int, negatives included.
     */
    public void setShowtimes(int showtimes) {
        this.showtimes = showtimes;
    }

    @Override
    public String toString() {
        // Wraps each String field in single quotes, so a null ip prints as ip='null', while int
        // fields print bare, e.g. showtimes=3.
        return "AdDisplayBean{" +
                "userId=" + userId +
                ", advposId=" + advposId +
                ", advType=" + advType +
                ", advTypeName='" + advTypeName + '\'' +
                ", ip='" + ip + '\'' +
                ", buildModel='" + buildModel + '\'' +
                ", buildBrand='" + buildBrand + '\'' +
                ", buildImei='" + buildImei + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", channelId='" + channelId + '\'' +
                ", showtimes=" + showtimes +
                '}';
    }
}
