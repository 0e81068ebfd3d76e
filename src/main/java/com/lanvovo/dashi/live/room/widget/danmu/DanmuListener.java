package com.lanvovo.dashi.live.room.widget.danmu;

/**
 * 弹幕事件监听器
 */
public interface DanmuListener {

    /**
     * 弹幕开始显示
     */
    void onStart();

    /**
     * 弹幕执行完成
     */
    void onEnd();
}
