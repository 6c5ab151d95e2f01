/*
 * Holds every parameter that any request may send, in one flat bean of getters and setters with no
 * checks; each caller fills only the fields its action needs. With Gson's default settings, unset
 * String fields are left out of the JSON, while unset int and float fields are still written as 0.
 */
package com.lanvibex.library_base.http;

/**
 * Parameters of a request; a field that a caller leaves unset stays at its default.
 */
public class RequestBean {

    /**
     * Null until set; the same holds for imei, oaid and channelId.
     */
    private String uuid;
    private String imei;
    private String oaid;
    /**
     * Number fields start at 0, so a receiver cannot tell a field that was set to 0 from one that
     * was never set.
     */
    private int activityid;
    private int cashpid;
    private String channelId;
    private int currentSteps;
    private int currentUserVersion;
    private int doubleTimes;
    private int extrarewardNum;
    private int groupid;
    private int id;
    private int os;
    private int pageIndex;
    /**
     * No range is checked here: a zero, negative or very large page index or size is passed on as
     * given.
     */
    private int pageSize;
    private int points;
    private int remindSign;
    private int rewardAmount;
    /**
     * The only float field, so it alone keeps fractions such as 0.5.
     */
    private float rewardNum;
    private int rewardSource;
    private int rewardType;
    private int taskid;
    private int triggerType;
    private int type;
    private int userId;

    /**
     * Each accessor pair below reads or writes its field directly, with no conversion.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public int getActivityid() {
        return activityid;
    }

    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }

    public int getCashpid() {
        return cashpid;
    }

    public void setCashpid(int cashpid) {
        this.cashpid = cashpid;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Accepts null, which with Gson's defaults leaves the key out of the JSON again.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public void setCurrentSteps(int currentSteps) {
        this.currentSteps = currentSteps;
    }

    public int getCurrentUserVersion() {
        return currentUserVersion;
    }

    public void setCurrentUserVersion(int currentUserVersion) {
        this.currentUserVersion = currentUserVersion;
    }

    public int getDoubleTimes() {
        return doubleTimes;
    }

    public void setDoubleTimes(int doubleTimes) {
        this.doubleTimes = doubleTimes;
    }

    public int getExtrarewardNum() {
        return extrarewardNum;
    }

    public void setExtrarewardNum(int extrarewardNum) {
        this.extrarewardNum = extrarewardNum;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getRemindSign() {
        return remindSign;
    }

    public void setRemindSign(int remindSign) {
        this.remindSign = remindSign;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public float getRewardNum() {
        return rewardNum;
    }

    /**
     * Takes any float, negatives and NaN included, without rounding.
     */
    public void setRewardNum(float rewardNum) {
        this.rewardNum = rewardNum;
    }

    public int getRewardSource() {
        return rewardSource;
    }

    public void setRewardSource(int rewardSource) {
        this.rewardSource = rewardSource;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getTaskid() {
        return taskid;
    }

    public void setTaskid(int taskid) {
        this.taskid = taskid;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 when setUserId was never called.
     */
    public int getUserId() {
        return userId;
    }

    /**
     * Like every setter here, it overwrites the previous value.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }
}
