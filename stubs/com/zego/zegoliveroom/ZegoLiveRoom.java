// Stand-in for the Zego live-room SDK (not served): no audio leaves the device. Rooms live in this
// process: a login always succeeds and lists the streams other members of the same room publish,
// publishing and playing start at once, and room messages and custom commands reach the other members
// of the room. Every callback is posted to the main thread, as the SDK posts its answers.
package com.zego.zegoliveroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zego.zegoaudioroom.callback.ZegoBigRoomMessageDelegate;
import com.zego.zegoaudioroom.callback.ZegoCustomCommandDelegate;
import com.zego.zegoaudioroom.callback.ZegoRoomMessageDelegate;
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
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUser;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.Map;
import java.util.Set;

public class ZegoLiveRoom {

    private static final String TAG = "ZegoLiveRoom";
    /** onStreamUpdated type for streams added to the room; 2002 is for deleted ones. */
    private static final int STREAM_ADDED = 2001;
    private static final int STREAM_DELETED = 2002;
    private static final int MAX_PLAY_CHANNEL_COUNT = 12;

    private static final Map<String, Room> ROOMS = new HashMap<>();
    private static final Set<String> PLAYING = new LinkedHashSet<>();
    private static String publishing;
    private static long messageSeq;
    private static boolean testEnv;
    private static boolean verbose;
    private static String userId;
    private static String userName;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private String customToken;
    private Room room;
    private String publishStreamId;
    private final Set<String> playing = new LinkedHashSet<>();

    private IZegoRoomCallback roomCallback;
    private IZegoLiveEventCallback liveEventCallback;
    private IZegoDeviceEventCallback deviceEventCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePublisherExCallback publisherExCallback;
    private IZegoAudioRecordCallback2 audioRecordCallback;
    private IZegoAudioPrepCallback audioPrepCallback;
    private IZegoAudioPrepCallback2 audioPrepCallback2;
    private IZegoAVEngineCallback avEngineCallback;
    private IZegoIMCallback imCallback;

    private boolean micEnabled = true;
    private boolean micDeviceEnabled = true;
    private boolean speakerEnabled = true;
    private boolean builtInSpeakerOn = true;
    private boolean cameraEnabled = true;
    private boolean loopbackEnabled;
    private boolean auxEnabled;
    private boolean auxMuted;
    private final Set<Integer> pausedModules = new LinkedHashSet<>();
    private final Map<String, Integer> streamVolumes = new HashMap<>();
    private int playVolume = 100;
    private int captureVolume = 100;
    private int loopbackVolume = 100;
    private int auxVolume = 100;
    private int audioBitrate;
    private int audioChannelCount = 1;
    private int latencyMode;
    private int aecMode;
    private boolean userStateUpdate;
    private ZegoAudioRecordConfig recordConfig;

    /** The members of one room and the streams they publish. */
    private static final class Room {
        final String id;
        final List<ZegoLiveRoom> members = new ArrayList<>();
        final Map<String, ZegoStreamInfo> streams = new LinkedHashMap<>();

        Room(String id) {
            this.id = id;
        }
    }

    public static void _logPrint(String format, Object... args) {
        if (verbose) {
            Log.d(TAG, String.format(format, args));
        }
    }

    public static int getMaxPlayChannelCount() {
        return MAX_PLAY_CHANNEL_COUNT;
    }

    public static void setTestEnv(boolean enable) {
        testEnv = enable;
    }

    public static void setVerbose(boolean enable) {
        verbose = enable;
    }

    public static boolean setUser(String id, String name) {
        userId = id;
        userName = name;
        return true;
    }

    /** The ids of the streams played in this process, for the sound-level monitor. */
    public static synchronized List<String> getPlayingStreamIds() {
        return new ArrayList<>(PLAYING);
    }

    public static synchronized String getPublishingStreamId() {
        return publishing;
    }

