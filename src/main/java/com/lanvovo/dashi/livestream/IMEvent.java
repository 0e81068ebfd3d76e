package com.lanvovo.dashi.livestream;

import com.lanvovo.dashi.livestream.im.BaseImEngine;

/**
 * Hands the chat pages the app's IM engine (the room IM engine of {@link AudioRoomEvent}).
 */
public class IMEvent {

    private static final IMEvent INSTANCE = new IMEvent();

    public static IMEvent getInstance() {
        return INSTANCE;
    }

    public BaseImEngine getImEngine() {
        return AudioRoomEvent.getInstance().getRoomImService();
    }
}
