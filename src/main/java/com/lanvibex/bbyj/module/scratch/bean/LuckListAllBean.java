/*
 * Holds the scratch list page as a Serializable value: the cash balance, the coin total, the next
 * refresh value and the remaining plays as plain numbers, plus the LuckListBean entries that
 * ScratchAdapter turns into rows.
 */
package com.lanvibex.bbyj.module.scratch.bean;

import java.io.Serializable;
import java.util.List;

public class LuckListAllBean implements Serializable {
    private float myCash;
    /**
     * These are ints here, whereas LuckBean keeps myTotalCoins and nextGrepTime as Strings, and
     * unset values read as 0.
     */
    private int myTotalCoins, nextGrepTime, remainDruckTimes;
    private List<LuckListBean> scratchList;

    public float getMyCash() {
        return myCash;
    }

    public void setMyCash(float myCash) {
        this.myCash = myCash;
    }

    public int getMyTotalCoins() {
        return myTotalCoins;
    }

    public void setMyTotalCoins(int myTotalCoins) {
        this.myTotalCoins = myTotalCoins;
    }

    public int getNextGrepTime() {
        return nextGrepTime;
    }

    public void setNextGrepTime(int nextGrepTime) {
        this.nextGrepTime = nextGrepTime;
    }

    public int getRemainDruckTimes() {
        return remainDruckTimes;
    }

    public void setRemainDruckTimes(int remainDruckTimes) {
        this.remainDruckTimes = remainDruckTimes;
    }

    /**
     * Returns the stored list itself; ScratchAdapter takes an ArrayList, so a caller holding some
     * other List type must copy it first.
     */
    public List<LuckListBean> getScratchList() {
        return scratchList;
    }

    public void setScratchList(List<LuckListBean> scratchList) {
        this.scratchList = scratchList;
    }
}