    public boolean initSDK(long appId, byte[] appSignature, Context context) {
        initialized = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (avEngineCallback != null) {
                    avEngineCallback.onAVEngineStart();
                }
            }
        });
        return true;
    }

    public boolean unInitSDK() {
        if (!initialized) {
            return false;
        }
        logoutRoom();
        initialized = false;
        final IZegoAVEngineCallback callback = avEngineCallback;
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onAVEngineStop();
                }
            });
        }
        return true;
    }

    public void setCustomToken(String customToken) {
        this.customToken = customToken;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        this.roomCallback = callback;
    }

    public void setZegoLiveEventCallback(IZegoLiveEventCallback callback) {
        this.liveEventCallback = callback;
    }

    public void setZegoDeviceEventCallback(IZegoDeviceEventCallback callback) {
        this.deviceEventCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        this.playerCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        this.publisherCallback = callback;
    }

    public void setZegoLivePublisherExCallback(IZegoLivePublisherExCallback callback) {
        this.publisherExCallback = callback;
    }

    public void setZegoAudioRecordCallback(IZegoAudioRecordCallback2 callback) {
        this.audioRecordCallback = callback;
    }

    public void setZegoAudioPrepCallback(IZegoAudioPrepCallback callback) {
        this.audioPrepCallback = callback;
    }

    public void setZegoAudioPrepCallback2(IZegoAudioPrepCallback2 callback) {
        this.audioPrepCallback2 = callback;
    }

    public void setZegoAVEngineCallback(IZegoAVEngineCallback callback) {
        this.avEngineCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        this.imCallback = callback;
    }

    /**
     * Joins the room (leaving any other first) and reports success with the streams the other
     * members publish; the other members are told a user came in.
     */
    public boolean loginRoom(String roomId, int role, final IZegoLoginCompletionCallback callback) {
        if (!initialized || roomId == null || roomId.isEmpty()) {
            return false;
        }
        if (room != null) {
            logoutRoom();
        }
        final ZegoStreamInfo[] streams;
        synchronized (ZegoLiveRoom.class) {
            Room r = ROOMS.get(roomId);
            if (r == null) {
                r = new Room(roomId);
                ROOMS.put(roomId, r);
            }
            r.members.add(this);
            room = r;
            streams = r.streams.values().toArray(new ZegoStreamInfo[0]);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoginCompletion(0, streams);
                }
            }
        });
        notifyUsers(1);
        return true;
    }

    public boolean logoutRoom() {
        if (room == null) {
            return false;
        }
        stopPublishing();
        for (String streamId : new ArrayList<>(playing)) {
            stopPlayingStream(streamId);
        }
        notifyUsers(2);
        synchronized (ZegoLiveRoom.class) {
            room.members.remove(this);
            if (room.members.isEmpty()) {
                ROOMS.remove(room.id);
            }
        }
        room = null;
        return true;
    }

    public boolean startPublishing(final String streamId, String title, int flag) {
        if (room == null || streamId == null) {
            return false;
        }
        final ZegoStreamInfo info = new ZegoStreamInfo();
        info.streamID = streamId;
        info.userID = userId;
        info.userName = userName;
        info.extraInfo = "";
        synchronized (ZegoLiveRoom.class) {
            room.streams.put(streamId, info);
            publishing = streamId;
        }
        publishStreamId = streamId;
        post(new Runnable() {
            @Override
            public void run() {
                if (publisherCallback != null) {
                    HashMap<String, Object> extra = new HashMap<>();
                    extra.put("streamID", streamId);
                    extra.put("rtmpList", new String[0]);
                    extra.put("hlsList", new String[0]);
                    extra.put("flvList", new String[0]);
                    publisherCallback.onPublishStateUpdate(0, streamId, extra);
                    publisherCallback.onCaptureAudioFirstFrame();
                }
            }
        });
        notifyStreams(STREAM_ADDED, info);
        return true;
    }

    public boolean stopPublishing() {
        if (publishStreamId == null) {
            return false;
        }
        ZegoStreamInfo info = null;
        synchronized (ZegoLiveRoom.class) {
            if (room != null) {
                info = room.streams.remove(publishStreamId);
            }
            if (publishStreamId.equals(publishing)) {
                publishing = null;
            }
        }
        publishStreamId = null;
        if (info != null) {
            notifyStreams(STREAM_DELETED, info);
        }
        return true;
    }

    public boolean updateStreamExtraInfo(String extraInfo) {
        if (room == null || publishStreamId == null) {
            return false;
        }
        final ZegoStreamInfo info;
        synchronized (ZegoLiveRoom.class) {
            info = room.streams.get(publishStreamId);
        }
        if (info == null) {
            return false;
        }
        info.extraInfo = extraInfo;
        toOthers(m -> m.roomCallback, (m, c) -> c.onStreamExtraInfoUpdated(new ZegoStreamInfo[]{info}, m.roomId()));
        return true;
    }

    public boolean startPlayingStream(final String streamId, Object view) {
        if (streamId == null) {
            return false;
        }
        // Any stream id is accepted and reported as playing, even one that no member publishes,
        // and even without a login. The SDK reports a failure for a stream that does not exist.
        playing.add(streamId);
        synchronized (ZegoLiveRoom.class) {
            PLAYING.add(streamId);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (playerCallback != null && playing.contains(streamId)) {
                    playerCallback.onPlayStateUpdate(0, streamId);
                }
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamId) {
        if (!playing.remove(streamId)) {
            return false;
        }
        synchronized (ZegoLiveRoom.class) {
            PLAYING.remove(streamId);
        }
        return true;
    }

    public boolean sendRoomMessage(int category, int type, String content, ZegoRoomMessageDelegate callback) {
        return sendRoomMessage(category, type, 2, content, callback);
    }

    public boolean sendRoomMessage(int category, int type, int priority, String content, final ZegoRoomMessageDelegate callback) {
        if (room == null) {
            return false;
        }
        final ZegoRoomMessage message = new ZegoRoomMessage();
        message.fromUserID = userId;
        message.fromUserName = userName;
        message.messageID = nextMessageId();
        message.content = content;
        message.messageCategory = category;
        message.messageType = type;
        message.messagePriority = priority;
        final String roomId = room.id;
        toOthers(m -> m.imCallback, (m, c) -> c.onRecvRoomMessage(roomId, new ZegoRoomMessage[]{message}));
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSendRoomMessage(0, roomId, message.messageID);
                }
            }
        });
        return true;
    }

    public boolean sendBigRoomMessage(int category, int type, String content, final ZegoBigRoomMessageDelegate callback) {
        if (room == null) {
            return false;
        }
        final ZegoBigRoomMessage message = new ZegoBigRoomMessage();
        message.fromUserID = userId;
        message.fromUserName = userName;
        message.messageID = String.valueOf(nextMessageId());
        message.content = content;
        message.messageCategory = category;
        message.messageType = type;
        final String roomId = room.id;
        toOthers(m -> m.imCallback, (m, c) -> c.onRecvBigRoomMessage(roomId, new ZegoBigRoomMessage[]{message}));
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSendBigRoomMessage(0, roomId, message.messageID);
                }
            }
        });
        return true;
    }

    /**
     * Delivers the command to the listed users that are in the room.
     */
    public boolean sendCustomCommand(ZegoUser[] toUserList, final String content, final ZegoCustomCommandDelegate callback) {
        if (room == null || toUserList == null || toUserList.length == 0) {
            return false;
        }
        final String roomId = room.id;
        // The command goes to every other member of the room. toUserList is only checked for being
        // non-empty. The SDK delivers a custom command only to the listed users.
        toOthers(m -> m.roomCallback, (m, c) -> c.onRecvCustomCommand(userId, userName, content, roomId));
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSendCustomCommand(0, roomId);
                }
            }
        });
        return true;
    }

    public boolean enableCamera(boolean enable) {
        cameraEnabled = enable;
        return true;
    }

    /**
     * This setter and the speaker, loopback, volume and aux setters below only record their value,
     * and nothing in this stub reads it. In the SDK they change what is captured and played.
     */
    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean enableMicDevice(boolean enable) {
        micDeviceEnabled = enable;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        speakerEnabled = enable;
        return true;
    }

    public boolean setBuiltInSpeakerOn(boolean enable) {
        builtInSpeakerOn = enable;
        return true;
    }

    /**
     * The body is empty, so this call has no effect here. The SDK uses traffic control to adapt
     * the stream to network conditions.
     */
    public void enableTrafficControl(int properties, boolean enable) {
    }

    /**
     * This method and enableAGC, enableNoiseSuppress, enableDTX and enableVAD ignore their
     * argument and return true. The SDK switches the named audio processing on or off.
     */
    public boolean enableAEC(boolean enable) {
        return true;
    }

    public boolean enableAECWhenHeadsetDetected(boolean enable) {
        return true;
    }

    public boolean enableAGC(boolean enable) {
        return true;
    }

    public boolean setAECMode(int mode) {
        aecMode = mode;
        return true;
    }

    public boolean enableNoiseSuppress(boolean enable) {
        return true;
    }

    public boolean enableDTX(boolean enable) {
        return true;
    }

    public boolean enableVAD(boolean enable) {
        return true;
    }

    public boolean setAudioBitrate(int bitrate) {
        audioBitrate = bitrate;
        return true;
    }

    public void setAudioChannelCount(int count) {
        audioChannelCount = count;
    }

    public void setLatencyMode(int mode) {
        latencyMode = mode;
    }

    public boolean setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
        this.userStateUpdate = userStateUpdate;
        return true;
    }

    public void pauseModule(int moduleType) {
        pausedModules.add(moduleType);
    }

    public void resumeModule(int moduleType) {
        pausedModules.remove(moduleType);
    }

    public boolean enableSelectedAudioRecord(int mask, int sampleRate) {
        ZegoAudioRecordConfig config = new ZegoAudioRecordConfig();
        config.mask = mask;
        config.sampleRate = sampleRate;
        return enableSelectedAudioRecord(config);
    }

    public boolean enableSelectedAudioRecord(ZegoAudioRecordConfig config) {
        recordConfig = config;
        return true;
    }

    public boolean enableLoopback(boolean enable) {
        loopbackEnabled = enable;
        return true;
    }

    public void setLoopbackVolume(int volume) {
        loopbackVolume = volume;
    }

    public boolean setPlayVolume(int volume) {
        playVolume = volume;
        return true;
    }

    public boolean setPlayVolume(int volume, String streamId) {
        streamVolumes.put(streamId, volume);
        return true;
    }

    public boolean enableAux(boolean enable) {
        auxEnabled = enable;
        return true;
    }

    public void setCaptureVolume(int volume) {
        captureVolume = volume;
    }

    public void setAuxVolume(int volume) {
        auxVolume = volume;
    }

    public boolean muteAux(boolean mute) {
        auxMuted = mute;
        return true;
    }

    /**
     * Only the band index is checked and no gain is applied. The SDK changes the level of that
     * equalizer band.
     */
    public boolean setAudioEqualizerGain(int bandIndex, float bandGain) {
        return bandIndex >= 0 && bandIndex < 10;
    }

    /** Nothing is captured, so the level is 0. */
    public float getCaptureSoundLevel() {
        return 0f;
    }

    public float getSoundLevelOfStream(String streamId) {
        return 0f;
    }

    private String roomId() {
        return room == null ? null : room.id;
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Hands an event to each other member's callback (the one picked), on that member's thread, when
     * the member has set it.
     */
    private <C> void toOthers(final Function<ZegoLiveRoom, C> callbackOf, final BiConsumer<ZegoLiveRoom, C> event) {
        for (final ZegoLiveRoom member : otherMembers()) {
            member.post(new Runnable() {
                @Override
                public void run() {
                    C callback = callbackOf.apply(member);
                    if (callback != null) {
                        event.accept(member, callback);
                    }
                }
            });
        }
    }

    private List<ZegoLiveRoom> otherMembers() {
        List<ZegoLiveRoom> others = new ArrayList<>();
        synchronized (ZegoLiveRoom.class) {
            if (room != null) {
                for (ZegoLiveRoom member : room.members) {
                    if (member != this) {
                        others.add(member);
                    }
                }
            }
        }
        return others;
    }

    private static synchronized long nextMessageId() {
        return ++messageSeq;
    }

    private void notifyStreams(final int type, final ZegoStreamInfo info) {
        toOthers(m -> m.roomCallback, (m, c) -> c.onStreamUpdated(type, new ZegoStreamInfo[]{info}, m.roomId()));
    }

    private void notifyUsers(final int updateFlag) {
        final ZegoUserState state = new ZegoUserState();
        state.userID = userId;
        state.userName = userName;
        state.updateFlag = updateFlag;
        final int count;
        synchronized (ZegoLiveRoom.class) {
            count = room.members.size() - (updateFlag == 2 ? 1 : 0);
        }
        final String roomId = room.id;
        toOthers(m -> m.imCallback, (m, c) -> {
            if (m.userStateUpdate) {
                c.onUserUpdate(new ZegoUserState[]{state}, 2);
            }
            c.onUpdateOnlineCount(roomId, count);
        });
    }
}
