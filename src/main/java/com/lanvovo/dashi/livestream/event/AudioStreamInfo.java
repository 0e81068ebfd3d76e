/*
 * The constructor fixes the stream id and the state, and the chained setters add only what a given
 * state needs, so unset fields stay null, zero or false; readers go by getState before trusting
 * the other fields.
 */
package com.lanvovo.dashi.livestream.event;

import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;

import java.io.Serializable;

/**
 * A change of one published or played stream of the audio room: started, stopped, retrying,
 * recovered, disconnected, or a quality report (round-trip time and a level from packet loss).
 */
public class AudioStreamInfo implements Serializable {

    /**
     * These are plain int codes: the constructor accepts any int and checks none against this
     * list.
     */
    public static final int STATE_QUALITY = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_STOPPED = 2;
    public static final int STATE_RETRYING = 3;
    public static final int STATE_RECOVERED = 4;
    public static final int STATE_DISCONNECTED = 5;

    private String streamId;
    private String userId;
    private String userName;
    private int state;
    private boolean publish;
    /**
     * setQuality fills rtt and qualityLevel together; on any event not given a quality, both read
     * 0.
     */
    private int rtt;
    private int qualityLevel;
    private StreamExtraInfoModel extraInfo;

    public AudioStreamInfo(String streamId, int state) {
        this.streamId = streamId;
        this.state = state;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public AudioStreamInfo setUser(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
        return this;
    }

    public int getState() {
        return state;
    }

    /** True for the events of the local publish stream. */
    public boolean isPublish() {
        return publish;
    }

    /**
     * publish defaults to false, so any event built without setPublish counts as not belonging to
     * the local publish stream.
     */
    public AudioStreamInfo setPublish(boolean publish) {
        this.publish = publish;
        return this;
    }

    public int getRtt() {
        return rtt;
    }

    public int getQualityLevel() {
        return qualityLevel;
    }

    public AudioStreamInfo setQuality(int rtt, int qualityLevel) {
        this.rtt = rtt;
        this.qualityLevel = qualityLevel;
        return this;
    }

    public StreamExtraInfoModel getExtraInfo() {
        return extraInfo;
    }

    public AudioStreamInfo setExtraInfo(StreamExtraInfoModel extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }
}
