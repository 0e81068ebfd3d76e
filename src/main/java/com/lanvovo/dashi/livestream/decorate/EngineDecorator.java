/*
 * Forwards every AudioRoomEngine call to a wrapped engine, so a subclass such as the standard
 * decorator can override only the calls it changes. setEngine must be called first. Until then,
 * each forwarder dereferences a null engine and throws NullPointerException. The two proximity
 * methods are forwarded too, not left to the interface defaults, so the wrapped engine's own
 * proximity handling is reached.
 */
package com.lanvovo.dashi.livestream.decorate;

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
import com.lanvovo.dashi.livestream.engine.AudioRoomEngine;

/**
 * Wraps an engine and hands every call on to it; a subclass adds its own work around the calls
 * it overrides. The proximity state last applied is kept here.
 */
public abstract class EngineDecorator implements AudioRoomEngine {

    /**
     * Replacing the engine sends all later calls to the new one. Observables already returned stay
     * bound to the engine that made them.
     */
    private AudioRoomEngine engine;
    /**
     * Holds the value last passed to applySensorState. Storing it calls nothing on the wrapped
     * engine.
     */
    private boolean sensorEnabled;

    public AudioRoomEngine getEngine() {
        return engine;
    }

    public void setEngine(AudioRoomEngine engine) {
        this.engine = engine;
    }

    /**
     * Only records the state. The wrapped engine is not told.
     */
    protected void applySensorState(boolean enable) {
        this.sensorEnabled = enable;
    }

    @Override
    public Observable<AudioStreamInfo> observePublishState() {
        return engine.observePublishState();
    }

    @Override
    public String getUserName() {
        return engine.getUserName();
    }

    @Override
    public Observable<AudioStreamInfo> observePlayState() {
        return engine.observePlayState();
    }

    @Override
    public String getUserId() {
        return engine.getUserId();
    }

    @Override
    public Observable<AudioAVEngineInfo> observeAVEngine() {
        return engine.observeAVEngine();
    }

    @Override
    public Observable<AudioRoomStatusInfo> observeRoomStatus() {
        return engine.observeRoomStatus();
    }

    @Override
    public Observable<AudioSoundLevelInfo> observeSoundLevel() {
        return engine.observeSoundLevel();
    }

    @Override
    public void pauseAudioModule() {
        engine.pauseAudioModule();
    }

    @Override
    public void resumeAudioModule() {
        engine.resumeAudioModule();
    }

    /**
     * Returns the wrapped engine's result unchanged, and LiveStreamClient.logout passes it on.
     */
    @Override
    public boolean logout() {
        return engine.logout();
    }

    /**
     * The interface defaults such as startPublishStream call this object's methods. So they pass
     * through here, and through any subclass override, before reaching the wrapped engine.
     */
    @Override
    public Observable<Boolean> startPublish() {
        return engine.startPublish();
    }

    @Override
    public Observable<Boolean> stopPublish() {
        return engine.stopPublish();
    }

    @Override
    public boolean setSpeakerOn(boolean isOn) {
        return engine.setSpeakerOn(isOn);
    }

    @Override
    public Observable<Boolean> enableSpeaker(boolean enabled) {
        return engine.enableSpeaker(enabled);
    }

    @Override
    public void setUser(String userId, String userName) {
        engine.setUser(userId, userName);
    }

    @Override
    public Observable<ZegoSdkModel> loginRoom(JoinRoomOptions options) {
        return engine.loginRoom(options);
    }

    @Override
    public Observable<Boolean> enableMic(boolean enabled) {
        return engine.enableMic(enabled);
    }

    @Override
    public void attach(Context context) {
        engine.attach(context);
    }

    /**
     * Forwarded as is. The wrapped engine decides what destroying means, and the interface default
     * release ends up here.
     */
    @Override
    public void destroy() {
        engine.destroy();
    }

    @Override
    public void init(Context context, AudioInitOptions options) {
        engine.init(context, options);
    }

    @Override
    public Observable<IMControlmicModel> observeMicControl() {
        return engine.observeMicControl();
    }

    @Override
    public Observable<Boolean> setProximityEnabled(boolean enable) {
        // Without this override, the interface default would just echo enable back and the wrapped
        // engine would never see it.
        return engine.setProximityEnabled(enable);
    }

    @Override
    public Observable<Boolean> applyProximityEnabled(boolean enable) {
        return engine.applyProximityEnabled(enable);
    }
}
