/*
 * Splits each WebSocketInfo event into separate hooks, all empty here, for open, text, binary,
 * reconnect and disconnect. It also tracks whether the socket was last seen connected, so that
 * errors and completion report a disconnect only after a connected state. The Disposable from
 * onSubscribe is kept so that dispose can cancel the subscription.
 */
package com.lanvovo.dashi.websocket;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.WebSocket;

import okio.ByteString;

public class WebSocketObserver implements Observer<WebSocketInfo> {

    private boolean connected;

    private Disposable disposable;

    @Override
    public void onNext(WebSocketInfo webSocketInfo) {
        // A connected event with a text payload goes to onStringMessage. Failing that, one with
        // bytes goes to onByteStringMessage, and one with neither is treated as the open event.
        if (webSocketInfo.isConnect()) {// WebSocket connected
            connected = true;
            if (webSocketInfo.getStringMsg() != null) {// onMessage
                onStringMessage(webSocketInfo.getStringMsg());
                webSocketInfo.getStringMsg();
            } else if (webSocketInfo.getByteStringMsg() != null) {// byte string msg
                onByteStringMessage(webSocketInfo.getByteStringMsg());
            } else {
                onOpen(webSocketInfo.getWebSocket());
            }
        } else if (webSocketInfo.isPrepareReconnect()) {// prepare reconnect
            this.onPrepareReconnect();
        } else if (webSocketInfo.isReconnect()) {// reconnect
            this.onReconnect();
        } else if (!webSocketInfo.isConnect()) {// disconnect
            connected = false;
            onDisconnected();
        }
    }


    /**
     * Does nothing before onSubscribe has run.
     */
    public final void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
        onSubscribed(disposable);
    }

    @Override
    public void onError(Throwable e) {
        // Errors are printed. A disconnect is reported only if the last state seen was connected.
        e.printStackTrace();
        if (connected) {
            connected = false;
            onDisconnected();
        }
    }

    @Override
    public void onComplete() {
        if (connected) {
            onDisconnected();
        }
    }

    /**
     * Also receives the per-message Disposables created by WebSocketInfoObserver, so an override
     * may see several.
     */
    public void onSubscribed(Disposable disposable) {

    }

    public void onDisconnected() {

    }

    public void onOpen(WebSocket webSocket) {

    }

    public void onStringMessage(String text) {

    }

    public void onByteStringMessage(ByteString byteString) {

    }

    public void onPrepareReconnect() {

    }

    public void onReconnect() {

    }

}
