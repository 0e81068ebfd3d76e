package com.lanvovo.dashi.live.room.view.api;

import com.talvavan.lingjidashi.base.lib.base.LiveRoomCache;

/**
 * The current user's paid call with the host: whether the user is on the call (on a paid seat),
 * and the call state shown in the room.
 */
public final class RoomCallApi {

    /** On a paid seat, i.e. in a paid call with the host. */
    public boolean isConnecting() {
        return LiveRoomCache.isInPaidSeat();
    }

    /**
     * The seat list came in and the paid-seat flag was updated: isConnecting reads that flag each time, so the
     * call state already follows. (A call's end, refreshCallState, is the action component's, on paid_connect_end.)
     */
    public void refresh() {
    }
}
