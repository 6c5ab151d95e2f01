/*
 * Describes one activity: its id and name, current and maximum attendance, an image id, a reward
 * count, a type and a list of reward entries. Values are only stored and returned through
 * accessors, and the class is Serializable so it can be passed between components.
 */
package com.lanvibex.bbyj.module.home.bean;

import java.io.Serializable;
import java.util.List;

public class PatchInfoBean implements Serializable {

    private int activityid;
    private String activityname;
    private int currentattendnum;
    private int imgid;
    private int maxattendnum;
    /**
     * Null until set; callers must check before iterating.
     */
    private List<PatchBean> rewardInfoList;

    private int rewardnum;


    private int type;

    public int getActivityid() {
        return activityid;
    }

    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }

    public String getActivityname() {
        return activityname;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    public int getCurrentattendnum() {
        return currentattendnum;
    }

    public void setCurrentattendnum(int currentattendnum) {
        this.currentattendnum = currentattendnum;
    }

    public int getMaxattendnum() {
        return maxattendnum;
    }

    public void setMaxattendnum(int maxattendnum) {
        this.maxattendnum = maxattendnum;
    }

    public List<PatchBean> getRewardInfoList() {
        return rewardInfoList;
    }

    public void setRewardInfoList(List<PatchBean> rewardInfoList) {
        this.rewardInfoList = rewardInfoList;
    }

    public int getImgid() {
        return imgid;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public int getRewardnum() {
        return rewardnum;
    }

    public void setRewardnum(int rewardnum) {
        this.rewardnum = rewardnum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
