/*
 * Controls the room's toast area: it can be shown, hidden or cleared, and can show a text toast.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 直播间对应的组件
 */
public interface ToastContract extends Component {

    void onShow();

    void onHide();

    void onClear();

    /**
     * 显示 Toast
     */
    void showToast(boolean gravity, String text);
}
