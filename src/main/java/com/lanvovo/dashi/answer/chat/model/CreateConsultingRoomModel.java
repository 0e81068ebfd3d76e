/*
 * Serializable holder that Gson maps from the from_uid and room_id keys into fromUid and roomId.
 */
package com.lanvovo.dashi.answer.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateConsultingRoomModel implements Serializable {
    private static final long serialVersionUID = -3966840991180868727L;
    /**
     * Gson reads and writes these fields under the snake_case keys, so renaming the Java fields
     * does not change the JSON form.
     */
    @SerializedName("from_uid")
    private String fromUid;
    @SerializedName("room_id")
    private String roomId;

    public String getFromUid() {
        return fromUid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
