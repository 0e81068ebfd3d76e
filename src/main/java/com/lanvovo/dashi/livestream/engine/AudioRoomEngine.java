package com.lanvovo.dashi.livestream.engine;

import android.content.Context;
import com.lanvovo.dashi.livestream.audio.im.AudioInitOptions;
import com.lanvovo.dashi.livestream.audio.im.JoinRoomOptions;
import com.lanvovo.dashi.livestream.event.AudioAVEngineInfo;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.event.AudioSoundLevelInfo;
import com.lanvovo.dashi.livestream.event.AudioStreamInfo;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import io.reactivex.Observable;

/**
 * An audio-room engine: login, publishing, playing, mic and speaker, and the streams of its events.
 */
public interface AudioRoomEngine {

    Observable<AudioStreamInfo> observePublishState();

    String getUserName();

    Observable<AudioStreamInfo> observePlayState();

    String getUserId();

    Observable<AudioAVEngineInfo> observeAVEngine();

    Observable<AudioRoomStatusInfo> observeRoomStatus();

    Observable<AudioSoundLevelInfo> observeSoundLevel();

    void pauseAudioModule();

    void resumeAudioModule();

    boolean logout();

    Observable<Boolean> startPublish();

    Observable<Boolean> stopPublish();

    boolean setSpeakerOn(boolean isOn);

    Observable<Boolean> enableSpeaker(boolean enabled);

    void setUser(String userId, String userName);

    Observable<ZegoSdkModel> loginRoom(JoinRoomOptions options);

    Observable<Boolean> enableMic(boolean enabled);

    void attach(Context context);

    void destroy();

    void init(Context context, AudioInitOptions options);

    Observable<IMControlmicModel> observeMicControl();

    // The names the live room calls, on the engine's own methods. An audio engine has no
    // camera, so the camera switch is not applied.

    default void init(String roomId, String userId, String userName) {
        setUser(userId, userName);
    }

    default boolean logoutRoom() {
        return logout();
    }

    /** Leaves the room; true when the engine logged out. */
    default boolean isRoomReady() {
        return logout();
    }

    default void quitImGroup() {
        logout();
    }

    default Observable<Boolean> enableSendAudio(boolean enabled) {
        return enableMic(enabled);
    }

    default Observable<Boolean> enableMicWithCamera(boolean micEnabled, boolean cameraEnabled) {
        return enableMic(micEnabled);
    }

    default Observable<Boolean> startPublishStream() {
        return startPublish();
    }

    default Observable<Boolean> stopPublishStream() {
        return stopPublish();
    }

    default void release() {
        destroy();
    }

    /**
     * Turns the proximity handling on or off; an engine without it just accepts the value.
     */
    default Observable<Boolean> setProximityEnabled(boolean enable) {
        return Observable.just(enable);
    }

    default Observable<Boolean> applyProximityEnabled(boolean enable) {
        return Observable.just(enable);
    }
}
