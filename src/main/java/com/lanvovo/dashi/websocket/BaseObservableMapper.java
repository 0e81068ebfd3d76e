package com.lanvovo.dashi.websocket;

import android.content.Context;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import okio.ByteString;

/**
 * Two roles under one name. Built with its settings, it is the ImEngine behind WebSocketClient:
 * keeps one RxWebSocket and maps each call onto it (the "sign" of a connection is its url). Built
 * with no arguments, it is an observer of a socket's event stream (a WebSocketObserver) that also
 * reports the stream's progress: onStart when the subscription begins (connecting), onRetry when
 * the socket is about to reconnect; onComplete and onError when the stream ends.
 */
public class BaseObservableMapper extends WebSocketObserver implements ImEngine {

    private final RxWebSocket socket;
    private final long timeout;
    private final TimeUnit timeUnit;
    private Disposable openDisposable;

    /**
     * An observer of a socket's events; the ImEngine calls need the other constructor.
     */
    public BaseObservableMapper() {
        this.socket = null;
        this.timeout = 0;
        this.timeUnit = null;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
        onStart();
    }

    @Override
    public void onPrepareReconnect() {
        super.onPrepareReconnect();
        onRetry();
    }

    /**
     * The subscription to the socket's events has begun: the socket is connecting.
     */
    public void onStart() {
    }

    /**
     * The socket was lost and is about to reconnect.
     */
    public void onRetry() {
    }

    public BaseObservableMapper(Context context, boolean connected, Logger.Printer printer, OkHttpClient client,
                                SSLSocketFactory sslSocketFactory, X509TrustManager trustManager,
                                long timeout, TimeUnit timeUnit) {
        if (printer != null) {
            Logger.setPrinter(printer);
        }
        OkHttpClient base = client == null ? new OkHttpClient() : client;
        if (sslSocketFactory != null && trustManager != null) {
            base = base.newBuilder().sslSocketFactory(sslSocketFactory, trustManager).build();
        }
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.socket = new WebSocketClientBuilder(context).timeout(timeout, timeUnit).withLogger(base).build();
    }

    @Override
    public Observable<Boolean> connect(String ip, String params) {
        String url = params == null || params.isEmpty() ? ip : ip + params;
        return socket.get(url).filter(WebSocketInfo::isConnect).map(info -> true).take(1);
    }

    @Override
    public Observable<WebSocketInfo> getInfo(String sign) {
        return socket.get(sign);
    }

    @Override
    public boolean isConnected(String sign) {
        return socket.isConnected(sign);
    }

    @Override
    public Observable<Boolean> send(String txt, ByteString bytes) {
        return socket.send(txt, bytes);
    }

    @Override
    public Observable<WebSocketInfo> receive(String sign, long time, TimeUnit timeUnit) {
        return socket.connect(sign, time, timeUnit);
    }

    @Override
    public Observable<Boolean> close(String code) {
        return socket.disconnect(code);
    }

    @Override
    public Observable<Boolean> reconnect(String ip, String params) {
        String url = params == null || params.isEmpty() ? ip : ip + params;
        return socket.disconnect(url).flatMap(closed -> connect(ip, params));
    }

    @Override
    public void release() {
        if (openDisposable != null) {
            openDisposable.dispose();
        }
        socket.disconnectAll();
    }

    @Override
    public Observable<Boolean> sendBytes(String txt, ByteString bytes) {
        return socket.sendAsync(txt, bytes);
    }

    @Override
    public Observable<List<Boolean>> getAll() {
        return socket.getConnectStates();
    }

    @Override
    public Observable<Boolean> open(String url, int reconnectInterval, TimeUnit timeUnit, ImStatusListener listener) {
        return socket.connect(url, reconnectInterval, timeUnit)
                .doOnNext(info -> {
                    if (listener == null) {
                        return;
                    }
                    if (info.isConnect() && info.getStringMsg() == null && info.getByteStringMsg() == null) {
                        listener.onConnected();
                    } else if (info.getStringMsg() != null) {
                        listener.onMessage(info.getStringMsg());
                    } else if (info.isReconnect()) {
                        listener.onReconnect();
                    } else if (!info.isConnect() && !info.isPrepareReconnect()) {
                        listener.onDisconnected();
                    }
                })
                .filter(WebSocketInfo::isConnect)
                .map(info -> true);
    }

    /** Sends a text frame on the socket of sign (the url). */
    @Override
    public Observable<Boolean> sendMessage(String sign, String text) {
        return socket.send(sign, text);
    }
}
