/*
 * Extends SendMsgModel with a teacher uid and a seconds count that Gson maps from
 * room_open_seconds. One constructor sets both values, and the other sets only the uid.
 */
package com.lanvovo.dashi.answer.chat.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;

public class RoomCloseModel extends SendMsgModel {
    private static final long serialVersionUID = -4137098452155108485L;
    /**
     * Has no SerializedName, so Gson uses the key teacherUid for this field.
     */
    private String teacherUid;
    /**
     * The JSON key room_open_seconds differs from the Java field name, and serialization uses the
     * key.
     */
    @SerializedName("room_open_seconds")
    private long roomCloseReOpenSeconds;

    public RoomCloseModel(String teacherUid, long roomCloseReOpenSeconds) {
        this.teacherUid = teacherUid;
        this.roomCloseReOpenSeconds = roomCloseReOpenSeconds;
    }

    /**
     * Leaves roomCloseReOpenSeconds at 0, the long default.
     */
    public RoomCloseModel(String teacherUid) {
        this.teacherUid = teacherUid;
    }

    public long getRoomCloseReOpenSeconds() {
        return roomCloseReOpenSeconds;
    }

    public String getTeacherUid() {
        return teacherUid;
    }

    public void setRoomCloseReOpenSeconds(long roomCloseReOpenSeconds) {
        this.roomCloseReOpenSeconds = roomCloseReOpenSeconds;
    }

    public void setTeacherUid(String teacherUid) {
        this.teacherUid = teacherUid;
    }
}
