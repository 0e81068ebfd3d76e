/*
 * Holds one mic-seat application, sent as the request body and read back from the answer. Gson
 * maps each field to the JSON key in its SerializedName. Being Serializable lets
 * UpseatApplyActivity return it to the room in an Intent extra.
 */
package com.lanvovo.dashi.live.room.upseat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A mic-seat application: what the viewer asks and the birth data sent with it, plus what the server
 * answers (the application id, the place in the queue and a message).
 */
public class ApplySeatModel implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("lid")
    private String lid;

    @SerializedName("live_id")
    private String liveId;

    @SerializedName("issue")
    private String issue;

    /**
     * UpseatApplyActivity sends "1" for male and "2" for female.
     */
    @SerializedName("sex")
    private String sex;

    /**
     * UpseatApplyActivity always sends "1" here.
     */
    @SerializedName("is_calendar")
    private String calendar;

    /**
     * Seconds, not milliseconds. UpseatApplyActivity divides the picked time by 1000, e.g.
     * 631195200000 ms becomes 631195200.
     */
    @SerializedName("birth_time")
    private long birthTime;

    @SerializedName("images")
    private String images;

    /**
     * Always set to true by UpseatApplyActivity.
     */
    @SerializedName("is_fast")
    private boolean fast;

    @SerializedName("result_id")
    private String resultId;

    /**
     * Filled from the answer. Stays 0 when the JSON lacks the key.
     */
    @SerializedName("sitting_number")
    private int sittingNumber;

    /**
     * Taken from the answer; not set by UpseatApplyActivity.
     */
    @SerializedName("msg")
    private String msg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public long getBirthTime() {
        return birthTime;
    }

    public void setBirthTime(long birthTime) {
        this.birthTime = birthTime;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public boolean getFast() {
        return fast;
    }

    public void setFast(boolean fast) {
        this.fast = fast;
    }

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public int getSittingNumber() {
        return sittingNumber;
    }

    public void setSittingNumber(int sittingNumber) {
        this.sittingNumber = sittingNumber;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
