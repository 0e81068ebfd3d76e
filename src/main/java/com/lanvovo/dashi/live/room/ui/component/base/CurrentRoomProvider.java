package com.lanvovo.dashi.live.room.ui.component.base;

import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;

/**
 * Gives the room currently open.
 */
public interface CurrentRoomProvider {

    IMRoomInfoModel getRoomModel();
}
