/*
 * Shares one WebSocketClient among subscribers while keeping WebSocketService bound for it. The
 * first subscription binds the service for the given url and builds the client from the
 * dispatcher; later subscriptions reuse the cached client. A holder count tracks live
 * subscriptions so that binding and unbinding happen once for the group.
 */
package com.lanvovo.dashi.websocket;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.lifecycle.LifecycleObserver;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

public class WebSocketConnectionAgent implements LifecycleObserver {
    private WebSocketClient service;
    private ServiceConnection connection;
    /**
     * Number of subscriptions currently sharing service; reset to 0 once the last one is disposed.
     */
    private int holders;

    //绑定和获取WebSocketService
    public Observable<WebSocketClient> bindService(Context context, String url, ImEventDispatcher listener) {
        final Context appContext = context.getApplicationContext();
        return Observable.create((ObservableOnSubscribe<WebSocketClient>) emitter -> {
            // A cached client skips binding: the same instance is emitted and only the count
            // grows.
            if (service != null) {
                holders++;
                emitter.onNext(service);
                return;
            }
            // Once the service connects, it is handed the client cached below; a service
            // disconnect completes this subscriber's stream.
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    WebSocketService.WebSocketBinder serviceBinder = (WebSocketService.WebSocketBinder) binder;
                    serviceBinder.getService().setClient(service);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    emitter.onComplete();
                }
            };

            Intent serviceIntent = WebSocketService.createIntent(appContext, url);
            // The client is built and emitted right after bindService returns true, before the
            // service has connected; if binding fails the subscriber gets an error and no holder
            // is counted.
            if (!appContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
                //绑定服务进程失败
                emitter.onError(new NullPointerException("连接WebSocketService失败"));
            } else {
                service = listener.build();
                holders++;
                emitter.onNext(service);
            }
        }).doOnDispose(() -> {
            // The last holder's disposal unbinds and clears the cache, so the next subscription binds afresh.
            if (--holders > 0) {
                return;
            }
            try {
                if (connection != null) {
                    appContext.unbindService(connection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                holders = 0;
                service = null;
            }
        });
    }
}
