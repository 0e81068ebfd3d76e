package com.lanvovo.dashi.websocket.callback;

/**
 * Web Socket 连接状态回调
 */
public interface ConnectionListener {
    /**
     * 连接成功回调
     */
    void onOpen();

    /**
     * 连接关闭回调
     */
    void onClose();

    /**
     * 重连回调
     */
    void onReconnect();

    /**
     * 发生错误回调
     */
    void onError(final Throwable throwable);

    /**
     * 网络已连接的回调
     */
    void onConnected();

    /**
     * 网络断开的回调
     */
    void onDisconnected();
}
