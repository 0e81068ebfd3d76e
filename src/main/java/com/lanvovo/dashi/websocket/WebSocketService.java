/*
 * Android service that keeps a connection's RxWebSocket and WebSocketClient alive while it is
 * bound or started, and closes and releases them when destroyed. Clients bind with the intent from
 * createIntent. The returned binder lets them reach this instance and set the socket. The URL
 * extra is read on bind and on each start.
 */
package com.lanvovo.dashi.websocket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 持有 RxWebSocket 的服务
 *
 * @see RxWebSocket
 */
public class WebSocketService extends Service {

    /**
     * Set through setRxWebSocket, as WebSocketConnector does once the bind completes; closed in
     * onDestroy.
     */
    private RxWebSocket webSocket;

    // 服务url
    private String socketUrl;

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WebSocketService.class);
        // The same key is read back in onBind, onStart and onStartCommand.
        intent.putExtra("socket_url", url);
        return intent;
    }

    /** The client of WebSocketConnectionAgent; released with the service. */
    private WebSocketClient client;

    public void setClient(WebSocketClient client) {
        this.client = client;
    }

    public void setRxWebSocket(RxWebSocket webSocket) {
        this.webSocket = webSocket;
    }

    public RxWebSocket getRxWebSocket() {
        return this.webSocket;
    }

    @Override
    public IBinder onBind(Intent intent) {
        this.socketUrl = intent.getStringExtra("socket_url");
        // The returned binder is a LocalBinder subclass, which the cast in WebSocketConnector
        // relies on.
        return new WebSocketBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webSocket != null) {
            webSocket.close();
        }
        if (client != null) {
            client.release();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        this.socketUrl = intent.getStringExtra("socket_url");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 系统重启粘性服务时 intent 为 null
        if (intent != null) {
            this.socketUrl = intent.getStringExtra("socket_url");
        }
        // Asks the system to restart the service if its process is killed while it is started.
        return START_STICKY;
    }

    public class LocalBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    /** The binder WebSocketConnectionAgent casts to; a LocalBinder too. */
    public class WebSocketBinder extends LocalBinder {
    }
}
