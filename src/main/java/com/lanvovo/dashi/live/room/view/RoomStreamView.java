package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.api.component.LiveCoreApi;

import io.reactivex.Observable;

/**
 * The room's audio/video stream as the other components see it, under the names they use; each
 * name is the stream core's own call (LiveCoreApi).
 */
public interface RoomStreamView extends LiveCoreApi, com.lanvovo.dashi.live.room.view.api.MicComponentApi {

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
    /** Whether this room is a video live. */
    default boolean isVideoLive() {
        return isVideoRoom();
    }

    /** Turns the camera picture of the user with the given uid on or off. */
    default void setVideoEnabled(boolean cameraEnabled, String userId) {
        updateCamera(cameraEnabled, userId);
    }

    /** Shares the mic state of the user with the given uid (on or off) with the room. */
    void updateMic(boolean isEnableMic, String userId);

    /**
     * Syncs a mic state with the room. Only a change is shared: the state the room holds already (the top bar syncing
     * back what it was just told) goes no further, or the two would tell each other forever.
     */
    default void updateMicState(boolean isEnableMic, String userId) {
        com.lanvovo.dashi.livestream.model.IMControlmicModel last =
                com.lanvovo.dashi.live.room.RoomManager.getInstance().getRoomViewModel().getMicStateLiveData();
        if (last != null && userId != null && userId.equals(last.getUid())
                && (isEnableMic ? "on" : "off").equals(last.getEvent())) {
            return;
        }
        updateMic(isEnableMic, userId);
    }

    default void openStream() {
        startPublish().subscribe(ok -> {
        }, error -> {
        });
    }
}
