/*
 * Implements ImEngine as a thin facade: every engine call is forwarded unchanged to a
 * BaseObservableMapper built once from settings copied off an ImEventDispatcher. The
 * package-private constructor copies those settings, fills in defaults for missing values and only
 * then builds the mapper, so the mapper exists before any engine method can be reached through
 * that constructor.
 */
package com.lanvovo.dashi.websocket;

import android.content.Context;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import okio.ByteString;

public class WebSocketClient implements ImEngine {

    /**
     * Receives every engine call; assigned only by initMapper.
     */
    private ImEngine mapper;

    private boolean connected;
    private Logger.Printer holder;
    private Context context;
    private OkHttpClient client;
    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager trustManager;
    private long timeout;
    private TimeUnit timeUnit;

    private WebSocketClient() {

    }

    /**
     * Called last in the constructor because it passes the fields as they stand at that moment;
     * reassigning a field afterward does not reach the mapper.
     */
    private void initMapper() {
        this.mapper = new BaseObservableMapper(context, connected, holder, client, sslSocketFactory, trustManager, timeout, timeUnit);
    }

    @Override
    public Observable<Boolean> connect(String ip, String params) {
        return this.mapper.connect(ip, params);
    }

    @Override
    public Observable<WebSocketInfo> getInfo(String sign) {
        return this.mapper.getInfo(sign);
    }

    @Override
    public boolean isConnected(String sign) {
        return this.mapper.isConnected(sign);
    }

    @Override
    public Observable<Boolean> send(String txt, ByteString bytes) {
        return this.mapper.send(txt, bytes);
    }

    @Override
    public Observable<WebSocketInfo> receive(String sign, long time, TimeUnit timeUnit) {
        return this.mapper.receive(sign, time, timeUnit);
    }

    @Override
    public Observable<Boolean> close(String code) {
        return this.mapper.close(code);
    }

    @Override
    public Observable<Boolean> reconnect(String ip, String params) {
        return this.mapper.reconnect(ip, params);
    }

    /** Sends a text frame on the link named sign (its url). */
    @Override
    public Observable<Boolean> sendMessage(String sign, String text) {
        return this.mapper.sendMessage(sign, text);
    }

    @Override
    public void release() {
        this.mapper.release();
    }

    @Override
    public Observable<Boolean> sendBytes(String txt, ByteString bytes) {
        return this.mapper.sendBytes(txt, bytes);
    }

    @Override
    public Observable<List<Boolean>> getAll() {
        return this.mapper.getAll();
    }

    @Override
    public Observable<Boolean> open(String url, int reconnectInterval, TimeUnit timeUnit, ImStatusListener listener) {
        return this.mapper.open(url, reconnectInterval, timeUnit, listener);
    }

    WebSocketClient(ImEventDispatcher dispatcher) {
        this.context = dispatcher.context;
        this.connected = dispatcher.connected;
        this.holder = dispatcher.holder;
        // A fresh default OkHttpClient is made when the dispatcher supplies none.
        this.client = dispatcher.client == null ? new OkHttpClient() : dispatcher.client;
        this.sslSocketFactory = dispatcher.sslSocketFactory;
        this.trustManager = dispatcher.trustManager;
        // A timeout of 0 becomes 1, and a missing unit becomes seconds, so a dispatcher that sets
        // neither yields a one-second timeout.
        this.timeout = dispatcher.timeout == 0 ? 1 : dispatcher.timeout;
        this.timeUnit = dispatcher.timeUnit == null ? TimeUnit.SECONDS : dispatcher.timeUnit;
        initMapper();
    }
}
