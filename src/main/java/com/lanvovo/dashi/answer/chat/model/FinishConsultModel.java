/*
 * Serializable bundle of data about a finished consultation: the teacher, the room id, an
 * evaluated flag and server info, all set by the single constructor. The teacher, the room id and
 * the flag have setters, while serverInfoModel can only be set at construction.
 */
package com.lanvovo.dashi.answer.chat.model;

import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.answer.chat.model.response.ServerInfoModel;

import java.io.Serializable;

public class FinishConsultModel implements Serializable {

    private static final long serialVersionUID = -7197950357010231550L;
    private RoomUserModel teacher;
    private String roomId;
    /**
     * Kept mutable through setEvaluate, so the flag can change after the model is built.
     */
    private boolean isEvaluate;
    private ServerInfoModel serverInfoModel;

    public FinishConsultModel(RoomUserModel teacher, String roomId, boolean isEvaluate, ServerInfoModel serverInfoModel) {
        this.teacher = teacher;
        this.roomId = roomId;
        this.isEvaluate = isEvaluate;
        this.serverInfoModel = serverInfoModel;
    }

    public String getRoomId() {
        return roomId;
    }

    public ServerInfoModel getServerInfoModel() {
        return serverInfoModel;
    }

    public RoomUserModel getTeacher() {
        return teacher;
    }

    public boolean isEvaluate() {
        return isEvaluate;
    }

    public void setEvaluate(boolean evaluate) {
        isEvaluate = evaluate;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTeacher(RoomUserModel teacher) {
        this.teacher = teacher;
    }
}
