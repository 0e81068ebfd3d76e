package com.lanvovo.dashi.websocket;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Collects the settings of an RxWebSocket; WebSocketConnector calls createRxWebSocket once the
 * service is bound.
 */
public class WebSocketClientBuilder implements WebSocketListener {

    final Context context;
    String uid;
    HeartBeatProvider heartBeat;
    long timeout = 5L;
    TimeUnit timeUnit = TimeUnit.SECONDS;
    OkHttpClient client;

    public WebSocketClientBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public WebSocketClientBuilder withUid(String uid) {
        this.uid = uid;
        return this;
    }

    public WebSocketClientBuilder withHeartBeat(HeartBeatProvider heartBeat) {
        this.heartBeat = heartBeat;
        return this;
    }

    public WebSocketClientBuilder timeout(long timeout, TimeUnit timeUnit) {
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        return this;
    }

    /** The sockets are opened with this client (and so its interceptors and logging). */
    public WebSocketClientBuilder withLogger(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public RxWebSocket build() {
        return new RxWebSocket(this);
    }

    @Override
    public RxWebSocket createRxWebSocket() {
        return build();
    }
}
