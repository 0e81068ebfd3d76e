/*
 * Represents one socket event as a flat set of fields, with a static factory for each kind of
 * event. open and both message factories store the socket with connect true, and a message also
 * fills either the text or the bytes field. prepareReconnect and reconnected carry no socket and
 * leave connect false, and closed leaves every field at its default. A reader tells the kinds
 * apart by the two reconnect flags, connect, and whichever message field is non-null. reset
 * returns an instance to the closed state for reuse.
 */
package com.lanvovo.dashi.websocket;

import com.lanvovo.dashi.websocket.cache.Resettable;

import okhttp3.WebSocket;
import okio.ByteString;

/**
 * One event of a socket: opened, a text or bytes message, about to reconnect, reconnected, or
 * closed (connect false).
 */
public class WebSocketInfo implements Resettable<WebSocketInfo> {

    private WebSocket webSocket;
    private String stringMsg;
    private ByteString byteStringMsg;
    /**
     * False for prepare-reconnect and reconnected events too, so check both reconnect flags before
     * reading false as closed.
     */
    private boolean connect;
    private boolean reconnect;
    private boolean prepareReconnect;

    public WebSocketInfo() {
    }

    public WebSocketInfo(WebSocket webSocket, boolean connect) {
        this.webSocket = webSocket;
        this.connect = connect;
    }

    public static WebSocketInfo open(WebSocket webSocket) {
        return new WebSocketInfo(webSocket, true);
    }

    /**
     * Leaves byteStringMsg null; the ByteString overload below does the reverse, so at most one
     * message field is set.
     */
    public static WebSocketInfo message(WebSocket webSocket, String text) {
        WebSocketInfo info = new WebSocketInfo(webSocket, true);
        info.stringMsg = text;
        return info;
    }

    public static WebSocketInfo message(WebSocket webSocket, ByteString bytes) {
        WebSocketInfo info = new WebSocketInfo(webSocket, true);
        info.byteStringMsg = bytes;
        return info;
    }

    /**
     * Creates no socket; the reconnect flags are the only thing that separates this event and
     * reconnected from closed.
     */
    public static WebSocketInfo prepareReconnect() {
        WebSocketInfo info = new WebSocketInfo();
        info.prepareReconnect = true;
        return info;
    }

    public static WebSocketInfo reconnected() {
        WebSocketInfo info = new WebSocketInfo();
        info.reconnect = true;
        return info;
    }

    public static WebSocketInfo closed() {
        return new WebSocketInfo();
    }

    /**
     * Clears every field back to what closed() produces and returns the same instance, so a pooled
     * object can be cleaned and handed out in one expression.
     */
    @Override
    public WebSocketInfo reset() {
        webSocket = null;
        stringMsg = null;
        byteStringMsg = null;
        connect = false;
        reconnect = false;
        prepareReconnect = false;
        return this;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public void setWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    public String getStringMsg() {
        return stringMsg;
    }

    public void setStringMsg(String stringMsg) {
        this.stringMsg = stringMsg;
    }

    public ByteString getByteStringMsg() {
        return byteStringMsg;
    }

    public void setByteStringMsg(ByteString byteStringMsg) {
        this.byteStringMsg = byteStringMsg;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }

    public boolean isPrepareReconnect() {
        return prepareReconnect;
    }

    public void setPrepareReconnect(boolean prepareReconnect) {
        this.prepareReconnect = prepareReconnect;
    }
}
