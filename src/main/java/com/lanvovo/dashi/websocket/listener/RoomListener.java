package com.lanvovo.dashi.websocket.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 聊天室页面的房间级动作：注册接收器并连接、重新拉取消息、展开 / 收起面板。
 */
public interface RoomListener {

    /**
     * 注册广播并开始连接聊天室
     */
    void registerReceivers();

    /**
     * 清空列表，从第一页重新拉取消息
     */
    void resetMessages();

    /**
     * 展开：列表回到最新一条
     */
    void onExpandRequested();

    /**
     * 收起：去套餐页并刷新咨询室
     */
    void onCollapseRequested();

    /**
     * @return 消息列表
     */
    RecyclerView getListView();
}
