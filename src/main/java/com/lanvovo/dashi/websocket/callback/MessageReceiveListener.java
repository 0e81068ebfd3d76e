package com.lanvovo.dashi.websocket.callback;

/**
 * 聊天消息接收方的标记；具体推送回调见 {@link ApiTypes} 与 {@link MsgCallback}。
 */
public interface MessageReceiveListener {
}
