/*
 * Wraps one ZegoLiveRoom engine as an audio-only room that publishes the local microphone and
 * plays other users' streams. initWithAppId must succeed first, because only then is the single
 * inner DelegateImpl registered for every engine callback; it filters those events by room or
 * tracked stream and forwards them to whichever application delegates are set. By default
 * loginRoom starts publishing under a generated stream ID and every stream the room reports is
 * played automatically; setManualPublish and setManualPlay, called before login, hand those steps
 * to startPublish/stopPublish and startPlay/stopPlay. Shared state is publishStreamId (the current
 * publish), playStreamSet (streams being played or tracked), failedPlayStreamSet (streams eligible
 * for restartPlayStream) and currentPublishStateCode (checked by restartPublishStream). logoutRoom
 * undoes publish and play and clears this state.
 */
package com.zego.zegoaudioroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zego.zegoaudioroom.callback.ZegoBigRoomMessageDelegate;
import com.zego.zegoaudioroom.callback.ZegoCustomCommandDelegate;
import com.zego.zegoaudioroom.callback.ZegoRoomMessageDelegate;
import com.zego.zegoavkit2.entities.ZegoStreamRelayCDNInfo;
import com.zego.zegoavkit2.error.ZegoError;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAVEngineCallback;
import com.zego.zegoliveroom.callback.IZegoAudioPrepCallback;
import com.zego.zegoliveroom.callback.IZegoAudioPrepCallback2;
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherExCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoAudioFrame;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUser;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * The static configuration methods forward to AbstractAudioRoom, while each instance owns its own
 * engine, Handler and stream bookkeeping, so instance calls only affect the room logged in through
 * that instance.
 */
public class ZegoAudioRoom extends AbstractAudioRoom {

    /**
     * Public, static and mutable: the login completion handler reports this value to the caller in
     * place of 0 when the room already holds too many streams to play them all.
     */
    public static int ERROR_OUT_OF_MAX_PLAY_CHANNEL_COUNT = 0x10000001;

    /**
     * False means automatic mode; loginRoom, the stream-add and stream-delete handlers and the
     * manual entry points all read the flag at the moment they run, so changing it after login
     * affects only later steps.
     */
    private boolean manualPublish = false;
    private boolean manualPlay = false;
    /**
     * Set by loginRoom before the engine call and not cleared by logoutRoom; onDisconnect,
     * onKickOut and onStreamUpdated drop events whose room ID differs from it.
     */
    private String roomId;
    /**
     * Non-null from _startPublish until _stopPublish; it is the guard against publishing twice and
     * the filter for publish state and quality callbacks.
     */
    private String publishStreamId;
    /**
     * -1 until the first publish state update for the current stream and again after logoutRoom;
     * restartPublishStream decides from this value whether a restart is permitted.
     */
    private int currentPublishStateCode = -1;

    /**
     * Created only when initSDK succeeds and set to null by unInit; the engine keeps no reference
     * from this class once unInit has run.
     */
    private DelegateImpl delegateImpl;

    /**
     * Application delegates, each optional; every DelegateImpl method checks its target for null
     * before forwarding, so an unset delegate silently drops its events.
     */
    private ZegoAudioAVEngineDelegate mAudioAVEngineDelegate;
    private ZegoAudioDeviceEventDelegate mAudioDeviceEventDelegate;
    private ZegoAudioLiveEventDelegate mAudioLiveEventDelegate;
    private ZegoAudioLivePlayerDelegate mAudioLivePlayerDelegate;
    private ZegoAudioLivePublisherDelegate mAudioLivePublisherDelegate;
    private ZegoAudioLivePublisherExDelegate mAudioLivePublisherExDelegate;
    private ZegoAudioLiveRecordDelegate mAudioLiveRecordDelegate;
    private ZegoAudioPrepDelegate2 mAudioLivePrepDelegate2;
    private ZegoAudioPrepareDelegate mAudioLivePrepareDelegate;
    private ZegoAudioRoomDelegate mAudioRoomDelegate;

    /**
     * Bound to the main looper, so the login completion and the stream updates found at login
     * reach the application on the main thread regardless of which thread the engine calls back
     * on.
     */
    private Handler mUIHandler;
    private ZegoLiveRoom mZegoLiveRoom;

    /**
     * Keyed by stream ID; only streams in this map get play state and play quality forwarded, and
     * its size is compared with the engine's maximum play channel count before any publish.
     */
    private HashMap<String, ZegoAudioStream> playStreamSet;
    /**
     * Holds stream IDs whose latest play state was a nonzero code that isAllowedRestartPlay
     * accepts; the Boolean value is always true, only the key matters.
     */
    private HashMap<String, Boolean> failedPlayStreamSet;

    /**
     * The Handler is tied to the main looper explicitly, so constructing the room off the main
     * thread still delivers posted callbacks on it; the engine object exists here but is not
     * usable until initWithAppId.
     */
    public ZegoAudioRoom(){
        this.mUIHandler = new Handler(Looper.getMainLooper());
        this.mZegoLiveRoom = new ZegoLiveRoom();
        playStreamSet = new HashMap<>();
        failedPlayStreamSet = new HashMap<>();
    }

    /**
     * 是否使用测试环境
     *
     * @param enable true: 测试环境 / false: 正式环境
     */
    public static void setUseTestEnv(boolean enable) {
        AbstractAudioRoom.setUseTestEnv(enable);
    }


