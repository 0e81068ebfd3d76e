/*
 * Callback contract for a chat connection's state changes, plus error reporting.
 */
package com.lanvovo.dashi.answer.chat.ChatRoomManager;

public interface ChatLifecycleListener {

    void onConnecting();

    void onConnected();

    void onDisconnected();

    void onReconnecting();

    void onClosed();

    void onError(Throwable throwable);
}
