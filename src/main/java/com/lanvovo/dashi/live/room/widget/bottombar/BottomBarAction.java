/*
 * Single click callback for a bottom toolbar item, receiving the clicked view.
 */
package com.lanvovo.dashi.live.room.widget.bottombar;

import android.view.View;

/**
 * 底部工具栏Item 触发事件
 */
public interface BottomBarAction {
    void onItemClick(View view);
}
