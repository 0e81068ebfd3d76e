/*
 * Binds WebSocketService once and shares one RxWebSocket among all live subscriptions to the
 * Observable that connect returns. The first subscription binds the service, creates the socket
 * through the listener and emits it. Later subscriptions get the same instance and only raise
 * subscriberCount. Each dispose lowers the count, and the one that brings it to zero unbinds and
 * clears the socket. On success the stream only ends when the service disconnects.
 */
package com.lanvovo.dashi.websocket;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;

/**
 * Rx WebSocket接连
 *
 */

public class WebSocketConnector {

    private ServiceConnection serviceConnection;

    /**
     * Null means no bind is active; a non-null value is what every subscription receives.
     */
    private RxWebSocket rxWebSocket;

    private int subscriberCount;

    /**
     * 连接WebSocket
     *
     * @param context      context
     * @param webSocketUrl webSocketUrl
     * @return RxWebSocket 实例
     */
    public Observable<RxWebSocket> connect(Context context, final String webSocketUrl, final WebSocketListener webSocketListener) {
        final Context appContext = context.getApplicationContext();
        return Observable.create(new ObservableOnSubscribe<RxWebSocket>() {
            @Override
            public void subscribe(final ObservableEmitter<RxWebSocket> emitter) throws Exception {
                if (rxWebSocket != null) {
                    subscriberCount++;
                    emitter.onNext(rxWebSocket);
                } else {
                    serviceConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                            WebSocketService.LocalBinder binder = (WebSocketService.LocalBinder) iBinder;
                            // Reads the field when the callback fires rather than capturing it, so
                            // the service gets whatever instance is current at that moment.
                            binder.getService().setRxWebSocket(rxWebSocket);
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName componentName) {
                            emitter.onComplete();
                        }
                    };
                    // socket url
                    Intent intent = WebSocketService.createIntent(appContext, webSocketUrl);
                    if (appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                        // Created as soon as bindService accepts, without waiting for
                        // onServiceConnected.
                        rxWebSocket = webSocketListener.createRxWebSocket();
                        subscriberCount++;
                        emitter.onNext(rxWebSocket);// 发送结果
                    } else {
                        // The field stays null here, so a later subscription tries to bind again.
                        emitter.onError(new NullPointerException("连接WebSocketService失败"));
                    }
                }
            }
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                // Only the last subscriber unbinds. Unbind failures are printed and ignored.
                // rxWebSocket is then cleared regardless, so the next subscription binds anew.
                if (subscriberCount > 0) {
                    subscriberCount--;
                }
                // Example: two subscriptions dispose in turn. The first takes the count from 2 to
                // 1 and stops here; the second takes it from 1 to 0 and unbinds.
                if (subscriberCount > 0) {
                    return;
                }
                try {
                    if (serviceConnection != null) {
                        appContext.unbindService(serviceConnection);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    rxWebSocket = null;
                }
            }
        });
    }
}
