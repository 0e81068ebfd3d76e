/*
 * Declares the audio-room engine contract: setup through initAudio and initZego, joining a room by
 * room id and user id, starting, pausing, resuming and stopping audio, and speaker and mute
 * control. Results of startAudio, stopAudio, initZego and the two speaker setters come back
 * through returned Observables. Engine info, room status, audio events, mic events and speak
 * events are exposed as Observable streams.
 */
package com.lanvovo.dashi.livestream.im;

import android.content.Context;

import com.lanvovo.dashi.livestream.core.engine.AudioRoomListener;
import com.lanvovo.dashi.livestream.core.engine.ZegoSdkConfig;
import com.lanvovo.dashi.livestream.event.AudioAVEngineInfo;
import com.lanvovo.dashi.livestream.event.AudioEventInfo;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.event.Mapper;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.talvavan.lingjidashi.base.lib.utils.BaseService;

import io.reactivex.Observable;

public interface AudioRoomEngine  extends BaseService {

    void initAudio(Context context, AudioRoomListener listener);


    void resumeAudioModule();

    boolean isAudioEnabled();


    Observable<AudioAVEngineInfo> getAvEngineInfo();

    Observable<AudioRoomStatusInfo> getRoomStatusInfo();

    Observable<AudioEventInfo> observeAudioEvent();


    Observable<IMControlmicModel> getControlMicModel();

    Observable<Boolean> startAudio();

    Observable<ZegoSdkModel> initZego(ZegoSdkConfig config);

    void pauseAudioModule();


    Observable<Boolean> stopAudio();

    /**
     * Returns a plain boolean at once, while setSpeakerEnabled and setSpeakerOn report through a
     * Observable.
     */
    boolean setMuted(boolean isMuted);

    Observable<Boolean> setSpeakerEnabled(boolean enable);

    String getCurrentRoomId();

    String getCurrentUserId();

    /**
     * observeMicEvent and observeSpeakEvent both emit Mapper values, so a subscriber tells the two
     * apart only by which stream it subscribed to.
     */
    Observable<Mapper> observeMicEvent();

    void joinRoom(String roomId, String userId);

    Observable<Mapper> observeSpeakEvent();

    Observable<Boolean> setSpeakerOn(boolean isOn);
}
