/*
 * Collects connection settings through chained calls, each storing its values and returning this;
 * build() then hands the whole object to the WebSocketClient constructor. Nothing is checked here,
 * and a setting that is never called keeps the Java default (null, false or 0).
 */
package com.lanvovo.dashi.websocket;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Settings of a WebSocketClient; build() makes the client (WebSocketConnectionAgent calls it once
 * the service is bound).
 */
public class ImEventDispatcher {

    /**
     * Package-private so that WebSocketClient, in the same package, can read the fields directly.
     */
    Context context;
    boolean connected;
    Logger.Printer holder;
    OkHttpClient client;
    SSLSocketFactory sslSocketFactory;
    X509TrustManager trustManager;
    long timeout;
    TimeUnit timeUnit;

    public ImEventDispatcher(Context context) {
        this.context = context;
    }

    public ImEventDispatcher connected(boolean connected) {
        this.connected = connected;
        return this;
    }

    public ImEventDispatcher printer(Logger.Printer printer) {
        this.holder = printer;
        return this;
    }

    public ImEventDispatcher client(OkHttpClient client) {
        this.client = client;
        return this;
    }

    /**
     * The factory and the trust manager are stored together; BaseObservableMapper's constructor
     * applies them only when both are non-null.
     */
    public ImEventDispatcher ssl(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
        return this;
    }

    /**
     * Stored as given; zero, negative values and a null unit aren't rejected here.
     */
    public ImEventDispatcher timeout(long timeout, TimeUnit timeUnit) {
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        return this;
    }

    /**
     * Each call makes a new WebSocketClient, which gets this dispatcher itself rather than a copy
     * of its values.
     */
    public WebSocketClient build() {
        return new WebSocketClient(this);
    }
}
