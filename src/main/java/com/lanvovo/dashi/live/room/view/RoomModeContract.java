package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 显示主播模式
 */
public interface RoomModeContract extends Component {
}
