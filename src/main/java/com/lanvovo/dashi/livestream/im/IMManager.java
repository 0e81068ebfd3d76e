/*
 * Keeps one static list of message listeners and one shared subscription to the room IM engine's
 * event stream. The first listener added opens the subscription, which is observed on the Android
 * main thread. Removing the last listener disposes it, so a later add subscribes again. Each
 * successful message event is wrapped in a one-item list and given to every listener in turn.
 */
package com.lanvovo.dashi.livestream.im;

import com.lanvovo.dashi.livestream.AudioRoomEvent;
import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.im.listener.IMMessageListener;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Hands the IM messages the room IM engine receives to the registered listeners. It listens to
 * the engine while at least one listener is registered.
 */
public final class IMManager {

    /**
     * Copy-on-write, so dispatch can iterate while listeners are added or removed.
     */
    private static final List<IMMessageListener> LISTENERS = new CopyOnWriteArrayList<>();
    /**
     * Null whenever no subscription is open; it is changed only under the class lock in add and
     * remove.
     */
    private static Disposable eventDisposable;

    private IMManager() {
    }

    public static synchronized void addMessageListener(IMMessageListener listener) {
        // Null and duplicate listeners are ignored, so each listener hears a message once.
        if (listener == null || LISTENERS.contains(listener)) {
            return;
        }
        LISTENERS.add(listener);
        if (eventDisposable == null) {
            // Stream errors go to an empty handler and are dropped.
            eventDisposable = AudioRoomEvent.getInstance().getImEngine().getEventObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(IMManager::dispatch, throwable -> {
                    });
        }
    }

    public static synchronized void removeMessageListener(IMMessageListener listener) {
        LISTENERS.remove(listener);
        if (LISTENERS.isEmpty() && eventDisposable != null) {
            eventDisposable.dispose();
            eventDisposable = null;
        }
    }

    private static void dispatch(ImEventInfo eventInfo) {
        // Only successful message events that carry a message pass; other events, such as a forced
        // offline, stop here.
        if (!eventInfo.isMsg() || !eventInfo.isSuccess() || eventInfo.getIMMessage() == null) {
            return;
        }
        List<IMMessageInfoModel> messages = Collections.singletonList(eventInfo.getIMMessage());
        for (IMMessageListener listener : LISTENERS) {
            listener.onNewMessages(messages);
        }
    }
}
