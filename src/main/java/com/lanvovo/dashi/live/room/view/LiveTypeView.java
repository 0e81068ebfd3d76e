package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.widget.toolbox.LiveTypeEnum;

/**
 * Live type (audio or video) and the room state it shows.
 */
public interface LiveTypeView {
    LiveTypeEnum getLiveType();
    void updateRoomState();
}
