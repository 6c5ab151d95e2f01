/*
 * Holds one scratch-card detail as a Serializable value: the drawn prize strings, the grid prize
 * entries that JiGridAdapter renders, the sign-in day list that SignScAdapter renders, and the
 * user's balances, counters and extra-reward objects. Each field has a plain getter and setter
 * with no checks, so absent numbers read as 0 and absent objects and lists as null.
 */
package com.lanvibex.bbyj.module.scratch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also needs LuckChildBean, ScratchDayBean, AttachReward,
 * ExtraDailyBean and ExtraRewardBean to be serializable, since they are reachable from its fields.
 */
public class LuckBean implements Serializable {
    private List<String> prizesResult;
    private List<LuckChildBean> rewardinfoList;
    private int level,activityid,serioId;

    private int rewardNum;
    /**
     * myTotalCoins is a String here, while LuckListAllBean stores it as an int, so values moving
     * between the two need a conversion.
     */
    private String myTotalCoins,innerimgUrl;
    private float myCash;
    private List<ScratchDayBean> registerLists;
    private int currentdayNum,registerDays;
    private AttachReward attachReward;
    private ExtraDailyBean extraDaily;
    /**
     * nextGrepTime is likewise a String here but an int in LuckListAllBean.
     */
    private String nextGrepTime;
    private ExtraRewardBean extraReward;
    /**
     * The total and remaining play counts are kept side by side, and both default to 0 when unset.
     */
    private int totalDruckTimes,remainDruckTimes;

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this bean.
     */
    public List<ScratchDayBean> getRegisterLists() {
        return registerLists;
    }

    public int getRegisterDays() {
        return registerDays;
    }

    public void setRegisterDays(int registerDays) {
        this.registerDays = registerDays;
    }

    public void setRegisterLists(List<ScratchDayBean> registerLists) {
        this.registerLists = registerLists;
    }

    public int getCurrentdayNum() {
        return currentdayNum;
    }

    public void setCurrentdayNum(int currentdayNum) {
        this.currentdayNum = currentdayNum;
    }

    public AttachReward getAttachReward() {
        return attachReward;
    }

    public void setAttachReward(AttachReward attachReward) {
        this.attachReward = attachReward;
    }

    public ExtraDailyBean getExtraDaily() {
        return extraDaily;
    }

    public void setExtraDaily(ExtraDailyBean extraDaily) {
        this.extraDaily = extraDaily;
    }

    public String getInnerimgUrl() {
        return innerimgUrl;
    }

    public int getActivityid() {
        return activityid;
    }

    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }

    public int getSerioId() {
        return serioId;
    }

    public void setSerioId(int serioId) {
        this.serioId = serioId;
    }


    public void setInnerimgUrl(String innerimgUrl) {
        this.innerimgUrl = innerimgUrl;
    }

    public float getMyCash() {
        return myCash;
    }

    public void setMyCash(float myCash) {
        this.myCash = myCash;
    }

    public String getMyTotalCoins() {
        return myTotalCoins;
    }

    public void setMyTotalCoins(String myTotalCoins) {
        this.myTotalCoins = myTotalCoins;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public List<String> getPrizesResult() {
        return prizesResult;
    }

    public void setPrizesResult(List<String> prizesResult) {
        this.prizesResult = prizesResult;
    }

    /**
     * Returns the stored prize list itself, which JiGridAdapter can take as its cell data
     * unchanged.
     */
    public List<LuckChildBean> getRewardinfoList() {
        return rewardinfoList;
    }

    public int getTotalDruckTimes() {
        return totalDruckTimes;
    }

    public void setTotalDruckTimes(int totalDruckTimes) {
        this.totalDruckTimes = totalDruckTimes;
    }

    public int getRemainDruckTimes() {
        return remainDruckTimes;
    }

    public void setRemainDruckTimes(int remainDruckTimes) {
        this.remainDruckTimes = remainDruckTimes;
    }

    public ExtraRewardBean getExtraReward() {
        return extraReward;
    }

    public void setExtraReward(ExtraRewardBean extraReward) {
        this.extraReward = extraReward;
    }

    public String getNextGrepTime() {
        return nextGrepTime;
    }

    public void setNextGrepTime(String nextGrepTime) {
        this.nextGrepTime = nextGrepTime;
    }

    public void setRewardinfoList(List<LuckChildBean> rewardinfoList) {
        this.rewardinfoList = rewardinfoList;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Only the prize results, the prize list and the level are printed; the other fields are left
     * out of the text.
     */
    @Override
    public String toString() {
        return "LuckBean{" +
                "prizesResult=" + prizesResult +
                ", rewardinfoList=" + rewardinfoList +
                ", level=" + level +
                '}';
    }
}
