package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 显示直播间状态
 */
public interface RoomStateContract extends Component {
}
