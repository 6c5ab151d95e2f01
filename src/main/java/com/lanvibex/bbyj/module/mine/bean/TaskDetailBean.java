/*
 * Groups a user's task summary with a list of DayTaskBean entries, and nothing in it is computed.
 * toString builds a single line from the fields. For wallList, a standard List prints its own
 * toString, which calls each element's toString. DayTaskBean does not override toString, so its
 * entries appear in the default class-name-and-hash form.
 */
package com.lanvibex.bbyj.module.mine.bean;

import java.io.Serializable;
import java.util.List;

public class TaskDetailBean implements Serializable {

    private String currentDayUser;
    private int currentSteps;
    private int currentdayCoins;
    private int id;
    /**
     * Kept as a float, so an amount like 0.1 is stored as the nearest binary value and is printed
     * in toString through Float's own conversion.
     */
    private float myCash;
    private String openid;
    private int totalCoins;
    private int userType;
    private String uuid;
    /**
     * Starts null, not empty. getWallList returns the same list reference that setWallList
     * received, so callers must null-check before iterating, and changes made through that list
     * show up in this bean.
     */
    private List<DayTaskBean> wallList;


    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getCurrentDayUser() {
        return currentDayUser;
    }

    public void setCurrentDayUser(String currentDayUser) {
        this.currentDayUser = currentDayUser;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public void setCurrentSteps(int currentSteps) {
        this.currentSteps = currentSteps;
    }

    public int getCurrentdayCoins() {
        return currentdayCoins;
    }

    public void setCurrentdayCoins(int currentdayCoins) {
        this.currentdayCoins = currentdayCoins;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getMyCash() {
        return myCash;
    }

    public void setMyCash(float myCash) {
        this.myCash = myCash;
    }

    public int getTotalCoins() {
        return totalCoins;
    }

    public void setTotalCoins(int totalCoins) {
        this.totalCoins = totalCoins;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<DayTaskBean> getWallList() {
        return wallList;
    }

    public void setWallList(List<DayTaskBean> wallList) {
        this.wallList = wallList;
    }

    @Override
    public String toString() {
        // A null uuid, currentDayUser or wallList prints as null rather than throwing, because
        // string concatenation converts null references to that text.
        return "TaskDetailBean{" +
                "currentDayUser='" + currentDayUser + '\'' +
                ", currentSteps=" + currentSteps +
                ", currentdayCoins=" + currentdayCoins +
                ", id=" + id +
                ", myCash=" + myCash +
                ", totalCoins=" + totalCoins +
                ", userType=" + userType +
                ", uuid='" + uuid + '\'' +
                ", wallList=" + wallList +
                '}';
    }
}
