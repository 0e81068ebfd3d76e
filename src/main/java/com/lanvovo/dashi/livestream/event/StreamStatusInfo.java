/*
 * Works as a reusable record of a stream state change: reset clears it, chained setters add the
 * room, stream and user and raise one or more flags, and consumers test the flags. Two ids let one
 * event name a stream and, separately, a stopped stream. The payload and the flag for extra info
 * have similar names: getExtraInfo returns the model, while isStreamExtraInfo only says that an
 * extra-info change is flagged.
 */
package com.lanvovo.dashi.livestream.event;

import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;
import com.talvavan.lingjidashi.base.lib.utils.cache.Resettable;

/**
 * A change in the state of a room's streams (publishing or playing started or stopped, extra info
 * or pulled resolution changed), with the stream, room and user it concerns.
 */
public class StreamStatusInfo implements Resettable<StreamStatusInfo> {

    private String roomId;
    private String streamId;
    /**
     * Kept apart from streamId so that one event can report the stream it concerns and a stream
     * that stopped without overwriting either.
     */
    private String stoppedStreamId;
    private String userId;
    private StreamExtraInfoModel extraInfo;
    /**
     * width and height start at 0 and are stored as given with no check, so a 0 read back may just
     * mean they were never set.
     */
    private int width;
    private int height;
    /**
     * The seven flags are independent: setting one does not clear another, so only reset brings
     * them all back to false.
     */
    private boolean streamExtraInfo;
    private boolean pullResolutionChanged;
    private boolean pushStart;
    private boolean pushStop;
    private boolean pullStart;
    private boolean streamStart;
    private boolean streamStop;

    public String getRoomId() {
        return roomId;
    }

    public StreamStatusInfo setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public String getStreamId() {
        return streamId;
    }

    public StreamStatusInfo setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }

    public String getStoppedStreamId() {
        return stoppedStreamId;
    }

    public StreamStatusInfo setStoppedStreamId(String stoppedStreamId) {
        this.stoppedStreamId = stoppedStreamId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public StreamStatusInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public StreamExtraInfoModel getExtraInfo() {
        return extraInfo;
    }

    /**
     * Stores the model by reference, so later changes to that model show through this event.
     */
    public StreamStatusInfo setExtraInfo(StreamExtraInfoModel extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public StreamStatusInfo setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public StreamStatusInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public boolean isStreamExtraInfo() {
        return streamExtraInfo;
    }

    public StreamStatusInfo setStreamExtraInfo(boolean streamExtraInfo) {
        this.streamExtraInfo = streamExtraInfo;
        return this;
    }

    public boolean isPullResolutionChanged() {
        return pullResolutionChanged;
    }

    public StreamStatusInfo setPullResolutionChanged(boolean pullResolutionChanged) {
        this.pullResolutionChanged = pullResolutionChanged;
        return this;
    }

    public boolean isPushStart() {
        return pushStart;
    }

    public StreamStatusInfo setPushStart(boolean pushStart) {
        this.pushStart = pushStart;
        return this;
    }

    public boolean isPushStop() {
        return pushStop;
    }

    public StreamStatusInfo setPushStop(boolean pushStop) {
        this.pushStop = pushStop;
        return this;
    }

    public boolean isPullStart() {
        return pullStart;
    }

    public StreamStatusInfo setPullStart(boolean pullStart) {
        this.pullStart = pullStart;
        return this;
    }

    public boolean isStreamStart() {
        return streamStart;
    }

    public StreamStatusInfo setStreamStart(boolean streamStart) {
        this.streamStart = streamStart;
        return this;
    }

    public boolean isStreamStop() {
        return streamStop;
    }

    public StreamStatusInfo setStreamStop(boolean streamStop) {
        this.streamStop = streamStop;
        return this;
    }

    @Override
    public StreamStatusInfo reset() {
        roomId = null;
        streamId = null;
        stoppedStreamId = null;
        userId = null;
        extraInfo = null;
        width = 0;
        height = 0;
        streamExtraInfo = false;
        pullResolutionChanged = false;
        pushStart = false;
        pushStop = false;
        pullStart = false;
        streamStart = false;
        streamStop = false;
        // Returning this lets reset start a setter chain, for example
        // info.reset().setStreamId(id).setPushStart(true).
        return this;
    }
}
