package com.lanvovo.dashi.live.room;

import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;

import java.util.List;

/**
 * Answers questions about the open room from its current view-model data: the room mode, who
 * hosts it, who manages it and who sits on a mic. Every answer is false while no room is open.
 */
public class RoomState {

    private final RoomManager roomManager;
    /**
     * A goods message arrived that the user has not looked at yet.
     */
    private boolean goodsRedDot;

    RoomState(RoomManager roomManager) {
        this.roomManager = roomManager;
    }

    public static RoomState getInstance() {
        return RoomManager.getInstance().getRoomState();
    }

    public void setGoodsRedDot(boolean goodsRedDot) {
        this.goodsRedDot = goodsRedDot;
    }

    public boolean isGoodsRedDot() {
        return goodsRedDot;
    }

    private RoomInformationModel information() {
        return roomManager.isActive() ? roomManager.getRoomViewModel().getRoomInformationLiveData() : null;
    }

    private IMRoomInfoModel roomInfo() {
        RoomInformationModel information = information();
        return information == null ? null : information.getRoomInfo();
    }

    /**
     * Free mode is the normal room, where seats are not auctioned.
     */
    public boolean isFreeMode() {
        if (!roomManager.isActive()) {
            return false;
        }
        RoomModeEnum mode = roomManager.getRoomViewModel().getRoomModeLiveData();
        return mode != RoomModeEnum.BIDDING;
    }

    /**
     * True when uid sits on one of the mics.
     */
    public boolean isMicOwner(String uid) {
        RoomInformationModel information = information();
        if (uid == null || information == null) {
            return false;
        }
        IMSeatListModel seatList = information.getSeatList();
        List<IMOutSitModel> sitUsers = seatList == null ? null : seatList.getSitUserList();
        if (sitUsers == null) {
            return false;
        }
        for (IMOutSitModel sitUser : sitUsers) {
            if (uid.equals(sitUser.getUid())) {
                return true;
            }
        }
        return false;
    }

    public boolean isHost(String uid) {
        IMRoomInfoModel roomInfo = roomInfo();
        return uid != null && roomInfo != null && roomInfo.getHostInfo() != null
                && uid.equals(roomInfo.getHostInfo().getUid());
    }

    public boolean isManager(String uid) {
        IMRoomInfoModel roomInfo = roomInfo();
        return uid != null && roomInfo != null && roomInfo.getRoomManagerId() != null
                && roomInfo.getRoomManagerId().contains(uid);
    }
}
