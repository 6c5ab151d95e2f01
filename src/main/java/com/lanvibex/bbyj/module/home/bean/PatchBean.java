package com.lanvibex.bbyj.module.home.bean;

import java.io.Serializable;

/**
 * One prize of the puzzle lottery: the name that its cell of the turntable shows.
 */
public class PatchBean implements Serializable {
    /**
     * The only field; patchAt returns it as the name shown in a turntable cell.
     */
    private String rewardName;

    public String getRewardName() {
        return rewardName;
    }
}
