package com.lanvovo.dashi.live.room.view.api;

import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;

/**
 * The open room's own data as the components read it: whether the current user manages the room
 * and who sits at the head of its seats.
 */
public final class RoomDataApi {

    private final RoomComponentManager manager;

    public RoomDataApi(RoomComponentManager manager) {
        this.manager = manager;
    }

    /** The current user is a manager of this room. */
    public boolean isManager() {
        LiveRoleType role = manager.getRoomRole();
        return role != null && role.isManager();
    }

    /**
     * The uid of the guest at the head of the seats (the asker on the call), whose video the question bar turns off
     * when the call drops; null while no one sits.
     */
    public String getUid() {
        RoomInformationModel information = manager.getRoomInformation();
        IMSeatListModel seats = information != null ? information.getSeatList() : null;
        return seats != null && seats.getSitUserList() != null && !seats.getSitUserList().isEmpty()
                ? seats.getSitUserList().get(0).getUid() : null;
    }
}
