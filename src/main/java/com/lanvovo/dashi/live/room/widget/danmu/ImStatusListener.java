package com.lanvovo.dashi.live.room.widget.danmu;

/**
 * 弹幕中IM消息的状态监听
 */
public interface ImStatusListener {

    /**
     * IM消息状态发生了改变
     */
    void onStatusChange();
}