    /***
     * 是否使用Alpha版本环境（通过反射调用ZegoLiveRoom的setAlphaEnv）
     *
     * @param enable true: Alpha版本环境 / false: 正式版版本环境
     */
    private static void setUseAlphaEnv(boolean enable) {
        try {
            Class[] classes = new Class[1];
            classes[0] = boolean.class;
            Method method;
            method = ZegoLiveRoom.class.getDeclaredMethod("setAlphaEnv", classes);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            method.invoke(null, enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否输出日志
     *
     * @param enable true: 输出 / false: 不输出
     */
    public static void setVerbose(boolean enable) {
        AbstractAudioRoom.setVerbose(enable);
    }

    /**
     * 设置用户信息
     *
     * @param userID   用户唯一标识ID
     * @param userName 用户名字
     * @return true：配置成功/ false：配置失败
     */
    public static boolean setUser(String userID, String userName) {
        // The user ID stored here is read back as AbstractAudioRoom.currentUserId when
        // _startPublish builds an automatic stream ID, so it must be set before loginRoom.
        return AbstractAudioRoom.setUser(userID, userName);
    }


    @Override
    public boolean initWithAppId(long appId, byte[] appSignature, Context context) {
        // The engine is initialized first; if it fails nothing is registered, delegateImpl stays
        // null and delegates set later receive no events.
        boolean result = mZegoLiveRoom.initSDK(appId, appSignature, context);
        if (result) {
            // One DelegateImpl instance serves all eleven engine callback interfaces, which lets
            // every callback read and update the same outer fields such as playStreamSet and
            // publishStreamId.
            delegateImpl = new DelegateImpl();
            mZegoLiveRoom.setZegoRoomCallback(delegateImpl);
            mZegoLiveRoom.setZegoLiveEventCallback(delegateImpl);
            mZegoLiveRoom.setZegoDeviceEventCallback(delegateImpl);
            mZegoLiveRoom.setZegoLivePlayerCallback(delegateImpl);
            mZegoLiveRoom.setZegoLivePublisherCallback(delegateImpl);
            mZegoLiveRoom.setZegoLivePublisherExCallback(delegateImpl);
            mZegoLiveRoom.setZegoAudioRecordCallback(delegateImpl);
            mZegoLiveRoom.setZegoAudioPrepCallback(delegateImpl);
            mZegoLiveRoom.setZegoAudioPrepCallback2(delegateImpl);
            mZegoLiveRoom.setZegoAVEngineCallback(delegateImpl);
            mZegoLiveRoom.setZegoIMCallback(delegateImpl);
        }
        return result;
    }

    @Override
    public void setCustomToken(String customToken) {
        mZegoLiveRoom.setCustomToken(customToken);
    }

    @Override
    public void unInit() {
        // Only manualPublish and the delegate fields are reset; manualPlay, roomId,
        // publishStreamId and both stream maps keep their values across unInit.
        manualPublish = false;
        mAudioRoomDelegate = null;
        mAudioLiveEventDelegate = null;
        mAudioDeviceEventDelegate = null;
        mAudioLivePublisherDelegate = null;
        mAudioLivePublisherExDelegate = null;
        mAudioLivePlayerDelegate = null;
        mAudioLiveRecordDelegate = null;
        mAudioLivePrepareDelegate = null;
        mAudioLivePrepDelegate2 = null;
        mAudioAVEngineDelegate = null;

        // Delegates are cleared before the SDK is shut down, so any callback that still arrives
        // finds null delegates and is dropped by the null checks in DelegateImpl.
        mZegoLiveRoom.unInitSDK();
        delegateImpl = null;
    }

    /**
     * 设置manualPublish的值，表示进房后是否手动推流，默认是SDK自动推流，用户不需要调用推流接口
     * 若设置为true，则需要用户自行调用推流和停止推流相关接口
     *
     * @param manualPublish 手动推流设置，true：手动推流/ false：自动推流（默认值）
     */
    @Override
    public void setManualPublish(boolean manualPublish) {
        ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] setManualPublish manual: %b", manualPublish);
        this.manualPublish = manualPublish;
    }


    /**
     * 设置manualPlay的值，表示进房后拉流的模式是手动拉流还是自动拉流，默认是SDK自动拉房间流，用户不需要调用播放接口。
     * @param manualPlay 手动播放设置，true：手动播放/ false：自动播放（默认值）
     */
    @Override
    public void setManualPlay(boolean manualPlay) {
        ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] setManualPlay manual: %b", manualPlay);
        this.manualPlay = manualPlay;
    }

    /**
     * 获取当前回调ZegoLiveRoom
     *
     * @return 返回ZegoLiveRoom
     */
    @Override
    public com.zego.zegoliveroom.ZegoLiveRoom getLiveRoomInstance() {
        // Calls made directly on the returned engine bypass this class, so streams started that
        // way are not in playStreamSet and their play callbacks are not forwarded.
        return mZegoLiveRoom;
    }

    /**
     * 登录房间
     * <p>
     * 调用该函数时，需要保证已经设置好设置用户信息接口-{@link #setUser(String, String)}
     *
     * @param roomId 房间ID
     * @return true：登录成功/ false：登录失败
     */
    @Override
    public boolean loginRoom(String roomId, final ZegoLoginAudioRoomCallback delegate) {
        // A null or empty room ID returns false before any state changes or engine call.
        if (TextUtils.isEmpty(roomId)) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] roomId is empty, return.");
            return false;
        }
        // Stored before the engine login so that room-filtered callbacks arriving during the login
        // already match.
        this.roomId = roomId;

