package com.lanvovo.dashi.livestream.event;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VolumeEvent implements Serializable {

    @SerializedName("room_id")
    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

}
