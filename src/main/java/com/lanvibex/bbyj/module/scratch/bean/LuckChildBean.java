package com.lanvibex.bbyj.module.scratch.bean;

import java.io.Serializable;

/**
 * One cell of a scratch card's pay table: a header (index 1, name), a prize image (index 2,
 * awardName) or a reward (index 3, awardType and awardNum). The backend sends the rows as
 * awardName, awardType and awardNum.
 */
public class LuckChildBean implements Serializable {
    private String name;
    /**
     * 1 uses name, 2 uses awardName, 3 uses awardType and awardNum.
     */
    private int index;
    private String awardName;
    private int awardType;
    /**
     * A string though awardType is an int; it must be parsed before any arithmetic.
     */
    private String awardNum;

    public String getName() {
        return name;
    }

    /**
     * The setters let cells be built in code, such as a header with index 1 and a name.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public String getAwardNum() {
        return awardNum;
    }

    public void setAwardNum(String awardNum) {
        this.awardNum = awardNum;
    }
}
