/*
 * Lists the calls a socket engine answers, most keyed by a sign; BaseObservableMapper implements
 * them over one RxWebSocket, where the sign of a connection is its url.
 */
package com.lanvovo.dashi.websocket;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okio.ByteString;

/**
 * The operations of a socket engine, as WebSocketClient passes them on.
 */
public interface ImEngine {

    /**
     * In BaseObservableMapper the url is ip followed by params, and the result emits true once, on
     * the first connected event.
     */
    Observable<Boolean> connect(String ip, String params);

    Observable<WebSocketInfo> getInfo(String sign);

    boolean isConnected(String sign);

    Observable<Boolean> send(String txt, ByteString bytes);

    Observable<WebSocketInfo> receive(String sign, long time, TimeUnit timeUnit);

    Observable<Boolean> close(String code);

    Observable<Boolean> reconnect(String ip, String params);

    Observable<Boolean> sendMessage(String sign, String text);

    void release();

    Observable<Boolean> sendBytes(String txt, ByteString bytes);

    Observable<List<Boolean>> getAll();

    /**
     * The listener may be null; BaseObservableMapper then just skips the callbacks.
     */
    Observable<Boolean> open(String url, int reconnectInterval, TimeUnit timeUnit, ImStatusListener listener);
}
