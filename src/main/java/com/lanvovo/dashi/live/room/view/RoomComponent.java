package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarState;

/**
 * 直播间组件
 */
public interface RoomComponent extends com.lanvovo.dashi.live.room.ui.component.base.RoomComponent {
    /**
     * 显示房间
     */
    void showRoomInfo();

    /**
     * 隐藏房间
     */
    void hideRoomInfo();

    /**
     * 显示工具
     */
    void showTools();

    /**
     * 隐藏工具
     */
    void hideTools();

    /**
     * 设置底部状态
     *
     * @param state 状态
     */
    void setBottomBarState(BottomBarState state);

    /**
     * 设置底部可见
     *
     * @param isVisible true 展示 false 隐藏
     */
    void setBottomBarVisible(boolean isVisible);

    /**
     * 底部展示
     */
    void showBottomBar();

    /**
     * 底部隐藏
     */
    void hideBottomBar();

    /**
     * Full screen is switched by a single flag, unlike the separate show and hide pairs above.
     */
    void setFullScreen(boolean fullScreen);
}
