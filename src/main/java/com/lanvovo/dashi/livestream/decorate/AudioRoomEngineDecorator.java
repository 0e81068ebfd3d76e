/*
 * Forwards each IAudioRoomEngine method it implements to a wrapped engine set through setEngine,
 * so a subclass overrides only the calls it needs to change and inherits plain delegation for the
 * rest. The wrapped engine is the only state. setEngine must run before any forwarding method,
 * because only destroy and bindContext check the engine for null and every other method
 * dereferences it directly. setMicEnabled is the one method that does more than forward: it first
 * goes through this class's own setLocalAudioEnabled, which a subclass may override.
 */
package com.lanvovo.dashi.livestream.decorate;

import android.content.Context;

import androidx.annotation.CallSuper;

import com.lanvovo.dashi.livestream.engine.IAudioRoomEngine;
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
 * desc:将 IAudioRoomEngine 的方法代理, 总线式 事件的方法也逐一加上,
 * 这样实现某些自定义需求case时可以继承此类,只实现必要修饰的方法.
 * </p>
 **/

public abstract class AudioRoomEngineDecorator implements IAudioRoomEngine {

    /**
     * The target of every forwarded call; null until setEngine runs, and replaceable by a later
     * call.
     */
    private IAudioRoomEngine engine;

    /**
     * May be called again to replace the target. Later calls go to the new engine, while
     * Observables already returned still come from the old one.
     */
    public void setEngine(IAudioRoomEngine engine) {
        this.engine = engine;
    }

    /**
     * Lets subclasses reach the wrapped engine directly, skipping their own overrides of this
     * class's methods.
     */
    protected IAudioRoomEngine getEngine() {
        return engine;
    }

    /**
     * Subclasses overriding destroy must call super so the wrapped engine is destroyed. With no
     * engine set, destroy does nothing.
     */
    @CallSuper
    @Override public void destroy() {
        if (engine != null) {
            engine.destroy();
        }
    }

    @Override public Observable<Boolean> setMicEnabled(boolean isEnable) {
        // Calls this.setLocalAudioEnabled rather than the engine's method, so a subclass override
        // of setLocalAudioEnabled also runs on this path. Its boolean result is ignored, and the
        // returned Observable comes from the wrapped engine.
        setLocalAudioEnabled(isEnable);
        return engine.setMicEnabled(isEnable);
    }

    @Override public void initEngine(Context context, EngineConfig options) {
        engine.initEngine(context, options);
    }

    @Override public String getRoomId() {
        return engine.getRoomId();
    }

    @Override public Observable<Boolean> setMicAndCameraEnabled(boolean isEnableMic, boolean isEnableCamera) {
        return engine.setMicAndCameraEnabled(isEnableMic, isEnableCamera);
    }

    @Override public Observable<AudioRoomStatusInfo> observeRoomStatus() {
        return engine.observeRoomStatus();
    }

    /**
     * As with destroy, subclasses must call super. With no engine set, the context is silently
     * dropped.
     */
    @CallSuper
    @Override public void bindContext(Context context) {
        if (engine != null) {
            engine.bindContext(context);
        }
    }

    @Override public Observable<ImStatusEvent> observeImEvent() {
        return engine.observeImEvent();
    }

    @Override public Observable<Boolean> setSpeakerEnabled(boolean isEnable) {
        return engine.setSpeakerEnabled(isEnable);
    }

    @Override public boolean setLocalAudioEnabled(boolean isEnable) {
        return engine.setLocalAudioEnabled(isEnable);
    }

    @Override public boolean isRoomConnected() {
        return engine.isRoomConnected();
    }

    @Override public Observable<Boolean> startPublish() {
        return engine.startPublish();
    }

    @Override public Observable<Boolean> stopPublish() {
        return engine.stopPublish();
    }

    @Override public Observable<Boolean> muteRemoteAudio(boolean isEnable) {
        return engine.muteRemoteAudio(isEnable);
    }

    /**
     * The Observable is returned unchanged; this class adds no scheduling, retry or error handling
     * to any Observable it passes on.
     */
    @Override public Observable<ZegoSdkModel> joinRoom(JoinRoomOptions options) {
        return engine.joinRoom(options);
    }

    @Override public Observable<RoomEngineEvent> observeEngineEvent() {
        return engine.observeEngineEvent();
    }

    @Override public String getStreamId() {
        return engine.getStreamId();
    }

    @Override public void setRoomInfo(String roomId, String uid, String userName) {
        engine.setRoomInfo(roomId, uid, userName);
    }

    @Override public Observable<RoomEngineEvent> observeIMSession() {
        return engine.observeIMSession();
    }

    @Override public Observable<AudioAVEngineInfo> observeAvEngineInfo() {
        return engine.observeAvEngineInfo();
    }

    @Override public Observable<IMControlmicModel> observeMicControl() {
        return engine.observeMicControl();
    }

    /**
     * pauseAudioModule and resumeAudioModule are forwarded with no pairing check, so matching them
     * is left to the caller and the wrapped engine.
     */
    @Override public void pauseAudioModule() {
        engine.pauseAudioModule();
    }

    @Override public void resumeAudioModule() {
        engine.resumeAudioModule();
    }
}
