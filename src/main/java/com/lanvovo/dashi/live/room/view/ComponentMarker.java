package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.RoomComponent;

/**
 * marker接口
 */

public interface ComponentMarker extends RoomComponent {
}
