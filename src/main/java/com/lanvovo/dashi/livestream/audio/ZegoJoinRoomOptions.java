package com.lanvovo.dashi.livestream.audio;

import com.lanvovo.dashi.livestream.audio.im.JoinRoomOptions;

/**
 * How the Zego engine joins a room: the room, manual or automatic publishing, the record
 * channel count, and the starting state of aux, speaker and mic.
 */
public class ZegoJoinRoomOptions extends JoinRoomOptions {

    private final String roomId;
    private final boolean manualPublish;
    private final int recordDeviceId;
    private final boolean auxEnabled;
    private final boolean speakerOn;
    private final boolean micOn;

    public ZegoJoinRoomOptions(String roomId, boolean manualPublish, int recordDeviceId, boolean auxEnabled, boolean speakerOn, boolean micOn) {
        this.roomId = roomId;
        this.manualPublish = manualPublish;
        this.recordDeviceId = recordDeviceId;
        this.auxEnabled = auxEnabled;
        this.speakerOn = speakerOn;
        this.micOn = micOn;
    }

    public boolean isManualPublish() {
        return manualPublish;
    }

    public int getRecordDeviceId() {
        return recordDeviceId;
    }

    public boolean isAuxEnabled() {
        return auxEnabled;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public boolean isMicOn() {
        return micOn;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }
}
