/*
 * Turns each text message into typed data. isValid filters the message and parse converts it on
 * the io scheduler, then onMessage receives each parsed item on the Android main thread. Every
 * message gets its own short subscription, whose Disposable is handed to onSubscribed.
 */
package com.lanvovo.dashi.websocket;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx WebSocket消息类型为消息处理时监听
 */
public abstract class WebSocketInfoObserver<T> extends WebSocketObserver {

    /**
     * May emit zero, one or several items, and each one becomes a separate onMessage call.
     */
    protected abstract ObservableSource<T> parse(String soResult);

    protected abstract void onMessage(T data);

    /**
     * Returning false drops the message with no callback.
     */
    protected abstract boolean isValid(String soResult);

    protected void onReset() {

    }

    // 校验并解析文本消息后回调 onMessage
    @Override
    public void onStringMessage(String text) {
        onSubscribed(Observable.just(text)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        return isValid(s);
                    }
                })
                .flatMap(new Function<String, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(String s) throws Exception {
                        return parse(s);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T data) throws Exception {
                        onMessage(data);
                    }
                }, new Consumer<Throwable>() {
                    // Errors from isValid, parse or the parsed source reach
                    // WebSocketObserver.onError, which also reports a disconnect if the observer
                    // was connected.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }
                }));
    }
}
