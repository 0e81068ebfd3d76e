package com.lanvovo.dashi.live.room.view.api;

import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.lanvovo.dashi.livestream.engine.AudioRoomEngine;

/**
 * The room's audio engine as the room's exits use it: leaving the audio room and muting the
 * user's mic.
 */
public final class RoomStreamEngineApi {

    private final AudioRoomEngine engine;

    public RoomStreamEngineApi(AudioRoomEngine engine) {
        this.engine = engine;
    }

    /** The room's engine (the one the room created, or the app's). */
    public static RoomStreamEngineApi current() {
        return new RoomStreamEngineApi(LiveStreamManager.getInstance().getAudioRoomEngine());
    }

    /** Leaves the audio room. */
    public void leave() {
        if (engine != null) {
            engine.logoutRoom();
        }
    }

    /** Turns the user's mic off. */
    public void muteMic() {
        if (engine != null) {
            engine.enableMic(false).subscribe(done -> {
            }, error -> {
            });
        }
    }
}
