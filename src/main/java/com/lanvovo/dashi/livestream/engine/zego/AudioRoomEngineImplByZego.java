/*
 * Implements the audio room engine on the ZEGO audio room SDK by turning its delegate callbacks
 * into RxJava streams. init creates or reinitialises the one ZegoAudioRoom instance that the other
 * SDK-facing methods dereference, and setUser records the local identity. loginRoom installs the
 * room dispatcher and then logs in through LoginSubscriber and LoginCallback. Each observe method
 * installs an SDK delegate, a dispatcher listener or a monitor callback when subscribed, and maps
 * the raw callbacks to event objects through the three mappers. Publish failures are retried by
 * PublisherDelegate, which keeps the pending chain in restartDisposable; destroy, gated by attach,
 * tears down all delegates and the sound level monitor.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import android.content.Context;

import com.lanvovo.dashi.livestream.audio.ZegoProfile;
import com.lanvovo.dashi.livestream.audio.ZegoJoinRoomOptions;
import com.lanvovo.dashi.livestream.audio.im.AudioInitOptions;
import com.lanvovo.dashi.livestream.audio.im.JoinRoomOptions;
import com.lanvovo.dashi.livestream.engine.AudioRoomEngine;
import com.lanvovo.dashi.livestream.event.AudioAVEngineInfo;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.event.AudioSoundLevelInfo;
import com.lanvovo.dashi.livestream.event.AudioStreamInfo;
import com.lanvovo.dashi.livestream.exception.IllegalityOptionsException;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.lanvovo.dashi.livestream.transform.RoomStatusMapper;
import com.lanvovo.dashi.livestream.transform.SoundLevelMapper;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.zego.zegoaudioroom.ZegoAudioAVEngineDelegate;
import com.zego.zegoaudioroom.ZegoAudioLiveEvent;
import com.zego.zegoaudioroom.ZegoAudioLiveEventDelegate;
import com.zego.zegoaudioroom.ZegoAudioLivePlayerDelegate;
import com.zego.zegoaudioroom.ZegoAudioRoom;
import com.zego.zegoaudioroom.ZegoAudioStream;
import com.zego.zegoaudioroom.ZegoAudioStreamType;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoUserState;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oms.mmc.fileutil.Logger;

/**
 * <p>语音房间引擎 ZegoAVKit 实现</p>
 */
public class AudioRoomEngineImplByZego implements AudioRoomEngine {

    /**
     * ZEGO 房间监听代理分发器
     *
     * @see ZegoRoomDelegateDispatcher
     */
    private ZegoRoomDelegateDispatcher roomDispatcher;

    /**
     * Pending publish-restart chain started by PublisherDelegate after a failed publish state; a
     * newer failure disposes the previous chain before storing its own, and destroy disposes
     * whatever is left.
     */
    Disposable restartDisposable;
    /**
     * Local identity stored by setUser; it is stamped onto publish events and also onto play
     * quality events, which carry these local ids rather than the remote stream's.
     */
    String userId;
    String userName;
    /**
     * Created by the first init and reused by later ones; SDK-facing methods dereference it
     * directly, so init must run before them.
     */
    ZegoAudioRoom zegoAudioRoom;


    /**
     * Set only by attach and cleared by destroy, so destroy does nothing unless attach ran first.
     */
    private boolean initialized;
    /**
     * Single slot, so only the most recent observeMicControl subscription receives mic changes
     * made by enableMicrophone.
     */
    private MicStateListener micStateListener;
    /**
     * Package-visible so PublisherDelegate and PublishRestartConsumer can build stream events with
     * it.
     */
    BaseMapper mapper;
    private RoomStatusMapper roomStatusMapper;
    private SoundLevelMapper soundLevelMapper;

    public AudioRoomEngineImplByZego() {
        initFields();
        // The dispatcher exists from construction, so observeRoomStatus can register adapters
        // before loginRoom installs it as the SDK room delegate.
        this.roomDispatcher = new ZegoRoomDelegateDispatcher();
    }

    private void initFields() {
        this.mapper = new BaseMapper();
        this.roomStatusMapper = new RoomStatusMapper();
        this.soundLevelMapper = new SoundLevelMapper();
    }

