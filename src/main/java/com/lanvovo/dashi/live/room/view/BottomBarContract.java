/*
 * Declares the live room's bottom bar component, which can be refreshed, destroyed, enabled or
 * disabled for other actions, and bound to a BottomBarWidget.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarWidget;

/**
 * 直播间底部 Bar
 */
public interface BottomBarContract extends Component {

    void refresh();

    void onDestroy();

    /**
     * 设置是否允许进行其他操作
     *
     * @param enabled 是否允许
     */
    void setEnabled(boolean enabled);

    void setBottomBar(BottomBarWidget bottomBar);
}
