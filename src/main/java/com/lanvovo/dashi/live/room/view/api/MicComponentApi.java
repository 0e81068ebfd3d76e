package com.lanvovo.dashi.live.room.view.api;

import io.reactivex.Observable;

/**
 * The current user's mic and camera, as the room's control messages switch them.
 */
public interface MicComponentApi {

    boolean isMicOn();

    Observable<Boolean> toggleMic();

    boolean isCameraOn();

    void toggleCamera();
}
