/*
 * Holds a room id and its volume as a float, mapped to JSON by Gson. The setters return this, so
 * calls can chain, and the volume is stored without any range check.
 */
package com.lanvovo.dashi.livestream.event;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The playback volume of a room.
 */
public class VolumeEvent implements Serializable {

    @SerializedName("room_id")
    private String roomId;
    @SerializedName("volume")
    private float volume;

    public String getRoomId() {
        return roomId;
    }

    public VolumeEvent setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public float getVolume() {
        return volume;
    }

    public VolumeEvent setVolume(float volume) {
        this.volume = volume;
        return this;
    }
}
