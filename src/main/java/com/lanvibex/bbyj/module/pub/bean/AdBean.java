/*
 * Describes one advertisement placement as a Serializable record of strings and ints, with plain
 * accessors and no logic beyond toString. No field is derived from another. Keeping pairs such as
 * manisCode and manisCode1, or platform and platformCode, consistent is up to the code that fills
 * the bean.
 */
package com.lanvibex.bbyj.module.pub.bean;

import java.io.Serializable;

public class AdBean implements Serializable{
    private String advposChs;    
    private int advposId;        
    private String advposType;   
    private int id;              
    private String manisCode;    
    private String manisType;    
    private String mobilePlatform;
    private String platform;     
    private String position;     
    private String setConfirm;   

    /**
     * Kept as a String while id is an int, so the two are separate values and comparing them needs
     * an explicit conversion.
     */
    private String myId;
    private int advType;


    /**
     * An integer value stored apart from the String platform field; setting one never updates the
     * other.
     */
    private int platformCode;
    public int getAdvType() {
        return advType;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public String getAdvposChs() {
        return advposChs;
    }

    public void setAdvposChs(String advposChs) {
        this.advposChs = advposChs;
    }

    public int getAdvposId() {
        return advposId;
    }

    public void setAdvposId(int advposId) {
        this.advposId = advposId;
    }

    public String getAdvposType() {
        return advposType;
    }

    public void setAdvposType(String advposType) {
        this.advposType = advposType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getManisCode() {
        return manisCode;
    }

    public void setManisCode(String manisCode) {
        this.manisCode = manisCode;
    }

    public String getManisType() {
        return manisType;
    }

    public void setManisType(String manisType) {
        this.manisType = manisType;
    }

    public String getMobilePlatform() {
        return mobilePlatform;
    }

    public void setMobilePlatform(String mobilePlatform) {
        this.mobilePlatform = mobilePlatform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSetConfirm() {
        return setConfirm;
    }

    public void setSetConfirm(String setConfirm) {
        this.setConfirm = setConfirm;
    }

    public int getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(int platformCode) {
        this.platformCode = platformCode;
    }

    public String getManisCode1() {
        return manisCode1;
    }

    public void setManisCode1(String manisCode1) {
        this.manisCode1 = manisCode1;
    }

    /**
     * Declared after its accessors, which Java allows. It still starts null and is the last field
     * printed by toString.
     */
    private String manisCode1;

    @Override
    public String toString() {
        // Prints all fourteen fields in declaration order. String fields are wrapped in quotes, so
        // a null one shows as 'null' and cannot be told apart from the literal text null.
        return "AdBean{" +
                "advposChs='" + advposChs + '\'' +
                ", advposId=" + advposId +
                ", advposType='" + advposType + '\'' +
                ", id=" + id +
                ", manisCode='" + manisCode + '\'' +
                ", manisType='" + manisType + '\'' +
                ", mobilePlatform='" + mobilePlatform + '\'' +
                ", platform='" + platform + '\'' +
                ", position='" + position + '\'' +
                ", setConfirm='" + setConfirm + '\'' +
                ", myId='" + myId + '\'' +
                ", advType=" + advType +
                ", platformCode=" + platformCode +
                ", manisCode1='" + manisCode1 + '\'' +
                '}';
    }
}
