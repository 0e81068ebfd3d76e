package com.lanvovo.dashi.websocket.callback;

/**
 * 聊天室页面作为 socket 监听方的标记；具体推送回调见 {@link ApiTypes} 与 {@link MsgCallback}，
 * 连接状态见 {@link ConnectionListener}。
 */
public interface SocketListener {
}
