package com.lanvovo.dashi.live.room.view.api;

import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;

/**
 * The current user's paid call with the host: whether the user is on the call (on a paid seat),
 * and the call state shown in the room.
 */
public final class RoomCallApi {

    /** On a paid seat, i.e. in a paid call with the host: queued or seated on the room's seat list as it stands. */
    public boolean isConnecting() {
        return RoomComponentManager.getInstance().isQueuedOrSeated();
    }

    /**
     * The seat list came in: isConnecting reads the room's seat list each time, so the call state already follows.
     * (A call's end, refreshCallState, is the action component's, on paid_connect_end.)
     */
    public void refresh() {
    }
}