    @Override
    public Observable<AudioStreamInfo> observePublishState() {
        // Each subscription installs a fresh PublisherDelegate bound to its own emitter, replacing
        // any earlier one, and disposing clears the SDK publisher delegate entirely.
        return Observable
                .create(new PublisherSubscriber(this))
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        zegoAudioRoom.setAudioPublisherDelegate(null);
                    }
                });
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public Observable<AudioStreamInfo> observePlayState() {
        return Observable
                .create(new ObservableOnSubscribe<AudioStreamInfo>() {
                    @Override
                    public void subscribe(ObservableEmitter<AudioStreamInfo> emitter) throws Exception {
                        zegoAudioRoom.setAudioPlayerDelegate(new ZegoAudioLivePlayerDelegate() {
                            @Override
                            public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {
                                // Packet loss rate scaled by toVolumeLevel; for example a rate of
                                // 26 gives 10.
                                int i = toVolumeLevel(zegoPlayStreamQuality.pktLostRate);
                                emitter.onNext(mapper.toStreamQualityInfo(s, userId, userName, zegoPlayStreamQuality.rtt, i));
                            }

                            @Override
                            public void onPlayStateUpdate(int i, ZegoAudioStream zegoAudioStream) {
                                // Only state 0 produces an event; any other play state code is
                                // ignored.
                                if (i == 0) {
                                    String id = zegoAudioStream.getStreamId();
                                    StreamExtraInfoModel infoModel = null;
                                    // If the stream extra info cannot be parsed, the error is
                                    // logged and the event is still emitted with a null model.
                                    try {
                                        infoModel = GsonUtils.fromJson(zegoAudioStream.getExtraInfo(), StreamExtraInfoModel.class);
                                    } catch (Exception e) {
                                        Logger.e(e.getMessage(), e);
                                    }
                                    // User fields here come from the stream itself, unlike the
                                    // quality event above.
                                    AudioStreamInfo info = mapper.toStreamStartedInfo(id, zegoAudioStream.getUserId(), zegoAudioStream.getUserName(), infoModel);
                                    emitter.onNext(info);
                                }
                            }
                        });

                        zegoAudioRoom.setAudioLiveEventDelegate(new ZegoAudioLiveEventDelegate() {
                            @Override
                            public void onAudioLiveEvent(ZegoAudioLiveEvent zegoAudioLiveEvent, HashMap<String, String> hashMap) {
                                // Each branch pairs the play and publish variant of the same
                                // event, so publish retries also surface on this play-state
                                // stream; events that match no branch are dropped.
                                String id = hashMap.get("StreamID");
                                if (zegoAudioLiveEvent == ZegoAudioLiveEvent.Audio_Play_BeginRetry ||
                                        zegoAudioLiveEvent == ZegoAudioLiveEvent.Audio_Publish_BeginRetry) {
                                    emitter.onNext(mapper.toStreamRetryingInfo(id));
                                } else if (zegoAudioLiveEvent == ZegoAudioLiveEvent.Audio_Play_RetrySuccess ||
                                        zegoAudioLiveEvent == ZegoAudioLiveEvent.Audio_Publish_RetrySuccess) {
                                    emitter.onNext(mapper.toStreamRecoveredInfo(id));
                                } else if (zegoAudioLiveEvent == ZegoAudioLiveEvent.Audio_Play_TempDisconnected ||
                                        zegoAudioLiveEvent == ZegoAudioLiveEvent.Audio_Publish_TempDisconnected) {
                                    emitter.onNext(mapper.toStreamDisconnectedInfo(id));
                                }
                            }
                        });
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Both delegates installed on subscribe are removed together.
                        zegoAudioRoom.setAudioPlayerDelegate(null);
                        zegoAudioRoom.setAudioLiveEventDelegate(null);
                    }
                });
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public Observable<AudioAVEngineInfo> observeAVEngine() {
        return Observable.create(new ObservableOnSubscribe<AudioAVEngineInfo>() {
            @Override
            public void subscribe(ObservableEmitter<AudioAVEngineInfo> emitter) throws Exception {
                // Replaces any previous AV engine delegate; destroy clears this delegate.
                zegoAudioRoom.setAudioAVEngineDelegate(new ZegoAudioAVEngineDelegate() {
                    @Override
                    public void onAVEngineStart() {

                    }

                    @Override
                    public void onAVEngineStop() {
                        AudioAVEngineInfo audioAVEngineInfo = new AudioAVEngineInfo();
                        audioAVEngineInfo.setAvEngineStop(true);
                        emitter.onNext(audioAVEngineInfo);
                    }
                });
            }
        });
    }

    @Override
    public Observable<AudioRoomStatusInfo> observeRoomStatus() {
        // Shared by every subscription to the returned Observable, so disposing any one of them
        // removes all adapters collected in it.
        final List<ZegoRoomDelegateAdapter> listeners = new ArrayList<>();
        return Observable
                .create(new ObservableOnSubscribe<AudioRoomStatusInfo>() {
                    @Override
                    public void subscribe(ObservableEmitter<AudioRoomStatusInfo> emitter) throws Exception {
                        // Overrides only the room callbacks this stream maps; they arrive through
                        // roomDispatcher, which loginRoom sets as the SDK room delegate.
                        ZegoRoomDelegateAdapter adapter = new ZegoRoomDelegateAdapter() {
                            @Override
                            public void onUpdateOnlineCount(String roomId, int totalCount) {
                                emitter.onNext(roomStatusMapper.toOnlineCountInfo(roomId, totalCount));
                            }

                            @Override
                            public void onDisconnect(int i, String s) {
                                // Only the string argument is mapped; the numeric code is not
                                // passed on.
                                emitter.onNext(roomStatusMapper.toRoomDisconnectedInfo(s));
                            }

                            @Override
                            public void onKickOut(int i, String s, String s1) {
                                // Only the first string argument is passed to the mapper.
                                emitter.onNext(roomStatusMapper.toRoomKickedOutInfo(s));
                            }

                            @Override
                            public void onUserUpdate(ZegoUserState[] users, int updateType) {
                                for (ZegoUserState user : users) {
                                    String userId = user.userID;
                                    String userName = user.userName;

                                    // updateFlag 1 maps to an updated-user event with no extra
                                    // data; every other flag value maps to a plain user event.
                                    if (user.updateFlag == 1) {
                                        emitter.onNext(roomStatusMapper.toUserUpdatedInfo(userId, userName, null));
                                    } else {
                                        emitter.onNext(roomStatusMapper.toUserInfo(userId, userName));
                                    }
                                }
                            }

                            @Override
                            public void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream) {
                                // Only add and delete produce events; any other stream update type
                                // is ignored.
                                switch (type) {
                                    case ZEGO_AUDIO_STREAM_ADD: {
                                        emitter.onNext(roomStatusMapper
                                                .toStreamAddedInfo(
                                                        stream.getStreamId(), stream.getUserId(),
                                                        stream.getUserName(), stream.getExtraInfo()));
                                        break;
                                    }

                                    case ZEGO_AUDIO_STREAM_DELETE: {
                                        emitter.onNext(roomStatusMapper
                                                .toStreamDeletedInfo(
                                                        stream.getStreamId(), stream.getUserId(),
                                                        stream.getUserName(), stream.getExtraInfo()));
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onStreamExtraInfoUpdated(ZegoAudioStream[] audioStreams, String roomId) {
                                // One event per stream in the batch, each tagged with the room id
                                // from the callback.
                                for (ZegoAudioStream audioStream : audioStreams) {
                                    emitter.onNext(roomStatusMapper.toStreamExtraInfo(roomId, audioStream.getUserId(), audioStream.getUserName(), audioStream.getExtraInfo()));
                                }
                            }
                        };
                        listeners.add(adapter);
                        roomDispatcher.addListener(adapter);
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        roomDispatcher.removeListeners(listeners);
                        listeners.clear();
                    }
                });
    }

    @Override
    public Observable<AudioSoundLevelInfo> observeSoundLevel() {
        return Observable.create(new ObservableOnSubscribe<AudioSoundLevelInfo>() {
            @Override
            public void subscribe(ObservableEmitter<AudioSoundLevelInfo> emitter) throws Exception {
                // The monitor is a process-wide singleton, so a later subscription, a dispose or
                // destroy replaces or stops this same callback.
                ZegoSoundLevelMonitor monitor = ZegoSoundLevelMonitor.getInstance();
                monitor.setCallback(new IZegoSoundLevelCallback() {
                    @Override
                    public void onSoundLevelUpdate(ZegoSoundLevelInfo[] zegoSoundLevelInfos) {
                        // Emits one event per stream in each report.
                        for (ZegoSoundLevelInfo info : zegoSoundLevelInfos) {
                            emitter.onNext(soundLevelMapper.toSoundLevelInfo(info.streamID, info.soundLevel));
                        }
                    }

                    @Override
                    public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo zegoSoundLevelInfo) {

                    }
                });
                // The cycle is set before start so the first reports already use it.
                monitor.setCycle(2000);
                monitor.start();
            }
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                // Clears the callback and stops the shared monitor; destroy performs the same
                // steps.
                ZegoSoundLevelMonitor monitor = ZegoSoundLevelMonitor.getInstance();
                monitor.setCallback(null);
                monitor.stop();
            }
        });
    }

    @Override
    public void pauseAudioModule() {
        // Forwards straight to the SDK; like resumeAudioModule it needs init to have run.
        zegoAudioRoom.pauseAudioModule();
    }

    @Override
    public void resumeAudioModule() {
        zegoAudioRoom.resumeAudioModule();
    }

    @Override
    public boolean logout() {
        try {
            // Returns false only when logoutRoom throws; the exception is printed, not rethrown.
            zegoAudioRoom.logoutRoom();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public Observable<Boolean> startPublish() {
        // AGC is enabled before publishing. Observable.just evaluates startPublish at call time,
        // not at subscription, so publishing starts even if nobody subscribes.
        zegoAudioRoom.enableAGC(true);
        return Observable.just(zegoAudioRoom.startPublish());
    }

    @Override
    public Observable<Boolean> stopPublish() {
        // Also evaluated eagerly when stopPublish is called, regardless of subscription.
        return Observable.just(zegoAudioRoom.stopPublish());
    }

    @Override
    public boolean setSpeakerOn(boolean isOn) {
        // Switches the built-in speaker and returns the SDK result directly, unlike enableSpeaker,
        // which wraps its call in an Observable.
        return zegoAudioRoom.setBuiltinSpeakerOn(isOn);
    }

    @Override
    public Observable<Boolean> enableSpeaker(final boolean enabled) {
        return Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // Emits true if enableSpeaker returned without throwing and false
                        // otherwise; the stream emits once and never completes.
                        boolean result = false;
                        try {
                            zegoAudioRoom.enableSpeaker(enabled);
                            result = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            result = false;
                        }
                        emitter.onNext(result);
                    }
                });
    }


    @Override
    public void setUser(String userId, String userName) {
        // Stored locally for event mapping and also passed to the static SDK setter.
        this.userId = userId;
        this.userName = userName;
        ZegoAudioRoom.setUser(userId, userName);
    }

    @Override
    public Observable<ZegoSdkModel> loginRoom(JoinRoomOptions options) {
        // The type check runs at call time, so a wrong options type throws synchronously instead
        // of through the Observable.
        if (!(options instanceof ZegoJoinRoomOptions)) {
            throw new IllegalityOptionsException("AudioRoomEngineImplByZego loginRoom 请求参数类型必须为ZegoJoinRoomOptions");
        }
        ZegoJoinRoomOptions zegoJoinRoomOptions = (ZegoJoinRoomOptions) options;
        // Manual publish mode and the room delegate are set immediately, while the login itself
        // waits for subscription in LoginSubscriber; the dispatcher must be the room delegate for
        // observeRoomStatus adapters to receive events.
        zegoAudioRoom.setManualPublish(zegoJoinRoomOptions.isManualPublish());
        zegoAudioRoom.setAudioRoomDelegate(roomDispatcher);
        return Observable.create(new LoginSubscriber(this, zegoJoinRoomOptions));
    }

    @Override
    public Observable<Boolean> enableMic(final boolean enabled) {
        return Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // Runs at subscription and emits the result of enableMicrophone once.
                        emitter.onNext(enableMicrophone(enabled));
                    }
                });
    }

    /**
     * @see LoginCallback
     */
    final boolean enableMicrophone(boolean enabled) {
        // Toggles the microphone, writes a StreamExtraInfoModel carrying the mic flag as JSON
        // stream extra info, which onPlayStateUpdate decodes for other streams, then notifies
        // micStateListener with the local user id. Any exception is printed and yields false, but
        // earlier steps stay in effect; for example a throwing updateStreamExtraInfo leaves the
        // mic toggled while reporting false. LoginCallback calls this after a successful login.
        boolean result = false;
        try {
            zegoAudioRoom.enableMic(enabled);
            StreamExtraInfoModel model = new StreamExtraInfoModel();
            model.setEnableMic(enabled);
            String info = GsonUtils.toJson(model);
            zegoAudioRoom.updateStreamExtraInfo(info);
            if (micStateListener != null) {
                micStateListener.onMicStateChanged(getUserId(), enabled);
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void attach(Context context) {
        // Only marks the engine as attached so that destroy will run.
        initialized = true;
    }

    @Override
    public void destroy() {
        if (!initialized) {
            return;
        }
        // Stops any pending publish restart so it cannot call restartPublishStream after teardown.
        if (restartDisposable != null && !restartDisposable.isDisposed()) {
            restartDisposable.dispose();
        }

        if (roomDispatcher != null) {
            // Removes every adapter that observeRoomStatus registered with the dispatcher.
            roomDispatcher.clearListeners();
        }
        if (zegoAudioRoom != null) {
            // Clears all eight SDK delegates but keeps the instance, which a later init
            // uninitialises and reuses.
            zegoAudioRoom.setAudioRoomDelegate(null);
            zegoAudioRoom.setAudioPublisherDelegate(null);
            zegoAudioRoom.setAudioPlayerDelegate(null);
            zegoAudioRoom.setAudioLiveEventDelegate(null);
            zegoAudioRoom.setAudioRecordDelegate(null);
            zegoAudioRoom.setAudioDeviceEventDelegate(null);
            zegoAudioRoom.setAudioPrepareDelegate(null);
            zegoAudioRoom.setAudioAVEngineDelegate(null);
        }
        // Same teardown as the dispose hook of observeSoundLevel, covering subscriptions still
        // active.
        ZegoSoundLevelMonitor monitor = ZegoSoundLevelMonitor.getInstance();
        monitor.setCallback(null);
        monitor.stop();
        // Reset so a second destroy is a no-op until attach runs again.
        initialized = false;
    }


    @Override
    public void init(Context context, AudioInitOptions options) {
        // Options must be a ZegoProfile; anything else throws IllegalityOptionsException.
        if (!(options instanceof ZegoProfile)) {
            throw new IllegalityOptionsException("AudioRoomEngineImplByZego init 请求参数类型必须为ZegoAudioInitOptions");
        }
        ZegoProfile audioPacket = (ZegoProfile) options;

        // A second init uninitialises the existing SDK instance and reuses it rather than creating
        // another.
        if (zegoAudioRoom != null) {
            zegoAudioRoom.unInit();
        } else {
            zegoAudioRoom = new ZegoAudioRoom();
        }

        // The test-environment flag also drives verbose SDK logging; both static settings are
        // applied before initWithAppId.
        ZegoAudioRoom.setUseTestEnv(audioPacket.isUseTestEnv());
        ZegoAudioRoom.setVerbose(audioPacket.isUseTestEnv());
        zegoAudioRoom.initWithAppId(audioPacket.getApplicationId(), audioPacket.getStreamUrl(), context);
    }

    private void setMicStateListener(MicStateListener micStateListener) {
        this.micStateListener = micStateListener;
    }

    // 丢包率除以 2.6 取整
    int toVolumeLevel(int rate) {
        // Used for both play and publish quality events; for example 100 gives 38.46, truncated to
        // 38, and any rate below 3 gives 0.
        return (int) (rate / 2.6d);
    }

    private interface MicStateListener {
        void onMicStateChanged(String userId, boolean on);
    }

    @Override
    public Observable<IMControlmicModel> observeMicControl() {
        // Each subscription overwrites the single micStateListener, so only the latest subscriber
        // receives events, on whatever thread calls enableMicrophone.
        return Observable
                .create(new ObservableOnSubscribe<IMControlmicModel>() {
                    @Override
                    public void subscribe(final ObservableEmitter<IMControlmicModel> emitter) throws Exception {
                        setMicStateListener(new MicStateListener() {
                            @Override
                            public void onMicStateChanged(String userId, boolean on) {
                                IMControlmicModel stateChangedMode = new IMControlmicModel();
                                stateChangedMode.setUid(userId);
                                // The event string is "on" when the mic was enabled and "off"
                                // otherwise.
                                stateChangedMode.setEvent(on ? "on" : "off");
                                emitter.onNext(stateChangedMode);
                            }
                        });
                    }
                });
    }
}