        long beginTime = System.currentTimeMillis();
        boolean loginResult = mZegoLiveRoom.loginRoom(roomId, 2, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
                // Only on success and in automatic publish mode is the existing stream count
                // checked; for example, if the channel limit were 4 and the room already had 4
                // streams, the room is logged out again and the caller receives
                // ERROR_OUT_OF_MAX_PLAY_CHANNEL_COUNT, which also skips the stream handling below.
                if (errorCode == 0) {
                    int maxChannelCount = com.zego.zegoliveroom.ZegoLiveRoom.getMaxPlayChannelCount();
                    if (!manualPublish && streamList != null && streamList.length >= maxChannelCount) {
                        ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] out of max channel count.");
                        mZegoLiveRoom.logoutRoom();
                        errorCode = ERROR_OUT_OF_MAX_PLAY_CHANNEL_COUNT;
                    }
                }
                if (delegate != null) {
                    // Copied into a final local because the anonymous Runnable can only capture
                    // effectively final values, and errorCode may have been reassigned above.
                    final int _errorCode = errorCode;
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            delegate.onLoginCompletion(_errorCode);
                        }
                    });
                }

                // updateUI is true here, so each stream-add notification is posted to the same
                // main-thread Handler after the login completion runnable and therefore reaches
                // the application after onLoginCompletion.
                if (errorCode == 0) {
                    HandleAddedStream(streamList, true);
                }
            }
        });

        // Automatic publishing starts as soon as the engine accepts the login request, using a
        // stream ID generated from the user ID and the current second.
        if (!manualPublish && loginResult) {
            // 默认自动publish
            this._startPublish();
        }

        return loginResult;
    }

    /**
     * 登出房间
     *
     * @return true：登出成功/ false：登出失败
     */
    @Override
    public boolean logoutRoom() {
        // The publish stop result is overwritten below; only the engine logout result is returned.
        boolean result = _stopPublish();

        // Each tracked stream is stopped while iterating the key set, and the map is cleared only
        // after the loop so the iteration is not disturbed.
        for (String streamId : this.playStreamSet.keySet()) {
            mZegoLiveRoom.stopPlayingStream(streamId);
        }

        playStreamSet.clear();
        failedPlayStreamSet.clear();

        // Reset so that a later restartPublishStream judges only publish states from the next
        // session.
        currentPublishStateCode = -1;

        // 登出房间
        result = mZegoLiveRoom.logoutRoom();
        return result;
    }


    /**
     * 开启或关闭音频流量控制
     *
     * @param enable 是否打开流量控制,true：打开/ false：关闭
     */
    @Override
    public void enableAudioTrafficControl(boolean enable) {
        mZegoLiveRoom.enableTrafficControl(4, enable);
    }

    /**
     * 打开/关闭麦克风
     *
     * @param enable true：打开/ false：关闭
     * @return true：操作成功/ false：操作失败
     */
    @Override
    public boolean enableMic(boolean enable) {
        return mZegoLiveRoom.enableMic(enable);
    }

    /**
     * 打开/关闭扬声器
     *
     * @param enable true：打开/ false：关闭
     * @return true：设置成功/ false：设置失败
     */
    @Override
    public boolean enableSpeaker(boolean enable) {
        return mZegoLiveRoom.enableSpeaker(enable);
    }

    /**
     * 设置是否使用内建扬声器
     *
     * @param enable true：设置内建扬声器默认输出/ false：关闭内建扬声器
     * @return true：设置成功/ false：设置失败
     */
    @Override
    public boolean setBuiltinSpeakerOn(boolean enable) {
        return mZegoLiveRoom.setBuiltInSpeakerOn(enable);
    }

    /**
     * 设置回声消除开关
     *
     * @param enable true：开启/ false：关闭
     */
    @Override
    public void enableAEC(boolean enable) {
        mZegoLiveRoom.enableAEC(enable);
    }

    /**
     * 设置插入耳机时是否开启回声消除
     *
     * @param enable true：设置插入耳机时开启回声消除/ false：设置插入耳机时不开启回声消除
     */
    @Override
    public void enableAECWhenHeadsetDetected(boolean enable) {
        mZegoLiveRoom.enableAECWhenHeadsetDetected(enable);
    }

    /**
     * 设置响度均衡开关
     *
     * @param enable true：开启/ false：关闭
     */
    @Override
    public void enableAGC(boolean enable) {
        mZegoLiveRoom.enableAGC(enable);
    }

    /**
     * 设置回声消除模式
     *
     * @param mode 回声消除模式
     */
    @Override
    public void setAECMode(int mode) {
        mZegoLiveRoom.setAECMode(mode);
    }

    /**
     * 设置是否开启噪音抑制
     *
     * @param enable true：设置开启噪音抑制/ false：设置不开启噪音抑制
     * @return true：设置成功/ false：设置失败
     */
    @Override
    public boolean enableNoiseSuppress(boolean enable) {
        return mZegoLiveRoom.enableNoiseSuppress(enable);
    }

    /**
     * 开启或关闭 DTX（Discontinuous Transmission）
     *
     * @param enable true：开启 / false：关闭
     */
    @Override
    public void enableDTX(boolean enable) {
        mZegoLiveRoom.enableDTX(enable);
    }

    /**
     * 设置音频编码比特率
     *
     * @param bitRate 比特率
     * @return true：设置成功/ false：设置失败
     */
    @Override
    public boolean setAudioBitrate(int bitRate) {
        return mZegoLiveRoom.setAudioBitrate(bitRate);
    }

    /**
     * 暂停音频模块
     */
    @Override
    public void pauseAudioModule() {
        // pauseAudioModule and resumeAudioModule pass the same fixed value 12, so they pair with
        // pauseModule(12) and resumeModule(12).
        mZegoLiveRoom.pauseModule(12);
    }

    /**
     * 暂停指定模块
     *
     * @param moduleType 模块类型
     */
    @Override
    public void pauseModule(int moduleType) {
        mZegoLiveRoom.pauseModule(moduleType);
    }

    /**
     * 开启本地录音
     *
     * @param sourceType 录制类型
     * @param channel    录制的声道数
     * @return true：开启成功/ false：开启失败
     */
    @Override
    @Deprecated
    public boolean enableSelectedAudioRecord(int sourceType, int channel) {
        return mZegoLiveRoom.enableSelectedAudioRecord(sourceType, channel);
    }

    /**
     * 开启/关闭Loopback录制（带耳返）
     *
     * @param enable true:启用 / false：禁用
     * @return true：设置成功/ false：设置失败
     */
    @Override
    public boolean enableLoopback(boolean enable) {
        return mZegoLiveRoom.enableLoopback(enable);
    }

    /**
     * 设置Loopback耳返音量
     *
     * @param volume 耳返音量
     */
    @Override
    public void setLoopbackVolume(int volume) {
        mZegoLiveRoom.setLoopbackVolume(volume);
    }

    /**
     * 设置观看声音大小
     *
     * @param volume 声音大小
     */
    @Override
    public void setPlayVolume(int volume) {
        mZegoLiveRoom.setPlayVolume(volume);
    }

    /**
     * 设置观看声音大小
     *
     * @param volume 观看声音大小
     * @param streamId 要设置的流id
     */
    @Override
    public boolean setPlayVolume(int volume, String streamId) {
        return mZegoLiveRoom.setPlayVolume(volume, streamId);
    }

    /**
     * 启用或关闭辅助音频输入
     *
     * @param enable 是否启用
     * @return 如果返回 true，则调用成功
     */
    @Override
    @Deprecated
    public boolean enableAux(boolean enable) {
        return mZegoLiveRoom.enableAux(enable);
    }

    /**
     * 设置采集音量大小
     *
     * @param volume SDK底层声音采集设备的音量大小
     */
    @Override
    public void setCaptureVolume(int volume) {
        mZegoLiveRoom.setCaptureVolume(volume);
    }


    /**
     * 设置辅助数据音量
     *
     * @param volume 辅助数据音量
     */
    @Override
    @Deprecated
    public void setAuxVolume(int volume) {
        mZegoLiveRoom.setAuxVolume(volume);
    }

    /**
     * 设置混音数据是否混入并播放
     *
     * @param mute true : 静音，不混入 / false : 混入并播放
     * @return true：成功/ false：失败
     */
    @Override
    @Deprecated
    public boolean muteAux(boolean mute) {
        return mZegoLiveRoom.muteAux(mute);
    }

    /**
     * 设置音频均衡器增益
     *
     * @param bandIndex 增益索引
     * @param bandGain  相应增益值
     * @return true 设置成功 / false 设置失败
     */
    @Override
    public boolean setAudioEqualizerGain(int bandIndex, float bandGain) {
        return mZegoLiveRoom.setAudioEqualizerGain(bandIndex, bandGain);
    }

    /**
     * 设置ZegoAudioRoomDelegate回调
     *
     * @param delegate 设置ZegoAudioRoomDelegate回调
     */
    @Override
    public void setAudioRoomDelegate(ZegoAudioRoomDelegate delegate) {
        mAudioRoomDelegate = delegate;
    }

    /**
     * 设置ZegoAudioLiveEventDelegate回调
     *
     * @param delegate 设置ZegoAudioLiveEventDelegate回调
     */
    @Override
    public void setAudioLiveEventDelegate(ZegoAudioLiveEventDelegate delegate) {
        mAudioLiveEventDelegate = delegate;
    }

    /**
     * 设置ZegoAudioDeviceEventDelegate回调
     *
     * @param delegate 设置ZegoAudioDeviceEventDelegate回调
     */
    @Override
    public void setAudioDeviceEventDelegate(ZegoAudioDeviceEventDelegate delegate) {
        mAudioDeviceEventDelegate = delegate;
    }

    /**
     * 设置ZegoAudioLivePublisherDelegate回调
     *
     * @param delegate 设置ZegoAudioLivePublisherDelegate回调
     */
    @Override
    public void setAudioPublisherDelegate(ZegoAudioLivePublisherDelegate delegate) {
        mAudioLivePublisherDelegate = delegate;
    }

    /**
     * 设置ZegoAudioLivePublisherExDelegate回调
     *
     * @param delegate 设置ZegoAudioLivePublisherExDelegate回调
     */
    @Override
    public void setAudioPublisherExDelegate(ZegoAudioLivePublisherExDelegate delegate) {
        mAudioLivePublisherExDelegate = delegate;
    }

    /**
     * 设置ZegoAudioLivePlayerDelegate回调
     *
     * @param delegate 设置ZegoAudioLivePlayerDelegate回调
     */
    @Override
    public void setAudioPlayerDelegate(ZegoAudioLivePlayerDelegate delegate) {
        mAudioLivePlayerDelegate = delegate;
    }

    /**
     * 设置ZegoAudioLiveRecordDelegate回调
     *
     * @param delegate 设置ZegoAudioLiveRecordDelegate回调
     */
    @Override
    public void setAudioRecordDelegate(ZegoAudioLiveRecordDelegate delegate) {
        mAudioLiveRecordDelegate = delegate;
    }

    /**
     * 设置ZegoAudioPrepareDelegate回调
     *
     * @param delegate 设置ZegoAudioPrepareDelegate回调
     */
    @Override
    @Deprecated
    public void setAudioPrepareDelegate(ZegoAudioPrepareDelegate delegate) {
        mAudioLivePrepareDelegate = delegate;
    }

    /**
     * 设置ZegoAudioPrepDelegate2回调
     *
     * @param delegate 设置ZegoAudioPrepDelegate2回调
     */
    @Override
    public void setAudioPrepDelegate2(ZegoAudioPrepDelegate2 delegate) {
        mAudioLivePrepDelegate2 = delegate;
    }

    /**
     * 设置ZegoAudioAVEngineDelegate回调
     *
     * @param delegate 设置ZegoAudioAVEngineDelegate回调
     */
    @Override
    public void setAudioAVEngineDelegate(ZegoAudioAVEngineDelegate delegate) {
        mAudioAVEngineDelegate = delegate;
    }

    /**
     * 重启推流
     *
     * @return true：操作成功/ false：操作失败
     */
    @Override
    public boolean restartPublishStream() {
        // Refuses when the last publish state is classed by ZegoError as a not-logged-in,
        // forbidden or denied error; then, as in startPublish, refuses when playStreamSet already
        // fills the maximum play channel count. It works in both publish modes.
        if (!isAllowedRestartPublish(currentPublishStateCode)) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] has publish, can't restartPublishStream currentPublishStateCode: %d", currentPublishStateCode);
            return false;
        }
        int maxChannelCount = com.zego.zegoliveroom.ZegoLiveRoom.getMaxPlayChannelCount();
        if (playStreamSet.size() >= maxChannelCount) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] out of max channel count, can't restartPublishStream");
            return false;
        }

        ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] restartPublishStream : %s", publishStreamId);

        // 重启之前停止推流
        mZegoLiveRoom.stopPublishing();
        return _startPublish();
    }

    /**
     * 重启拉流
     *
     * @param streamId 流ID
     * @return true：操作成功/ false：操作失败
     */
    @Override
    public boolean restartPlayStream(String streamId) {
        // Only streams recorded as failed can be restarted; the entry stays in failedPlayStreamSet
        // until a later play state update reports 0 or a non-restartable code.
        if (!isStreamPlayFailed(streamId)) {
            ZegoLiveRoom._logPrint("Jni_zegoaudioroom_sdk] streamId : %s not in failedPlayStreamSet, can't restartPlayStream", streamId);
            return false;
        }

        ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] restartPlayStream : %s", streamId);
        return mZegoLiveRoom.startPlayingStream(streamId, null);
    }

    /**
     * 推流
     * 开启manualPublish后推流（会手动推本地mic音频流）
     *
     * @return true: 成功 / false: 失败
     */
    @Override
    public boolean startPublish() {
        // Guards run in order: manual mode must be on, no publish may be active (publishStreamId
        // null) and playStreamSet must be below the channel limit; the first failing guard returns
        // false.
        if (!manualPublish) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] manual publish is false, can't publish stream");
            return false;
        }

        // 如果已经在推，需要先停止已经在推的流；如果拉流通道已满，也不能推流
        if (publishStreamId != null) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] is already publish, can't publish stream");
            return false;
        }

        int maxChannelCount = com.zego.zegoliveroom.ZegoLiveRoom.getMaxPlayChannelCount();
        if (playStreamSet.size() >= maxChannelCount) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] out of max channel count, can't publish stream");
            return false;
        }

        return this._startPublish();
    }

    /**
     * 推流
     * 开启manualPublish后推流（会手动推本地mic音频流）
     * 与 {@link #startPublish()} 接口的区别是：此接口可以指定流ID
     *
     * @param streamId 流ID
     * @return true: 成功 / false: 失败
     */
    @Override
    public boolean startPublish(String streamId) {

        // Checked before the mode guard, so an empty ID is rejected even in automatic mode; the
        // remaining guards match the no-argument overload.
        if (streamId == null || streamId.isEmpty()) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] streamId is empty, can't publish");
            return false;
        }

        if (!manualPublish) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] manual publish is false, can't publish stream");
            return false;
        }
        // 如果已经在推，需要先停止已经在推的流；如果拉流通道已满，也不能推流
        if (publishStreamId != null) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] is already publish, can't publish stream");
            return false;
        }

        int maxChannelCount = com.zego.zegoliveroom.ZegoLiveRoom.getMaxPlayChannelCount();
        if (playStreamSet.size() >= maxChannelCount) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] out of max channel count, can't publish stream");
            return false;
        }

        return this._startPublish(streamId);
    }

    /**
     * 开启manualPublish后停止推流
     *
     * @return true: 成功 / false: 失败
     */
    @Override
    public boolean stopPublish() {
        // Both guards must pass: manual mode on and a publish in progress; otherwise false is
        // returned and no engine call is made.
        if (!manualPublish) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] manual publish is false, can't stop publish stream");
            return false;
        }

        if (publishStreamId == null) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] streamId is is null, can't stop publish stream");
            return false;
        }

        return _stopPublish();
    }

    /**
     * 启用/关闭麦克风设备
     *
     * @param enable true：启用/ false：禁用
     * @return true：设置成功/ false：设置失败
     */
    @Override
    public boolean enableMicDevice(boolean enable) {
        return mZegoLiveRoom.enableMicDevice(enable);
    }

    /**
     * 此函数将用户自定义数据发送给指定用户/多个用户
     *
     * @param toUserList 用户列表，{@link ZegoUser}
     * @param content    消息内容
     * @param callback   发送回调
     * @return true：调用成功/ false：调用失败
     */
    @Override
    public boolean sendCustomCommand(ZegoUser[] toUserList, String content, ZegoCustomCommandDelegate callback) {
        return mZegoLiveRoom.sendCustomCommand(toUserList, content, callback);
    }

    /**
     * 此函数将用户自定义数据发送给内房间所有用户
     *
     * @param category       消息类别
     * @param type           消息类型
     * @param content        消息内容
     * @param callback 发送回调
     * @return true: 成功 / false: 失败
     */
    @Override
    public boolean sendRoomMessage(int category, int type, String content, ZegoRoomMessageDelegate callback) {
        return mZegoLiveRoom.sendRoomMessage(category, type, content, callback);
    }

    /**
     * 设置音频声道数
     *
     * @param channelCount 音频声道数（单声道：1/ 双声道：2 ）
     */
    @Override
    public void setAudioChannelCount(int channelCount) {
        mZegoLiveRoom.setAudioChannelCount(channelCount);
    }

    /**
     * 更新流的附加信息
     *
     * @param extraInfo 信息内容
     */
    public boolean updateStreamExtraInfo(String extraInfo) {
        // Null and empty text are both normalized to "", so the engine never receives null extra
        // info.
        if (TextUtils.isEmpty(extraInfo)) {
            extraInfo = "";
        }
        return mZegoLiveRoom.updateStreamExtraInfo(extraInfo);
    }

    /**
     * 恢复音频模块
     */
    @Override
    public void resumeAudioModule() {
        mZegoLiveRoom.resumeModule(12);
    }

    /**
     * 恢复指定模块
     *
     * @param moduleType 模块类型
     */
    @Override
    public void resumeModule(int moduleType) {
        mZegoLiveRoom.resumeModule(moduleType);
    }

    /**
     * 设置延迟模式
     *
     * @param mode 延迟模式
     */
    @Override
    public void setLatencyMode(int mode) {
        mZegoLiveRoom.setLatencyMode(mode);
    }

    /**
     * 设置是否接收用户状态更新
     *
     * @param userStateUpdate true：接收/ false：不接收
     */
    @Override
    public void setUserStateUpdate(boolean userStateUpdate) {
        // The first argument is always passed as true; only the user-state flag comes from the
        // caller.
        mZegoLiveRoom.setRoomConfig(true, userStateUpdate);
    }

    /**
     * 停止拉流
     * 开启manualPlay后停止拉流
     *
     * @param streamId 流ID
     * @return true: 成功 / false: 失败
     */
    @Override
    public boolean stopPlay(String streamId) {
        // Manual mode only; the stream is dropped from both maps, but the engine stop is called
        // only if it was being played, and true is returned even for an unknown stream ID.
        if (!manualPlay) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] manual play is false, can't stop play stream");
            return false;
        }

        if (streamId == null || streamId.isEmpty()) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] streamId is empty");
            return false;
        }

        if (failedPlayStreamSet.containsKey(streamId)) {
            failedPlayStreamSet.remove(streamId);
        }

        if (playStreamSet.containsKey(streamId)) {
            playStreamSet.remove(streamId);

            mZegoLiveRoom.stopPlayingStream(streamId);
        }

        return true;
    }

    /**
     * 拉流
     * 开启manualPlay后拉流
     *
     * @param streamId 流ID
     * @return true: 成功 / false: 失败
     */
    @Override
    public boolean startPlay(String streamId) {
        if (!manualPlay) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] manual play is false, can't stop play stream");
            return false;
        }

        if (streamId == null || streamId.isEmpty()) {
            ZegoLiveRoom._logPrint("[Jni_zegoaudioroom_sdk] streamId is empty, can't play");
            return false;
        }

        // A stream not yet tracked is entered with only its ID; when the room later reports that
        // stream, HandleAddedStream's manual branch replaces the entry with the full user and
        // extra info.
        if (!playStreamSet.containsKey(streamId)) {
            ZegoAudioStream audioStream = new ZegoAudioStream();
            audioStream.setStreamId(streamId);
            playStreamSet.put(streamId, audioStream);
        }

        // The engine play is requested even if the stream was already tracked, so a repeated call
        // asks for playback again.
        return mZegoLiveRoom.startPlayingStream(streamId, null);
    }

    /**
     * 开启/关闭语音活动检测（VAD）
     *
     * @param enable true：开启/ false：关闭
     */
    @Override
    public void enableVAD(boolean enable) {
        mZegoLiveRoom.enableVAD(enable);
    }

    /**
     * 发送房间消息,该函数将用户自定义数据发送给内房间所有用户
     *
     * @param category     消息类别
     * @param type         消息类型
     * @param priority     消息优先级
     * @param content      消息内容
     * @param sendCallback 发送回调
     * @return true: 成功 / false: 失败
     */
    @Override
    public boolean sendRoomMessage(int category, int type, int priority, String content, ZegoRoomMessageDelegate sendCallback) {
        return mZegoLiveRoom.sendRoomMessage(category, type, priority, content, sendCallback);
    }

    /**
     * 发送大房间消息
     *
     * @param category     消息类别
     * @param type         消息类型
     * @param content      消息内容
     * @param sendCallback 发送回调
     * @return true: 成功 / false: 失败
     */
    @Override
    public boolean sendBigRoomMessage(int category, int type, String content, ZegoBigRoomMessageDelegate sendCallback) {
        return mZegoLiveRoom.sendBigRoomMessage(category, type, content, sendCallback);
    }

    /**
     * 使能选择性录音
     *
     * @param config 录制的配置
     * @return true：开启成功/ false：开启失败
     */
    @Override
    public boolean enableSelectedAudioRecord(ZegoAudioRecordConfig config) {
        return mZegoLiveRoom.enableSelectedAudioRecord(config);
    }

    /**
     * 获取推流成功后的当前麦克风音量
     *
     * @return 当前麦克风音量
     */
    @Override
    public float getCaptureSoundLevel() {
        return mZegoLiveRoom.getCaptureSoundLevel();
    }

    /**
     * 获取当前拉流后各个流对应的音量
     *
     * @param streamId 流ID
     * @return 流的音量
     */
    @Override
    public float getSoundLevelOfStream(String streamId) {
        return mZegoLiveRoom.getSoundLevelOfStream(streamId);
    }

    /**
     * Stream changes reported after login pass updateUI false, so the add notifications run
     * synchronously on the engine's callback thread rather than on the main thread.
     */
    private void onStreamAdd(ZegoStreamInfo[] streamArray) {
        HandleAddedStream(streamArray, false);
    }

    private void onStreamDelete(ZegoStreamInfo[] streamArray) {
        HandleDeletedStream(streamArray);
    }

    /**
     * Every callback either forwards to an application delegate after a null check, filters first
     * by room or tracked stream, or has an empty body (video, reconnect and join-live events); the
     * two onAudioPrep overloads serve the old and new audio preprocessing interfaces.
     */
    private class DelegateImpl implements IZegoRoomCallback, IZegoLivePublisherCallback,
            IZegoLivePublisherExCallback, IZegoLivePlayerCallback,
            IZegoLiveEventCallback, IZegoDeviceEventCallback,
            IZegoAudioRecordCallback2, IZegoAudioPrepCallback,
            IZegoAudioPrepCallback2, IZegoAVEngineCallback, IZegoIMCallback {

        @Override
        public void onDisconnect(int errorCode, String roomId) {
            // TextUtils.equals treats two nulls as equal and a null against a value as different,
            // so disconnects for any other room are ignored.
            if (!TextUtils.equals(roomId, ZegoAudioRoom.this.roomId)) {
                return;
            }

            // Only the tracking maps are cleared; publishStreamId and currentPublishStateCode are
            // kept, and no engine stop calls are made for the streams.
            playStreamSet.clear();
            failedPlayStreamSet.clear();

            if (mAudioRoomDelegate != null) {
                mAudioRoomDelegate.onDisconnect(errorCode, ZegoAudioRoom.this.roomId);
            }
        }

        @Override
        public void onKickOut(int errorCode, String roomId, String customReason) {
            if (!TextUtils.equals(roomId, ZegoAudioRoom.this.roomId)) {
                return;
            }

            if (mAudioRoomDelegate != null) {
                mAudioRoomDelegate.onKickOut(errorCode, ZegoAudioRoom.this.roomId, customReason);
            }
        }

        @Override
        public void onReconnect(int errorCode, String roomId) {
        }

        @Override
        public void onTempBroken(int errorCode, String roomId) {

        }

        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId) {
            if (!TextUtils.equals(roomId, ZegoAudioRoom.this.roomId)) {
                return;
            }

            // Type 2001 routes the list to the add path; every other type is handled as a
            // deletion.
            if (type == 2001) {
                onStreamAdd(streamList);
            } else {
                onStreamDelete(streamList);
            }
        }

        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomId) {
            // Unlike stream updates, this event is not filtered by room; each ZegoStreamInfo is
            // copied field by field into a ZegoAudioStream at the same index before forwarding.
            if (mAudioRoomDelegate != null) {
                ZegoAudioStream[] audioStreamList = new ZegoAudioStream[streamList.length];
                for (int i = 0; i < streamList.length; i++) {
                    ZegoAudioStream audioStream = new ZegoAudioStream();
                    audioStream.setExtraInfo(streamList[i].extraInfo);
                    audioStream.setStreamId(streamList[i].streamID);
                    audioStream.setUserId(streamList[i].userID);
                    audioStream.setUserName(streamList[i].userName);

                    audioStreamList[i] = audioStream;
                }

                mAudioRoomDelegate.onStreamExtraInfoUpdated(audioStreamList, roomId);
            }
        }

        @Override
        public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messageList) {
            if (mAudioRoomDelegate != null) {
                mAudioRoomDelegate.onRecvRoomMessage(roomID, messageList);
            }
        }

        @Override
        public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {
            if (mAudioRoomDelegate != null) {
                mAudioRoomDelegate.onRecvCustomCommand(userID, userName, content, roomID);
            }
        }

        @Override
        public void onUserUpdate(ZegoUserState[] userList, int updateType) {
            if (mAudioRoomDelegate != null) {
                mAudioRoomDelegate.onUserUpdate(userList, updateType);
            }
        }

        @Override
        public void onUpdateOnlineCount(String roomID, int onlineCount) {
            if (mAudioRoomDelegate != null) {
                mAudioRoomDelegate.onUpdateOnlineCount(roomID, onlineCount);
            }
        }

        @Override
        public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messageList) {
            if (mAudioRoomDelegate != null) {
                mAudioRoomDelegate.onRecvBigRoomMessage(roomId, messageList);
            }
        }

        @Override
        public void onLiveEvent(int eventType, HashMap<String, String> param) {
            if (mAudioLiveEventDelegate != null) {
                // Event codes that ZegoAudioLiveEvent.parse returns null for are dropped and never
                // reach the delegate.
                ZegoAudioLiveEvent event = ZegoAudioLiveEvent.parse(eventType);
                if (event != null) {
                    mAudioLiveEventDelegate.onAudioLiveEvent(event, param);
                }
            }
        }

        @Override
        public void onDeviceError(String errorInfo, int deviceType) {
            if (mAudioDeviceEventDelegate != null) {
                mAudioDeviceEventDelegate.onAudioDevice(errorInfo, deviceType);
            }
        }


        @Override
        public void onPlayStateUpdate(int stateCode, String streamId) {
            // Play events for streams not in playStreamSet, such as ones started directly on the
            // engine, are ignored.
            if (!playStreamSet.containsKey(streamId)) {
                return;
            }

            // State 0 or a non-restartable error removes the stream from the failed set, and a
            // nonzero restartable code adds it; for example, a code that none of the four
            // ZegoError checks matches makes the stream eligible for restartPlayStream.
            if (stateCode != 0 && isAllowedRestartPlay(stateCode)) {
                failedPlayStreamSet.put(streamId, true);
            } else if (failedPlayStreamSet.containsKey(streamId)) {
                failedPlayStreamSet.remove(streamId);
            }

            // The delegate receives the tracked ZegoAudioStream object, which carries user info
            // when the room reported the stream, not just the ID.
            ZegoAudioStream audioStream = playStreamSet.get(streamId);
            if (mAudioLivePlayerDelegate != null) {
                mAudioLivePlayerDelegate.onPlayStateUpdate(stateCode, audioStream);

            }
        }

        @Override
        public void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> info) {
            // Only the current publish is reported; once publishStreamId is null, updates for any
            // non-null stream ID are dropped.
            if (!TextUtils.equals(publishStreamId, streamId)) {
                return;
            }
            // Stored before forwarding so that a restartPublishStream call made from inside the
            // delegate already sees this code.
            currentPublishStateCode = stateCode;
            if (mAudioLivePublisherDelegate != null) {
                mAudioLivePublisherDelegate.onPublishStateUpdate(stateCode, streamId, info);
            }
        }

        @Override
        public void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {
            // ignore
        }

        @Override
        public void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality quality) {
            // Quality reports for any stream other than the current publish are dropped.
            if (TextUtils.equals(ZegoAudioRoom.this.publishStreamId, streamId)) {
                if (mAudioLivePublisherDelegate != null) {
                    mAudioLivePublisherDelegate.onPublishQualityUpdate(streamId, quality);
                }
            }
        }

        @Override
        public void onCaptureVideoSizeChangedTo(int width, int height) {
            //ignore
        }

        @Override
        public void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> info) {
            // ignore
        }

        @Override
        public void onCaptureVideoFirstFrame() {
            // ignore
        }

        @Override
        public void onCaptureAudioFirstFrame() {

        }

        @Override
        public void onInviteJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {

        }

        @Override
        public void onRecvEndJoinLiveCommand(String fromUserId, String fromUserName, String roomId) {
            //ignore
        }

        @Override
        public void onRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] streamRelayCDNInfo, String streamId) {
            // Forwarded without a stream filter, unlike publish state and quality.
            if (mAudioLivePublisherExDelegate != null) {
                mAudioLivePublisherExDelegate.onRelayCDNStateUpdate(streamRelayCDNInfo, streamId);
            }
        }

        @Override
        public void onAudioPrep(ByteBuffer data, int dataLength, int frequency, int channel, ByteBuffer outPCMData) {
            // The application fills outPCMData in place; with no delegate set, the buffer is left
            // untouched.
            if (mAudioLivePrepareDelegate != null) {
                mAudioLivePrepareDelegate.onAudioPrepared(data, dataLength, frequency, channel, outPCMData);
            }
        }

        @Override
        public void onAudioRecordCallback(byte[] data, int length, int sampleRate, int channel, int index) {
            if (mAudioLiveRecordDelegate != null) {
                mAudioLiveRecordDelegate.onAudioRecord(data, length, sampleRate, channel, index);
            }
        }

        @Override
        public AuxData onAuxCallback(int expectedLength) {
            // The engine gets a new AuxData carrying only channelCount, sampleRate and dataBuf;
            // the buffer reference is shared with the application's object, not copied. Null is
            // returned when no delegate is set or the delegate returns null.
            if (mAudioLivePublisherDelegate != null) {
                AuxData auxData = mAudioLivePublisherDelegate.onAuxCallback(expectedLength);
                if (auxData != null) {
                    AuxData auxDataEx = new AuxData();
                    auxDataEx.channelCount = auxData.channelCount;
                    auxDataEx.sampleRate = auxData.sampleRate;

                    auxDataEx.dataBuf = auxData.dataBuf;
                    return auxDataEx;
                }
            }
            return null;
        }

        @Override
        public ZegoAudioFrame onAudioPrep(ZegoAudioFrame frame) {
            if (mAudioLivePrepDelegate2 != null) {
                // The frame returned by the application goes straight back to the engine; with no
                // delegate set, null is returned.
                return mAudioLivePrepDelegate2.onAudioPrep(frame);
            }
            return null;
        }

        @Override
        public void onAVEngineStart() {
            if (mAudioAVEngineDelegate != null) {
                mAudioAVEngineDelegate.onAVEngineStart();
            }
        }

        @Override
        public void onAVEngineStop() {
            if (mAudioAVEngineDelegate != null) {
                mAudioAVEngineDelegate.onAVEngineStop();
            }
        }

        @Override
        public void onVideoSizeChangedTo(String streamID, int width, int height) {

        }

        @Override
        public void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality quality) {
            // Quality is forwarded only for streams in playStreamSet.
            if (playStreamSet.containsKey(streamId)) {
                if (mAudioLivePlayerDelegate != null) {
                    mAudioLivePlayerDelegate.onPlayQualityUpdate(streamId, quality);
                }
            }
        }

    }

    /**
     * In automatic play mode a new stream ID is added and played, while an ID already tracked is
     * neither replaced nor played again. In manual mode only IDs already tracked through startPlay
     * have their entry refreshed with full info. Every stream in the list is reported to the room
     * delegate in both modes.
     */
    private void HandleAddedStream(ZegoStreamInfo[] streamList, boolean updateUI) {
        for (ZegoStreamInfo info : streamList) {
            // 对于已经在播放的音频流，不能重复添加
            String streamID = info.streamID;
            ZegoAudioStream audioStream = createAudioStream(info);

            if (!manualPlay) {
                if (!playStreamSet.containsKey(streamID)) {
                    playStreamSet.put(streamID, audioStream);
                    mZegoLiveRoom.startPlayingStream(streamID, null);
                }
            } else {
                if (playStreamSet.containsKey(streamID)) {
                    playStreamSet.put(streamID, audioStream);
                }
            }

            notifyStreamUpdate(ZegoAudioStreamType.ZEGO_AUDIO_STREAM_ADD, audioStream, updateUI);
        }
    }

    /**
     * In automatic mode the stream is stopped and removed from both maps; in manual mode the
     * tracking is left alone, so the application must call stopPlay. The room delegate is notified
     * either way.
     */
    private void HandleDeletedStream(ZegoStreamInfo[] streamList) {
        for (ZegoStreamInfo info : streamList) {
            String streamID = info.streamID;
            ZegoAudioStream audioStream = createAudioStream(info);

            if (!manualPlay) {
                if (playStreamSet.containsKey(streamID)) {
                    mZegoLiveRoom.stopPlayingStream(streamID);
                    playStreamSet.remove(streamID);
                }

                if (failedPlayStreamSet.containsKey(streamID)) {
                    failedPlayStreamSet.remove(streamID);
                }
            }

            // Deletions are always delivered synchronously on the callback thread, never posted
            // through notifyStreamUpdate.
            if (mAudioRoomDelegate != null) {
                mAudioRoomDelegate.onStreamUpdate(ZegoAudioStreamType.ZEGO_AUDIO_STREAM_DELETE, audioStream);
            }
        }
    }

    private boolean _startPublish() {
        // Seconds since the epoch, so the ID has the form "s-<userId>-<seconds>"; for example,
        // user "u1" at second 1000 yields "s-u1-1000", and two calls within the same second
        // produce the same ID.
        long timeNumber = System.currentTimeMillis() / 1000;
        String streamId = String.format("s-%s-%d", AbstractAudioRoom.currentUserId, timeNumber);
        return _startPublish(streamId);
    }

    private boolean _startPublish(String streamId) {
        // Recorded before the engine call and kept whatever startPublishing returns, so publish
        // callbacks for this ID pass the filter from the start.
        publishStreamId = streamId;
        String title = String.format("publish-%s", publishStreamId);

        // The camera is turned off on every publish so only audio is sent; the title is "publish-"
        // followed by the stream ID, and the flag argument is fixed at 0.
        mZegoLiveRoom.enableCamera(false);
        return mZegoLiveRoom.startPublishing(publishStreamId, title, 0);
    }

    private boolean _stopPublish() {
        // The ID is cleared before the engine stop, so publish callbacks that arrive during
        // shutdown are already filtered out; with nothing published, false is returned and no
        // engine call is made.
        if (publishStreamId != null) {
            publishStreamId = null;
            return mZegoLiveRoom.stopPublishing();
        }

        return false;
    }

    private ZegoAudioStream createAudioStream(ZegoStreamInfo info) {
        ZegoAudioStream audioStream = new ZegoAudioStream(info.streamID, info.userID, info.userName, info.extraInfo);
        return audioStream;
    }

    /**
     * A play state can be restarted only if it is none of the not-logged-in, stream-missing,
     * forbidden or denied errors; the chained && stops at the first check that fails.
     */
    private boolean isAllowedRestartPlay(int stateCode) {
        boolean isOk = !ZegoError.isNotLoginError(stateCode);
        boolean isOk2 = isOk && !ZegoError.isPlayStreamNotExistError(stateCode);
        boolean isOk3 = isOk2 && !ZegoError.isPlayForbidError(stateCode);
        boolean isOk4 = isOk3 && !ZegoError.isPlayDeniedError(stateCode);

        return isOk4;
    }


    /**
     * Same pattern for publishing with three checks: not logged in, forbidden or denied; a
     * stream-missing check does not apply to publishing.
     */
    private boolean isAllowedRestartPublish(int stateCode) {
        boolean isOk = !ZegoError.isNotLoginError(stateCode);
        boolean isOk2 = isOk && !ZegoError.isPublishForbidError(stateCode);
        boolean isOk3 = isOk2 && !ZegoError.isPublishDeniedError(stateCode);

        return isOk3;
    }

    private boolean isStreamPlayFailed(String streamId) {
        // Empty IDs and an empty failed set return false before the lookup.
        if (TextUtils.isEmpty(streamId) || failedPlayStreamSet.size() == 0) {
            return false;
        }

        return failedPlayStreamSet.containsKey(streamId);
    }


    private void notifyStreamUpdate(final ZegoAudioStreamType type, final ZegoAudioStream audioStream, boolean isAsync) {
        // The delegate is captured into a final local when the update is queued, so a posted
        // runnable still calls the delegate that was set at that moment even if unInit or a setter
        // changes the field before it runs.
        final ZegoAudioRoomDelegate audioRoomDelegate = mAudioRoomDelegate;
        if (audioRoomDelegate != null) {
            if (isAsync) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (audioRoomDelegate != null) {
                            audioRoomDelegate.onStreamUpdate(type, audioStream);
                        }
                    }
                });
            } else {
                audioRoomDelegate.onStreamUpdate(type, audioStream);
            }
        }
    }
}
