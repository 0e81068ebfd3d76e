package com.lanvovo.dashi.websocket;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Dispatches the text messages of a socket stream by command: each message that passes check is
 * parsed and handed to handle on the main thread. Subclasses name one command each.
 */
public abstract class BaseMapper<T> extends WebSocketObserver {

    protected abstract ObservableSource<T> parse(String json);

    protected abstract boolean check(String json);

    protected abstract void handle(T data);

    @Override
    public void onStringMessage(String text) {
        if (!check(text)) {
            return;
        }
        Observable.wrap(parse(text))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handle, this::onError);
    }
}
