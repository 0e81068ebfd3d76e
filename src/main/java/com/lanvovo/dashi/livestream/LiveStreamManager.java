package com.lanvovo.dashi.livestream;

import com.lanvovo.dashi.livestream.decorate.AudioRoomEngineStandardDecorator;
import com.lanvovo.dashi.livestream.engine.AudioRoomEngine;
import com.lanvovo.dashi.livestream.engine.zego.AudioRoomEngineImplByExpress;
import com.lanvovo.dashi.livestream.im.ImEngine;

/**
 * The live room's streams and engines: the audio room engine the room works with (on the Zego Express
 * engine whose events the room handles, over the app's Zego engine from {@link ZegoEngineManager}, wrapped in
 * the standard decorators: proximity, wake lock, headset), the IM engine, and the ids of the streams being
 * published, played and kept playing while the room is minimised.
 */
public class LiveStreamManager {

    private static final LiveStreamManager INSTANCE = new LiveStreamManager();

    private AudioRoomEngine audioRoomEngine;
    private String currentStreamId;
    private String floatStreamId;

    public static LiveStreamManager getInstance() {
        return INSTANCE;
    }

    /**
     * Wraps the app's audio engine for a live room; the room's engine until the next room creates
     * its own.
     */
    public AudioRoomEngine createAudioRoomEngine() {
        AudioRoomEngineStandardDecorator engine = new AudioRoomEngineStandardDecorator();
        engine.setEngine(new AudioRoomEngineImplByExpress(ZegoEngineManager.getInstance().getAudioRoomEngine()));
        audioRoomEngine = engine;
        return engine;
    }

    /**
     * The live room's engine, or the app's audio engine when no room has created one.
     */
    public AudioRoomEngine getAudioRoomEngine() {
        return audioRoomEngine != null ? audioRoomEngine : ZegoEngineManager.getInstance().getAudioRoomEngine();
    }

    public ImEngine getImEngine() {
        return AudioRoomEvent.getInstance().getImEngine();
    }

    public String getPublishStreamId() {
        return ZegoEngineManager.getInstance().getPublishStreamId();
    }

    public String getCurrentStreamId() {
        return currentStreamId;
    }

    public void setCurrentStreamId(String currentStreamId) {
        this.currentStreamId = currentStreamId;
    }

    public String getFloatStreamId() {
        return floatStreamId;
    }

    public void setFloatStreamId(String floatStreamId) {
        this.floatStreamId = floatStreamId;
    }
}
