/*
 * Holds one task entry as plain mutable state: each private field has a getter and setter that
 * read or write it directly, with no validation, defaults or derived values. It implements
 * Serializable, so an instance can be written with Java serialization, and TaskDetailBean carries
 * a list of these in its wallList field.
 */
package com.lanvibex.bbyj.module.mine.bean;

import java.io.Serializable;

public class DayTaskBean implements Serializable{

    /**
     * Int fields start at 0 and String fields at null until a setter runs, so reading an unset
     * bean gives 0 or null rather than an error.
     */
    private int activityid;
    private int currentattendnum;
    private int id;
    private String imgurl;
    private int limittimes;
    private int rewardnum;
    private int serioId;
    private int status;
    private String subtittle;
    private int taskid;
    private String taskname;

    public int getLimittimes() {
        return limittimes;
    }

    public void setLimittimes(int limittimes) {
        this.limittimes = limittimes;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getSubtittle() {
        return subtittle;
    }

    public void setSubtittle(String subtittle) {
        this.subtittle = subtittle;
    }

    public int getActivityid() {
        return activityid;
    }

    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }

    public int getCurrentattendnum() {
        return currentattendnum;
    }

    public void setCurrentattendnum(int currentattendnum) {
        this.currentattendnum = currentattendnum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRewardnum() {
        return rewardnum;
    }

    public void setRewardnum(int rewardnum) {
        this.rewardnum = rewardnum;
    }

    public int getSerioId() {
        return serioId;
    }

    public void setSerioId(int serioId) {
        this.serioId = serioId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTaskid() {
        return taskid;
    }

    public void setTaskid(int taskid) {
        this.taskid = taskid;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }
}
