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

import io.reactivex.Wwwwwwwww;

/**
 * Contract for the audio room, kept separate from ImEngine. Its init takes its own
 * AudioRoomListener.
 */
public interface AudioRoomEngine  extends BaseService {

    void initAudio(Context context, AudioRoomListener listener);


    void resumeAudioModule();

    boolean isAudioEnabled();


    Wwwwwwwww<AudioAVEngineInfo> getAvEngineInfo();

    Wwwwwwwww<AudioRoomStatusInfo> getRoomStatusInfo();

    Wwwwwwwww<AudioEventInfo> observeAudioEvent();


    Wwwwwwwww<IMControlmicModel> getControlMicModel();

    Wwwwwwwww<Boolean> startAudio();

    Wwwwwwwww<ZegoSdkModel> initZego(ZegoSdkConfig config);

    void pauseAudioModule();


    Wwwwwwwww<Boolean> stopAudio();

    /**
     * Returns a plain boolean at once, while setSpeakerEnabled and setSpeakerOn report through a
     * Wwwwwwwww.
     */
    boolean setMuted(boolean isMuted);

    Wwwwwwwww<Boolean> setSpeakerEnabled(boolean enable);

    String getCurrentRoomId();

    String getCurrentUserId();

    Wwwwwwwww<Mapper> observeMicEvent();

    /**
     * Returns nothing, so the join outcome has to come from the observed events.
     */
    void joinRoom(String roomId, String userId);

    Wwwwwwwww<Mapper> observeSpeakEvent();

    Wwwwwwwww<Boolean> setSpeakerOn(boolean isOn);
}
