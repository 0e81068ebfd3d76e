/*
 * Callbacks for the states a socket reaches, and for its text messages.
 */
package com.lanvovo.dashi.websocket;

/**
 * Connection events of ImEngine.open.
 */
public interface ImStatusListener {

    void onConnected();

    void onMessage(String text);

    void onReconnect();

    void onDisconnected();
}
