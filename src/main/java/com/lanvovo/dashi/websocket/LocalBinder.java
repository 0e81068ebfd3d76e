/*
 * Click callbacks that the chat room page implements for its toolbar and panel buttons, one method
 * per button; the method comments, not the names, tell which button each one stands for.
 */
package com.lanvovo.dashi.websocket;

import android.view.View;

/**
 * 聊天室页面绑定的底部工具栏和面板按钮的点击回调（礼物、拍照、相册、报告、八字、塔罗、工具记录、放松工具）。
 */
public interface LocalBinder {

    void onGiftClicked();

    void onCameraClicked();

    void onImageClicked();

    void onReportClick();

    /**
     * 八字排盘
     */
    void onFileClicked();

    /**
     * 工具记录（放松报告）
     */
    void onEmojiClicked();

    /**
     * 放松工具
     */
    void onToolsClicked();

    /**
     * 塔罗抽牌
     */
    void onVideoClicked();

    /**
     * 页面根视图点击
     */
    void onViewClick(View v);

    /**
     * 空事件，页面不做处理
     */
    void onEmptyEvent();
}
