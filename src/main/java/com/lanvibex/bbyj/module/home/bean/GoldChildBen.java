/*
 * Holds one user's coin data: days since registration, total coins, the list of individual coin
 * rewards, user type, current step count and a remaining-time value. Each field is a plain int or
 * list set and read through its own accessor, and the class is Serializable so it can be passed
 * between components.
 */
package com.lanvibex.bbyj.module.home.bean;

import java.io.Serializable;
import java.util.List;

public class GoldChildBen implements Serializable {
    private int registerDays;
    private int totalCoins;
    private List<GoldenBean> coinslist;

    private int userType;

    public int getRegisterDays() {
        return registerDays;
    }

    public void setRegisterDays(int registerDays) {
        this.registerDays = registerDays;
    }

    public int getTotalCoins() {
        return totalCoins;
    }

    public void setTotalCoins(int totalCoins) {
        this.totalCoins = totalCoins;
    }

    public List<GoldenBean> getCoinslist() {
        return coinslist;
    }

    public void setCoinslist(List<GoldenBean> coinslist) {
        this.coinslist = coinslist;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public int getUserType() {
        return userType;
    }

    public int getReaminTime() {
        return reaminTime;
    }

    public void setReaminTime(int reaminTime) {
        this.reaminTime = reaminTime;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setCurrentSteps(int currentSteps) {
        this.currentSteps = currentSteps;
    }


    /**
     * Declared after the accessors but initialised like any other field, to 0 until set.
     */
    private int currentSteps;//当前运动步数
    private int reaminTime;


    /**
     * The printed form covers only registerDays, totalCoins and coinslist; userType, currentSteps
     * and reaminTime are left out.
     */
    @Override
    public String toString() {
        return "GoldChildBen{" +
                "registerDays=" + registerDays +
                ", totalCoins=" + totalCoins +
                ", coinslist=" + coinslist +
                '}';
    }


}
