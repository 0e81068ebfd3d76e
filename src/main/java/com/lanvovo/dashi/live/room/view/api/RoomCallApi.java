package com.lanvovo.dashi.live.room.view.api;

import com.lanvovo.dashi.live.room.view.RoomComponent;
import com.talvavan.lingjidashi.base.lib.base.LiveRoomCache;

/**
 * The current user's paid call with the host: whether the user is on the call (on a paid seat),
 * and the call state shown in the room.
 */
public final class RoomCallApi {

    private final RoomComponent room;

    public RoomCallApi(RoomComponent room) {
        this.room = room;
    }

    /** On a paid seat, i.e. in a paid call with the host. */
    public boolean isConnecting() {
        return LiveRoomCache.isInPaidSeat();
    }

    /** The call state changed (the seat list came in): the room's call state follows. */
    public void refresh() {
        RoomActionApi action = room.getActionComponent();
        if (action != null) {
            action.refreshCallState();
        }
    }
}
