// Stand-in for the base class of the Zego audio-room SDK (not served): it holds the user set for the
// process and declares the room operations that ZegoAudioRoom carries out over ZegoLiveRoom.
package com.zego.zegoaudioroom;

import android.content.Context;

import com.zego.zegoaudioroom.callback.ZegoBigRoomMessageDelegate;
import com.zego.zegoaudioroom.callback.ZegoCustomCommandDelegate;
import com.zego.zegoaudioroom.callback.ZegoRoomMessageDelegate;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoUser;

public abstract class AbstractAudioRoom {

    protected static String currentUserId;
    protected static String currentUserName;

    public static void setUseTestEnv(boolean enable) {
        ZegoLiveRoom.setTestEnv(enable);
    }

    public static void setVerbose(boolean enable) {
        ZegoLiveRoom.setVerbose(enable);
    }

    /**
     * Keeps the user for the rooms this process joins; an empty id or name is refused.
     */
    public static boolean setUser(String userID, String userName) {
        if (userID == null || userID.isEmpty() || userName == null || userName.isEmpty()) {
            return false;
        }
        currentUserId = userID;
        currentUserName = userName;
        return ZegoLiveRoom.setUser(userID, userName);
    }

    public abstract boolean initWithAppId(long appId, byte[] appSignature, Context context);

    public abstract void setCustomToken(String customToken);

    public abstract void unInit();

    public abstract void setManualPublish(boolean manualPublish);

    public abstract void setManualPlay(boolean manualPlay);

    public abstract com.zego.zegoliveroom.ZegoLiveRoom getLiveRoomInstance();

    public abstract boolean loginRoom(String roomId, final ZegoLoginAudioRoomCallback delegate);

    public abstract boolean logoutRoom();

    public abstract void enableAudioTrafficControl(boolean enable);

    public abstract boolean enableMic(boolean enable);

    public abstract boolean enableSpeaker(boolean enable);

    public abstract boolean setBuiltinSpeakerOn(boolean enable);

    public abstract void enableAEC(boolean enable);

    public abstract void enableAECWhenHeadsetDetected(boolean enable);

    public abstract void enableAGC(boolean enable);

    public abstract void setAECMode(int mode);

    public abstract boolean enableNoiseSuppress(boolean enable);

    public abstract void enableDTX(boolean enable);

    public abstract boolean setAudioBitrate(int bitRate);

    public abstract void pauseAudioModule();

    public abstract void pauseModule(int moduleType);

    public abstract boolean enableSelectedAudioRecord(int sourceType, int channel);

    public abstract boolean enableLoopback(boolean enable);

    public abstract void setLoopbackVolume(int volume);

    public abstract void setPlayVolume(int volume);

    public abstract boolean setPlayVolume(int volume, String streamId);

    public abstract boolean enableAux(boolean enable);

    public abstract void setCaptureVolume(int volume);

    public abstract void setAuxVolume(int volume);

    public abstract boolean muteAux(boolean mute);

    public abstract boolean setAudioEqualizerGain(int bandIndex, float bandGain);

    public abstract void setAudioRoomDelegate(ZegoAudioRoomDelegate delegate);

    public abstract void setAudioLiveEventDelegate(ZegoAudioLiveEventDelegate delegate);

    public abstract void setAudioDeviceEventDelegate(ZegoAudioDeviceEventDelegate delegate);

    public abstract void setAudioPublisherDelegate(ZegoAudioLivePublisherDelegate delegate);

    public abstract void setAudioPublisherExDelegate(ZegoAudioLivePublisherExDelegate delegate);

    public abstract void setAudioPlayerDelegate(ZegoAudioLivePlayerDelegate delegate);

    public abstract void setAudioRecordDelegate(ZegoAudioLiveRecordDelegate delegate);

    public abstract void setAudioPrepareDelegate(ZegoAudioPrepareDelegate delegate);

    public abstract void setAudioPrepDelegate2(ZegoAudioPrepDelegate2 delegate);

    public abstract void setAudioAVEngineDelegate(ZegoAudioAVEngineDelegate delegate);

    public abstract boolean restartPublishStream();

    public abstract boolean restartPlayStream(String streamId);

    public abstract boolean startPublish();

    public abstract boolean startPublish(String streamId);

    public abstract boolean stopPublish();

    public abstract boolean enableMicDevice(boolean enable);

    public abstract boolean sendCustomCommand(ZegoUser[] toUserList, String content, ZegoCustomCommandDelegate callback);

    public abstract boolean sendRoomMessage(int category, int type, String content, ZegoRoomMessageDelegate callback);

    public abstract void setAudioChannelCount(int channelCount);

    public abstract void resumeAudioModule();

    public abstract void resumeModule(int moduleType);

    public abstract void setLatencyMode(int mode);

    public abstract void setUserStateUpdate(boolean userStateUpdate);

    public abstract boolean stopPlay(String streamId);

    public abstract boolean startPlay(String streamId);

    public abstract void enableVAD(boolean enable);

    public abstract boolean sendRoomMessage(int category, int type, int priority, String content, ZegoRoomMessageDelegate sendCallback);

    public abstract boolean sendBigRoomMessage(int category, int type, String content, ZegoBigRoomMessageDelegate sendCallback);

    public abstract boolean enableSelectedAudioRecord(ZegoAudioRecordConfig config);

    public abstract float getCaptureSoundLevel();

    public abstract float getSoundLevelOfStream(String streamId);
}
