/*
 * Stores a set of integer status and reward fields for one response: four paramStatus values, a
 * remaining count, a reward count, a reward type and serioId. It only keeps values through getters
 * and setters and is Serializable so it can be passed between components. The toString output is
 * labelled PanResponse rather than the class name.
 */
package com.lanvibex.bbyj.module.home.bean;

import java.io.Serializable;

public class PanBean implements Serializable {
    /**
     * Each paramStatus field is a plain int and defaults to 0 when never set.
     */
    private int paramStatus100;
    private int paramStatus5;
    private int paramStatus60;

    public int getParamStatus100() {
        return paramStatus100;
    }

    public void setParamStatus100(int paramStatus100) {
        this.paramStatus100 = paramStatus100;
    }

    public int getParamStatus5() {
        return paramStatus5;
    }

    public void setParamStatus5(int paramStatus5) {
        this.paramStatus5 = paramStatus5;
    }

    public int getParamStatus60() {
        return paramStatus60;
    }

    public void setParamStatus60(int paramStatus60) {
        this.paramStatus60 = paramStatus60;
    }

    public int getSerioId() {
        return serioId;
    }

    public void setSerioId(int serioId) {
        this.serioId = serioId;
    }

    public int getParamStatus30() {
        return paramStatus30;
    }

    public void setParamStatus30(int paramStatus30) {
        this.paramStatus30 = paramStatus30;
    }

    /**
     * These fields are declared after some accessors but behave like the others, starting at 0.
     */
    private int paramStatus30;
    private int reaminNum;
    private int rewardNum;
    private int rewardType;
    private int serioId;

    public int getReaminNum() {
        return reaminNum;
    }

    public void setReaminNum(int reaminNum) {
        this.reaminNum = reaminNum;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    /**
     * The status values are printed inside quotes even though they are ints, and paramStatus30 and
     * serioId are not included.
     */
    @Override
    public String toString() {
        return "PanResponse{" +
                "paramStatus100='" + paramStatus100 + '\'' +
                ", paramStatus5='" + paramStatus5 + '\'' +
                ", paramStatus60='" + paramStatus60 + '\'' +
                ", reaminNum=" + reaminNum +
                ", rewardNum=" + rewardNum +
                ", rewardType=" + rewardType +
                '}';
    }
}
