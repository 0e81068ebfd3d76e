/*
 * Decorates an AudioRoomEngine, overriding room entry, logout, publishing and the mic with direct
 * calls on the ZegoExpressEngine singleton, and keeps the user and the current room id in its own
 * fields. setUser has to come before loginRoom, because the ZegoUser and every mic event are built
 * from those fields, which are null until then. Each mic change is also emitted on micEvents, the
 * stream that observeMicControl hands out.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import android.text.TextUtils;

import com.lanvovo.dashi.livestream.ZegoEngineManager;
import com.lanvovo.dashi.livestream.audio.im.JoinRoomOptions;
import com.lanvovo.dashi.livestream.audio.ZegoJoinRoomOptions;
import com.lanvovo.dashi.livestream.decorate.EngineDecorator;
import com.lanvovo.dashi.livestream.engine.AudioRoomEngine;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.entity.ZegoUser;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The live room's audio on the Zego Express engine, whose room, stream and player events the room's core
 * component handles: it joins the room as the user, publishes the stream id the server gave for the live
 * ({@link ZegoEngineManager#getPublishStreamId()}) only when asked (the host, a user on a seat), and switches the
 * mic, telling the room in the stream's extra info. The other calls go to the engine it wraps.
 */
public class AudioRoomEngineImplByExpress extends EngineDecorator {

    /**
     * A PublishSubject replays nothing, so a subscriber sees only the changes made after it
     * subscribes, not the current mic state.
     */
    private final PublishSubject<IMControlmicModel> micEvents = PublishSubject.create();
    private String userId;
    private String userName;
    /**
     * Set by loginRoom and cleared by logout; null means there is no room to leave.
     */
    private String roomId;

    public AudioRoomEngineImplByExpress(AudioRoomEngine engine) {
        setEngine(engine);
    }

    @Override
    public void setUser(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
        super.setUser(userId, userName);
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public Observable<ZegoSdkModel> loginRoom(JoinRoomOptions options) {
        roomId = options.getRoomId();
        // Nothing from the SDK is awaited, so the success model below means only that the login
        // was issued.
        ZegoExpressEngine.getEngine().loginRoom(roomId, new ZegoUser(userId, userName));
        // Only ZegoJoinRoomOptions set the mic here; for example, isMicOn false mutes the
        // microphone and emits an off event.
        if (options instanceof ZegoJoinRoomOptions) {
            enableMicrophone(((ZegoJoinRoomOptions) options).isMicOn());
        }
        ZegoSdkModel model = new ZegoSdkModel(0);
        model.setSuccess(true);
        return Observable.just(model);
    }

    @Override
    public boolean logout() {
        // The guard makes a logout before login, or a second logout, skip the SDK and still return
        // true.
        if (roomId != null) {
            ZegoExpressEngine.getEngine().logoutRoom(roomId);
            roomId = null;
        }
        return true;
    }

    @Override
    public Observable<Boolean> startPublish() {
        String streamId = ZegoEngineManager.getInstance().getPublishStreamId();
        // TextUtils.isEmpty covers null too, so a missing id from the manager gives false with no
        // SDK call.
        if (TextUtils.isEmpty(streamId)) {
            return Observable.just(false);
        }
        ZegoExpressEngine.getEngine().startPublishingStream(streamId);
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> stopPublish() {
        ZegoExpressEngine.getEngine().stopPublishingStream();
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> enableMic(boolean enabled) {
        // fromCallable defers the switch until subscription: with no subscriber nothing changes,
        // and each subscription switches again.
        return Observable.fromCallable(() -> enableMicrophone(enabled));
    }

    private boolean enableMicrophone(boolean enabled) {
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        // The SDK takes a mute flag, hence the negation.
        engine.muteMicrophone(!enabled);
        StreamExtraInfoModel model = new StreamExtraInfoModel();
        model.setEnableMic(enabled);
        engine.setStreamExtraInfo(GsonUtils.toJson(model), null);
        IMControlmicModel mic = new IMControlmicModel();
        mic.setUid(userId);
        mic.setEvent(enabled ? "on" : "off");
        micEvents.onNext(mic);
        return true;
    }

    @Override
    public Observable<IMControlmicModel> observeMicControl() {
        return micEvents;
    }
}
