/*
 * Serializable record for one sign-in day: the number of days already signed, the date, and the
 * reward amount and type, plus flags and ids. The getters and setters have no checks. toString
 * prints every field except registeToday and remindSign.
 */
package com.lanvibex.bbyj.module.bean;

import java.io.Serializable;

public class SignDayBean implements Serializable {
    /**
     * Kept as an int alongside remindSign; the code sets no range on either value.
     */
    private int registeToday;
    private int remindSign;
    private int checkDays;     //已签到天数
    private int id;
    private String registeDate;  //日期
    /**
     * Stored as a String, not a number; toString prints it without quotes.
     */
    private String rewardNum;    //当天签到获得的金币数
    private String rewardType;    //奖励方式，金币或者现金红包
    private String uuid;

    public int getRegisteToday() {
        return registeToday;
    }

    public void setRegisteToday(int registeToday) {
        this.registeToday = registeToday;
    }

    public int getRemindSign() {
        return remindSign;
    }

    public void setRemindSign(int remindSign) {
        this.remindSign = remindSign;
    }

    public int getCheckDays() {
        return checkDays;
    }

    public void setCheckDays(int checkDays) {
        this.checkDays = checkDays;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegisteDate() {
        return registeDate;
    }

    public void setRegisteDate(String registeDate) {
        this.registeDate = registeDate;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(String rewardNum) {
        this.rewardNum = rewardNum;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // registeToday and remindSign are left out of this output, so logs do not show them.
        return "SignDayBean{" +
                "checkDays=" + checkDays +
                ", id=" + id +
                ", registeDate='" + registeDate + '\'' +
                ", rewardNum=" + rewardNum +
                ", rewardType='" + rewardType + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
