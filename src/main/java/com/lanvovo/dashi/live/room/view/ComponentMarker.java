package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;

/**
 * marker接口
 */

public interface ComponentMarker extends BaseRoomComponent {
}
