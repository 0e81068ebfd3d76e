/*
 * Serves as a Gson-mapped event record: each field carries an explicit snake_case key, so the Java
 * names can change without changing the JSON, while editing an annotation changes the wire format.
 * Unlike StreamEvent it has no reset. Its flags are independent booleans that default to false, so
 * a fresh instance raises no kind until a setter raises one.
 */
package com.lanvovo.dashi.livestream.event;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;

import java.io.Serializable;

/**
 * One event of a live stream: started, joined, rejoined, left, paused, resumed, or a quality
 * report (round-trip time and packet loss). The setters chain.
 */
public class StreamEventInfo implements Serializable {

    /**
     * start, join and rejoin are read through getStart, getJoin and getRejoin, and the other flags
     * through is-getters; Gson reads the fields directly, so this getter naming has no effect on
     * the JSON keys.
     */
    @SerializedName("start")
    private boolean start;
    @SerializedName("stream_id")
    private String streamId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;
    /**
     * This is a nested object: Gson maps it through StreamExtraInfoModel's own fields under
     * extra_info, and it stays null when the JSON has no such key.
     */
    @SerializedName("extra_info")
    private StreamExtraInfoModel extraInfo;
    @SerializedName("join")
    private boolean join;
    @SerializedName("rejoin")
    private boolean rejoin;
    @SerializedName("leave")
    private boolean leave;
    @SerializedName("quality_report")
    private boolean qualityReport;
    /**
     * rtt and lostRate are ints with no unit stated here, and they stay 0 when absent from the
     * JSON.
     */
    @SerializedName("rtt")
    private int rtt;
    @SerializedName("lost_rate")
    private int lostRate;
    @SerializedName("pause")
    private boolean pause;
    @SerializedName("resume")
    private boolean resume;

    public boolean getStart() {
        return start;
    }

    public StreamEventInfo setStart(boolean start) {
        this.start = start;
        return this;
    }

    public String getStreamId() {
        return streamId;
    }

    public StreamEventInfo setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public StreamEventInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public StreamEventInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public StreamExtraInfoModel getExtraInfo() {
        return extraInfo;
    }

    public StreamEventInfo setExtraInfo(StreamExtraInfoModel extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public boolean getJoin() {
        return join;
    }

    public StreamEventInfo setJoin(boolean join) {
        this.join = join;
        return this;
    }

    public boolean getRejoin() {
        return rejoin;
    }

    public StreamEventInfo setRejoin(boolean rejoin) {
        this.rejoin = rejoin;
        return this;
    }

    public boolean isLeave() {
        return leave;
    }

    public StreamEventInfo setLeave(boolean leave) {
        this.leave = leave;
        return this;
    }

    public boolean isQualityReport() {
        return qualityReport;
    }

    public StreamEventInfo setQualityReport(boolean qualityReport) {
        this.qualityReport = qualityReport;
        return this;
    }

    public int getRtt() {
        return rtt;
    }

    /**
     * There is no range check: any int, negative included, is stored as given.
     */
    public StreamEventInfo setRtt(int rtt) {
        this.rtt = rtt;
        return this;
    }

    public int getLostRate() {
        return lostRate;
    }

    public StreamEventInfo setLostRate(int lostRate) {
        this.lostRate = lostRate;
        return this;
    }

    public boolean isPause() {
        return pause;
    }

    public StreamEventInfo setPause(boolean pause) {
        this.pause = pause;
        return this;
    }

    public boolean isResume() {
        return resume;
    }

    /**
     * Like every setter here, it returns this, so an event such as new
     * StreamEventInfo().setStreamId(id).setPause(true) is built in one chain.
     */
    public StreamEventInfo setResume(boolean resume) {
        this.resume = resume;
        return this;
    }
}
