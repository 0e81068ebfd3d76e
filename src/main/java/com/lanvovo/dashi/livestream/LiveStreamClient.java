package com.lanvovo.dashi.livestream;

import com.lanvovo.dashi.livestream.engine.AudioRoomEngine;

/**
 * The client side of the live stream: leaving the room logs the audio room engine out of its room.
 */
public class LiveStreamClient {

    private static final LiveStreamClient INSTANCE = new LiveStreamClient();

    public static LiveStreamClient getInstance() {
        return INSTANCE;
    }

    public boolean logout() {
        AudioRoomEngine engine = LiveStreamManager.getInstance().getAudioRoomEngine();
        return engine != null && engine.logout();
    }
}
