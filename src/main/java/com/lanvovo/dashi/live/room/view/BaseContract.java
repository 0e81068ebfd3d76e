package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 基本 UI 契约
 */
public interface BaseContract extends Component {

    /**
     * 初始化
     */
    void onInit();

    /**
     * 设置标题
     */
    void setTitle(String title);
}
