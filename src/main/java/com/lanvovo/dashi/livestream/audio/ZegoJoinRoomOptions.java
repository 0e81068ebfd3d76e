package com.lanvovo.dashi.livestream.audio;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class ZegoJoinRoomOptions implements Serializable {

    @SerializedName("manual_publish")
    private boolean manualPublish;
    @SerializedName("record_device_id")
    private String recordDeviceId;
    @SerializedName("aux_enabled")
    private boolean auxEnabled;
    @SerializedName("speaker_on")
    private boolean speakerOn;
    @SerializedName("mic_on")
    private boolean micOn;
    @SerializedName("room_id")
    private String roomId;

    public boolean isManualPublish() {
        return manualPublish;
    }

    public String getRecordDeviceId() {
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

    public String getRoomId() {
        return roomId;
    }

}
