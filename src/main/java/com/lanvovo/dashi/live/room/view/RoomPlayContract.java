/*
 * Lets callers start or pause live playback in the room.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 显示直播
 */
public interface RoomPlayContract extends Component {

    void onPlay();

    void onPause();
}
