package com.lanvovo.dashi.answer.chat.ChatRoomManager;

/**
 * The consult room socket's connection states, as WssMessageDispatcher reports them.
 */
public interface ChatStateCallback {

    /** The socket opened. */
    void onOpened();

    /** The dispatcher subscribed to the socket. */
    void onSubscribed();

    /** A connection attempt started. */
    void onConnecting();

    /** The socket's stream ended. */
    void onConnected();

    /** The socket is being connected again. */
    void onRetrying();

    void onError(Throwable e);
}
