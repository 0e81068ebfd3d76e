package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.api.component.LiveCoreApi;

import io.reactivex.Observable;

/**
 * The room's audio/video stream as the other components see it, under the names they use; each
 * name is the stream core's own call (LiveCoreApi).
 */
public interface RoomStreamView extends LiveCoreApi {

    /**
     * Whether the current user's own camera is on.
     */
    default boolean isCameraOn() {
        return isSelfCameraEnabled();
    }

    /**
     * Whether the camera of the other side (the host seen by a guest) is on.
     */
    default boolean isCameraOnFallback() {
        return isOtherCameraEnabled();
    }

    /**
     * Whether the current user's mic is open.
     */
    default boolean isPlaying() {
        return isMicEnabled();
    }

    /**
     * Whether audio is being sent.
     */
    default boolean isMicOn() {
        return isSendAudioEnabled();
    }

    default boolean isPushing() {
        return isPublishing();
    }

    default Observable<Boolean> startStream() {
        return startPublish();
    }

    default Observable<Boolean> stopStream() {
        return stopPublish();
    }

    /**
     * Starts publishing and lets it run; the outcome shows in the stream state.
     */
    default void openStream() {
        startPublish().subscribe(ok -> {
        }, error -> {
        });
    }
}
