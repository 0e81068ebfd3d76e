package com.lanvovo.dashi.live.room.ui.component.base;

import com.lanvovo.dashi.live.room.ILiveRoomLiveData;

/**
 * A listener RoomManager registers on the room view models to receive shared room state.
 */
public interface LiveRoomDataStoreListener extends ILiveRoomLiveData {
}
