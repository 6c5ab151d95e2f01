/*
 * Describes a user's view of one activity: name, id, whether it can be attended, and current and
 * maximum attendance. Unlike the other beans here it does not implement Serializable, so it cannot
 * be put into an Intent or Bundle as a Serializable extra.
 */
package com.lanvibex.bbyj.module.home.bean;

public class UserArtBean {
    private String activityName;
    private int activityid;
    /**
     * Held as a String rather than a boolean, so callers compare its text to decide eligibility.
     */
    private String canAttend;
    private int currentAttendNum;
    private int maxattendNum;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getActivityid() {
        return activityid;
    }

    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }

    public String getCanAttend() {
        return canAttend;
    }

    public void setCanAttend(String canAttend) {
        this.canAttend = canAttend;
    }

    public int getCurrentAttendNum() {
        return currentAttendNum;
    }

    public void setCurrentAttendNum(int currentAttendNum) {
        this.currentAttendNum = currentAttendNum;
    }

    public int getMaxattendNum() {
        return maxattendNum;
    }

    public void setMaxattendNum(int maxattendNum) {
        this.maxattendNum = maxattendNum;
    }
}
