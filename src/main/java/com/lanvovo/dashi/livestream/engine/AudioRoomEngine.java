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
