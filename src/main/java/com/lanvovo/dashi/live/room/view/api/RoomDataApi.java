package com.lanvovo.dashi.live.room.view.api;

import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;

/**
 * The open room's own data as the components read it: whether the current user manages the room
 * and whose room it is.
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

    /** The host's uid (the room's owner). */
    public String getUid() {
        IMRoomInfoModel roomInfo = manager.getRoomInfo();
        return roomInfo != null ? roomInfo.getUid() : null;
    }
}
