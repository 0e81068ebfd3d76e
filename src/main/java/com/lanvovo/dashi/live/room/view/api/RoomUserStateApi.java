package com.lanvovo.dashi.live.room.view.api;

import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.api.component.HostComponent;
import com.lanvovo.dashi.live.room.view.RoomComponent;

/**
 * The current user's place in the room: whether a uid is the host's, and whether the user is in
 * an open room.
 */
public final class RoomUserStateApi {

    private final RoomComponent room;

    public RoomUserStateApi(RoomComponent room) {
        this.room = room;
    }

    public boolean isHost(String uid) {
        HostComponent host = room.getHostComponent();
        return host != null && host.isHost(uid);
    }

    /** A room is open and holds its information. */
    public boolean isJoined() {
        return RoomManager.getInstance().isActive();
    }
}
