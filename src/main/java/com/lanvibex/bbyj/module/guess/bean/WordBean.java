package com.lanvibex.bbyj.module.guess.bean;

import java.io.Serializable;

/**
 * One idiom puzzle: two four-character idioms that cross at the answer character, the characters
 * to choose from, today's answers left and right, the reward and the serial id of its prize.
 */
public class WordBean implements Serializable {
    private String answer;
    private String firstColumn;
    private String secondColumn;
    private String confuseWord;
    /**
     * Both counts are kept as strings; callers must parse them, and a non-numeric value throws
     * there.
     */
    private String remainTimes;
    private String rightAnswerTimes;
    /**
     * Reward and prize id are plain ints and read 0 unless filled in.
     */
    private int rewardNum;
    private int serioId;

    public String getAnswer() {
        return answer;
    }

    public String getFirstColumn() {
        return firstColumn;
    }

    public String getSecondColumn() {
        return secondColumn;
    }

    public String getConfuseWord() {
        return confuseWord;
    }

    public String getRemainTimes() {
        return remainTimes;
    }

    public String getRightAnswerTimes() {
        return rightAnswerTimes;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public int getSerioId() {
        return serioId;
    }
}
