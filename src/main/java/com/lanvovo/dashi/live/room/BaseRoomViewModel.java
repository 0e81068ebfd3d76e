package com.lanvovo.dashi.live.room;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Base of the live room view models: keeps the room data listeners, one per key, and passes each
 * shared change to all of them.
 */
public abstract class BaseRoomViewModel extends ViewModel {

    private final transient Map<Object, ILiveRoomLiveData> listeners = new LinkedHashMap<>();

    /**
     * The room's context (the application context before the room is set up).
     */
    protected Context getContext() {
        return RoomComponentManager.getInstance().getContext();
    }

    /**
     * Registers the listener under key; a later listener with the same key replaces the earlier.
     */
    public void addListener(Object key, ILiveRoomLiveData listener) {
        if (key == null || listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.put(key, listener);
        }
    }

    public void removeListener(Object key) {
        synchronized (listeners) {
            listeners.remove(key);
        }
    }

    public void clearListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * Calls action on every listener, over a copy so a listener may register or leave meanwhile.
     */
    protected void listenerInvoke(Consumer<ILiveRoomLiveData> action) {
        List<ILiveRoomLiveData> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners.values());
        }
        for (ILiveRoomLiveData listener : copy) {
            action.accept(listener);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        clearListeners();
    }
}
