/*
 * Sets out what each room engine offers its callers: setup through initEngine, bindContext and
 * setRoomInfo, entry through joinRoom (which reports a ZegoSdkModel), publishing and device
 * switches, and six observe streams for room status, IM status, engine events, IM session, AV
 * engine info and mic control. Most commands answer through an Observable, so callers read their
 * results by subscribing. The interface itself fixes no call order.
 */
package com.lanvovo.dashi.livestream.engine;

import android.content.Context;
import com.lanvovo.dashi.livestream.event.AudioAVEngineInfo;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.event.ImStatusEvent;
import com.lanvovo.dashi.livestream.event.RoomEngineEvent;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.lanvovo.dashi.livestream.room.config.EngineConfig;
import com.lanvovo.dashi.livestream.room.config.JoinRoomOptions;
import io.reactivex.Observable;

/**
 * A room engine behind the decorators: joining, publishing, mic, speaker and camera, and its event streams.
 */
public interface IAudioRoomEngine {

    void destroy();

    Observable<Boolean> setMicEnabled(boolean isEnable);

    void initEngine(Context context, EngineConfig options);

    String getRoomId();

    Observable<Boolean> setMicAndCameraEnabled(boolean isEnableMic, boolean isEnableCamera);

    Observable<AudioRoomStatusInfo> observeRoomStatus();

    void bindContext(Context context);

    Observable<ImStatusEvent> observeImEvent();

    Observable<Boolean> setSpeakerEnabled(boolean isEnable);

    /**
     * Answers synchronously with a boolean, unlike the mic, speaker and publish switches.
     */
    boolean setLocalAudioEnabled(boolean isEnable);

    boolean isRoomConnected();

    Observable<Boolean> startPublish();

    Observable<Boolean> stopPublish();

    Observable<Boolean> muteRemoteAudio(boolean isEnable);

    Observable<ZegoSdkModel> joinRoom(JoinRoomOptions options);

    Observable<RoomEngineEvent> observeEngineEvent();

    String getStreamId();

    void setRoomInfo(String roomId, String uid, String userName);

    Observable<RoomEngineEvent> observeIMSession();

    Observable<AudioAVEngineInfo> observeAvEngineInfo();

    Observable<IMControlmicModel> observeMicControl();

    void pauseAudioModule();

    void resumeAudioModule();
}
