/*
 * Keeps process-wide audio room state: the room id, the publish and play stream ids, a login flag
 * and the AudioRoomEngine that does the streaming. Callers store values through setters and read
 * them back later, and the setters never act on the engine. The engine is built by init or, on
 * first use, by getAudioRoomEngine, from a ZegoProfile whose user id and user name both come from
 * AppConfig. pauseAudioModule and resumeAudioModule go through that getter, so they still work
 * when init was never called.
 */
package com.lanvovo.dashi.livestream;

import android.content.Context;

import im.zego.zegoexpress.ZegoExpressEngine;

import com.lanvovo.dashi.livestream.audio.ZegoProfile;
import com.lanvovo.dashi.livestream.engine.AudioRoomEngine;
import com.lanvovo.dashi.livestream.engine.zego.AudioRoomEngineImplByZego;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;

/**
 * @desc : zego engine manage
 */
public class ZegoEngineManager {

    private String roomId;
    private String publishStreamId;
    /**
     * 拉流处用户
     */
    private String playStreamId;
    private String hostPlayStreamId;

    private ZegoExpressEngine zegoEngine;
    /**
     * 推流播放引擎
     */
    private AudioRoomEngine audioRoomEngine;
    /**
     * 是否登录
     */
    private boolean loginRoom;


    /**
     * The JVM creates INSTANCE when Holder is first loaded, which happens on the first getInstance
     * call, and class initialization makes this creation thread-safe.
     */
    private static final class Holder {
        private static final ZegoEngineManager INSTANCE = new ZegoEngineManager();
    }

    public static ZegoEngineManager getInstance() {
        return ZegoEngineManager.Holder.INSTANCE;
    }

    /**
     * Returns this so calls can be chained.
     */
    public ZegoEngineManager setZegoEngine(ZegoExpressEngine zegoEngine) {
        this.zegoEngine = zegoEngine;
        return this;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setPublishStreamId(String publishStreamId) {
        this.publishStreamId = publishStreamId;
    }


    public void setPlayStreamId(String playStreamId) {
        this.playStreamId = playStreamId;
    }

    /**
     * Only records the flag that isLoginRoom returns; it does not touch the engine.
     */
    public void setLoginRoom(boolean loginRoom) {
        this.loginRoom = loginRoom;
    }

    public void setHostPlayStreamId(String hostPlayStreamId) {
        this.hostPlayStreamId = hostPlayStreamId;
    }

    public boolean isLoginRoom() {
        return loginRoom;
    }

    public void init(Context context) {
        // Passes the application context so the engine does not keep the caller's Activity alive.
        initEngine(context.getApplicationContext());
    }

    public String getRoomId() {

        return roomId;
    }

    public String getPublishStreamId() {
        return publishStreamId;
    }

    public String getPlayStreamId() {
        return playStreamId;
    }

    public String getHostPlayStreamId() {
        return hostPlayStreamId;
    }

    /**
     * 初始化引擎
     */
    private void initEngine(Context context) {
        // Each call builds a fresh engine and replaces the stored reference.
        audioRoomEngine = new AudioRoomEngineImplByZego();
        ZegoProfile profile = ZegoProfile.getInstance()
                .setUserId(AppConfig.getInstance().getUserId())
                .setAppId(0L)
                .setAppSign("YOUR_ZEGO_APP_SIGN")
                .setUserName(AppConfig.getInstance().getUserId())
                .build();
        audioRoomEngine.init(context, profile);
    }

    public void pauseAudioModule() {
        getAudioRoomEngine().pauseAudioModule();
    }

    public void resumeAudioModule() {
        getAudioRoomEngine().resumeAudioModule();
    }

    /**
     * @return 引擎获取
     */
    public AudioRoomEngine getAudioRoomEngine() {
        if (audioRoomEngine == null) {
            // Lazy fallback used when init was not called, with the context taken from
            // ContextHolder.
            initEngine(ContextHolder.getInstance().getContext());
        }
        return audioRoomEngine;
    }

}
