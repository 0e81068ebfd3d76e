package com.lanvovo.dashi.live.room.model;

import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;

import java.io.Serializable;

/**
 * What a live room publishes to its components once it is entered: the room info and the seat
 * list, either of which may be absent.
 */
public class RoomInformationModel implements Serializable {

    private IMRoomInfoModel roomInfo;

    private IMSeatListModel seatList;

    public RoomInformationModel(IMRoomInfoModel roomInfo, IMSeatListModel seatList) {
        this.roomInfo = roomInfo;
        this.seatList = seatList;
    }

    public IMRoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    /** Returns this model, so the room's listeners can share it in one step. */
    public RoomInformationModel setRoomInfo(IMRoomInfoModel roomInfo) {
        this.roomInfo = roomInfo;
        return this;
    }

    public IMSeatListModel getSeatList() {
        return seatList;
    }

    public RoomInformationModel setSeatList(IMSeatListModel seatList) {
        this.seatList = seatList;
        return this;
    }
}
