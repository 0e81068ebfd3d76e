package com.lanvovo.dashi.websocket.callback;

/**
 * 聊天室标题栏的连接状态提示：连接中、已连上聊天室、连接失败。
 */
public interface ChatTipListener {

    /**
     * 正在连接聊天室
     */
    void onConnecting();

    /**
     * 已连上聊天室，页面随后请求房间信息
     */
    void onAnswerConnected();

    /**
     * 连接聊天室失败
     */
    void onConnectFailed(Throwable cause);
}
