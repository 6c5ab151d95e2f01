/*
 * Describes one coin reward entry: its type, amount, source, display text for the source, id and
 * an ad show limit. Values are only stored and returned through accessors, and the class is
 * Serializable so entries can be passed between components inside lists such as GoldChildBen's
 * coinslist.
 */
package com.lanvibex.bbyj.module.home.bean;

import java.io.Serializable;

public class GoldenBean implements Serializable {
    private int type;
    /**
     * The amount is held as a String rather than a number, so callers must parse it before doing
     * arithmetic.
     */
    private String rewardAmount;
    private String rewardSource;
    private String rewardSourceText;
    private int id;
    private int advShowLimit;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardSourceText() {
        return rewardSourceText;
    }

    public void setRewardSourceText(String rewardSourceText) {
        this.rewardSourceText = rewardSourceText;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getRewardSource() {
        return rewardSource;
    }

    public void setRewardSource(String rewardSource) {
        this.rewardSource = rewardSource;
    }

    public int getAdvShowLimit() {
        return advShowLimit;
    }

    public void setAdvShowLimit(int advShowLimit) {
        this.advShowLimit = advShowLimit;
    }

    /**
     * Only type, rewardAmount and rewardSource appear in the printed form; rewardSourceText, id
     * and advShowLimit are omitted.
     */
    @Override
    public String toString() {
        return "GoldenBean{" + "type=" + type + ", rewardAmount='" + rewardAmount + '\'' +
                ", rewardSource='" + rewardSource + '\'' + '}';
    }
}
