package com.lanvovo.dashi.websocket;

/**
 * Builds the RxWebSocket that WebSocketConnector hands out once WebSocketService is bound.
 */
public interface WebSocketListener {

    RxWebSocket createRxWebSocket();
}
