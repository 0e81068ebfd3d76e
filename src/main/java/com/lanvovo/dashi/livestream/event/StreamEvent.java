/*
 * Works as a reusable event record: reset returns every field to its default, after which chained
 * setters name the room, stream and user, add figures such as rtt or the online counts, and raise
 * the flag for the kind of event. Consumers test the flags to learn what happened. The flags are
 * separate booleans, so nothing here stops two of them being raised on one event, or requires any
 * to be raised at all.
 */
package com.lanvovo.dashi.livestream.event;

import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;
import com.talvavan.lingjidashi.base.lib.utils.cache.Resettable;

/**
 * One event of a room's streams: which kind it is (a flag) and the room, stream, user and
 * figures it concerns. Setters chain so a factory can fill a pooled event in one expression.
 */
public class StreamEvent implements Resettable<StreamEvent> {

    /**
     * These identity fields stay null unless set, and an event may carry any subset of them.
     */
    private String roomId;
    private String streamId;
    private String userId;
    private String userName;
    private StreamExtraInfoModel extraInfo;
    /**
     * The four figures default to 0, so reading an unset figure cannot tell it apart from a
     * measured 0.
     */
    private int rtt;
    private int pktLostRate;
    private int onlineCount;
    private int maxOnline;
    /**
     * Setting one flag leaves the others untouched, so on a reused instance that skipped reset, a
     * userLeft event could still report streamStarted from its last use.
     */
    private boolean streamStarted;
    private boolean streamStopped;
    private boolean streamPaused;
    private boolean streamResumed;
    private boolean networkQuality;
    private boolean userJoined;
    private boolean userLeft;
    private boolean userChanged;
    private boolean extraUpdated;
    private boolean roomChanged;
    private boolean roomClosed;
    private boolean roomUpdated;
    private boolean onlineUpdated;

    public String getRoomId() {
        return roomId;
    }

    /**
     * Each setter returns this; for example,
     * event.reset().setRoomId(roomId).setUserId(uid).setUserJoined(true) builds a whole join event
     * in one expression.
     */
    public StreamEvent setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public String getStreamId() {
        return streamId;
    }

    public StreamEvent setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public StreamEvent setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public StreamEvent setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public StreamExtraInfoModel getExtraInfo() {
        return extraInfo;
    }

    /**
     * The extra info is held by reference, so later changes to that model are visible through this
     * event.
     */
    public StreamEvent setExtraInfo(StreamExtraInfoModel extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public int getRtt() {
        return rtt;
    }

    public StreamEvent setRtt(int rtt) {
        this.rtt = rtt;
        return this;
    }

    public int getPktLostRate() {
        return pktLostRate;
    }

    /**
     * rtt and pktLostRate have separate setters, and neither checks its range, so negative values
     * pass through.
     */
    public StreamEvent setPktLostRate(int pktLostRate) {
        this.pktLostRate = pktLostRate;
        return this;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public StreamEvent setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
        return this;
    }

    public int getMaxOnline() {
        return maxOnline;
    }

    /**
     * onlineCount and maxOnline are stored as given; nothing here keeps onlineCount at or below
     * maxOnline.
     */
    public StreamEvent setMaxOnline(int maxOnline) {
        this.maxOnline = maxOnline;
        return this;
    }

    public boolean isStreamStarted() {
        return streamStarted;
    }

    public StreamEvent setStreamStarted(boolean streamStarted) {
        this.streamStarted = streamStarted;
        return this;
    }

    public boolean isStreamStopped() {
        return streamStopped;
    }

    public StreamEvent setStreamStopped(boolean streamStopped) {
        this.streamStopped = streamStopped;
        return this;
    }

    public boolean isStreamPaused() {
        return streamPaused;
    }

    public StreamEvent setStreamPaused(boolean streamPaused) {
        this.streamPaused = streamPaused;
        return this;
    }

    public boolean isStreamResumed() {
        return streamResumed;
    }

    public StreamEvent setStreamResumed(boolean streamResumed) {
        this.streamResumed = streamResumed;
        return this;
    }

    public boolean isNetworkQuality() {
        return networkQuality;
    }

    public StreamEvent setNetworkQuality(boolean networkQuality) {
        this.networkQuality = networkQuality;
        return this;
    }

    public boolean isUserJoined() {
        return userJoined;
    }

    public StreamEvent setUserJoined(boolean userJoined) {
        this.userJoined = userJoined;
        return this;
    }

    public boolean isUserLeft() {
        return userLeft;
    }

    public StreamEvent setUserLeft(boolean userLeft) {
        this.userLeft = userLeft;
        return this;
    }

    public boolean isUserChanged() {
        return userChanged;
    }

    public StreamEvent setUserChanged(boolean userChanged) {
        this.userChanged = userChanged;
        return this;
    }

    public boolean isExtraUpdated() {
        return extraUpdated;
    }

    public StreamEvent setExtraUpdated(boolean extraUpdated) {
        this.extraUpdated = extraUpdated;
        return this;
    }

    public boolean isRoomChanged() {
        return roomChanged;
    }

    public StreamEvent setRoomChanged(boolean roomChanged) {
        this.roomChanged = roomChanged;
        return this;
    }

    public boolean isRoomClosed() {
        return roomClosed;
    }

    public StreamEvent setRoomClosed(boolean roomClosed) {
        this.roomClosed = roomClosed;
        return this;
    }

    public boolean isRoomUpdated() {
        return roomUpdated;
    }

    public StreamEvent setRoomUpdated(boolean roomUpdated) {
        this.roomUpdated = roomUpdated;
        return this;
    }

    public boolean isOnlineUpdated() {
        return onlineUpdated;
    }

    public StreamEvent setOnlineUpdated(boolean onlineUpdated) {
        this.onlineUpdated = onlineUpdated;
        return this;
    }

    @Override
    public StreamEvent reset() {
        roomId = null;
        streamId = null;
        userId = null;
        userName = null;
        extraInfo = null;
        rtt = 0;
        pktLostRate = 0;
        onlineCount = 0;
        maxOnline = 0;
        // All thirteen flags are cleared, so after reset no kind is raised until a setter raises
        // one.
        streamStarted = false;
        streamStopped = false;
        streamPaused = false;
        streamResumed = false;
        networkQuality = false;
        userJoined = false;
        userLeft = false;
        userChanged = false;
        extraUpdated = false;
        roomChanged = false;
        roomClosed = false;
        roomUpdated = false;
        onlineUpdated = false;
        // Returns this, so reset can open a setter chain.
        return this;
    }
}
