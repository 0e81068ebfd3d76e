// Stand-in for the Zego Express SDK engine (not served): no audio or video leaves the device. It keeps
// the state it is given (streams published and played, camera, mic, extra info) and reports each change
// to the event handlers on the main thread, as the SDK does once the server answers: joining a room,
// publishing and playing succeed at once, and a local recording writes its file and reports its progress every second.
// When a stand-in server stands behind it (standin.net.StandInService), the rooms are the server's: the streams
// this user publishes are published there, those played are played there, and while a room is joined the streams
// others publish in it are reported as they start (onRoomStreamUpdate ADD), stop (DELETE) or change their extra info.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import standin.net.StandInService;

import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

public class ZegoExpressEngine {

    private static ZegoExpressEngine engine;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IZegoEventHandler eventHandler;
    private IZegoDataRecordEventHandler dataRecordEventHandler;

    private String publishingStreamId;
    private volatile String loggedInRoom;
    private volatile ZegoUser loggedInUser;
    /** The streams others publish in the joined room, as last reported, by stream id. */
    private final Map<String, ZegoStream> reported = new LinkedHashMap<>();
    private Thread roomFollower;
    private final Set<String> playingStreams = new HashSet<>();
    private String streamExtraInfo;
    private boolean cameraEnabled = true;
    private boolean frontCamera = true;
    private boolean microphoneMuted;
    private boolean aecEnabled;
    private boolean agcEnabled;
    private int beautifyFeatures;
    private ZegoBeautifyOption beautifyOption = new ZegoBeautifyOption();
    private ZegoVideoConfig videoConfig = new ZegoVideoConfig();
    private ZegoVideoFlipMode captureFlipMode = ZegoVideoFlipMode.NONE;
    private ZegoCanvas previewCanvas;
    private boolean audioDataCallbackEnabled;
    private int soundLevelInterval;

    private ZegoDataRecordConfig recordConfig;
    private long recordStartTime;
    private final Runnable recordProgress = new Runnable() {
        @Override
        public void run() {
            if (recordConfig == null) {
                return;
            }
            ZegoDataRecordProgress progress = new ZegoDataRecordProgress();
            progress.duration = System.currentTimeMillis() - recordStartTime;
            // The record file is left empty, so this size stays 0 unless something else writes to
            // the file; with the SDK it grows as captured media is written.
            progress.currentFileSize = new File(recordConfig.filePath).length();
            if (dataRecordEventHandler != null) {
                dataRecordEventHandler.onCapturedDataRecordProgressUpdate(progress, recordConfig, ZegoPublishChannel.MAIN);
            }
            if (recordConfig != null) {
                handler.postDelayed(this, 1000);
            }
        }
    };
    private final Runnable soundLevel = new Runnable() {
        @Override
        public void run() {
            if (soundLevelInterval <= 0) {
                return;
            }
            if (eventHandler != null) {
                // Only 0 or 1 is reported (1 while a stream is published and the microphone is not
                // muted), unlike the SDK, whose captured sound level ranges from 0 to 100 and
                // follows the actual audio.
                eventHandler.onCapturedSoundLevelUpdate(microphoneMuted || publishingStreamId == null ? 0f : 1f);
            }
            handler.postDelayed(this, soundLevelInterval);
        }
    };

    /**
     * The one engine of the process; it is made on first use.
     */
    public static synchronized ZegoExpressEngine getEngine() {
        // The engine is made here on the first call, unlike the SDK, whose getEngine returns null
        // until createEngine has made one.
        if (engine == null) {
            engine = new ZegoExpressEngine();
        }
        return engine;
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setDataRecordEventHandler(IZegoDataRecordEventHandler eventHandler) {
        this.dataRecordEventHandler = eventHandler;
    }

    public void startPublishingStream(final String streamID) {
        publishingStreamId = streamID;
        announcePublish();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null && streamID.equals(publishingStreamId)) {
                    eventHandler.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, null);
                }
            }
        });
    }

    public void stopPublishingStream() {
        final String streamID = publishingStreamId;
        publishingStreamId = null;
        if (streamID != null) {
            Map<String, String> form = new HashMap<>();
            form.put("stream_id", streamID);
            inBackground("/zego/unpublish", form);
        }
        if (streamID != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventHandler != null) {
                        eventHandler.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, null);
                    }
                }
            });
        }
    }

    public void setStreamExtraInfo(String extraInfo, final IZegoPublisherSetStreamExtraInfoCallback callback) {
        this.streamExtraInfo = extraInfo;
        announcePublish();
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onPublisherSetStreamExtraInfoResult(0);
                }
            });
        }
    }

    /**
     * Joins a room: the state goes CONNECTING, then CONNECTED (there is no server to refuse it).
     */
    public void loginRoom(final String roomID, final ZegoUser user) {
        loggedInRoom = roomID;
        loggedInUser = user;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null && roomID.equals(loggedInRoom)) {
                    eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, null);
                    eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, null);
                }
            }
        });
        if (!StandInService.available()) {
            return;
        }
        synchronized (reported) {
            reported.clear();
            if (roomFollower == null) {
                roomFollower = new Thread(this::followRoom, "zego-room-streams");
                roomFollower.setDaemon(true);
                roomFollower.start();
            }
        }
    }

    /**
     * While a room is joined, fetches its streams from the server every 300 ms and reports what others publish there
     * that changed since the last report: a stream added (ADD), gone (DELETE), or with new extra info.
     */
    private void followRoom() {
        while (true) {
            final String roomID = loggedInRoom;
            ZegoUser user = loggedInUser;
            JsonElement data = null;
            if (roomID != null) {
                Map<String, String> query = new HashMap<>();
                query.put("room_id", roomID);
                data = StandInService.get("/zego/room_streams", query);
            }
            synchronized (reported) {
                if (data != null && roomID.equals(loggedInRoom)) {
                    Map<String, ZegoStream> now = new LinkedHashMap<>();
                    for (JsonElement e : data.getAsJsonObject().getAsJsonArray("list")) {
                        JsonObject o = e.getAsJsonObject();
                        String userId = o.get("user_id").getAsString();
                        if (user == null || !userId.equals(user.userID)) {
                            now.put(o.get("stream_id").getAsString(), new ZegoStream(new ZegoUser(userId, o.get("user_name").getAsString()),
                                    o.get("stream_id").getAsString(), o.get("extra_info").getAsString()));
                        }
                    }
                    final ArrayList<ZegoStream> added = new ArrayList<>();
                    final ArrayList<ZegoStream> changed = new ArrayList<>();
                    final ArrayList<ZegoStream> deleted = new ArrayList<>(reported.values());
                    for (ZegoStream s : now.values()) {
                        ZegoStream was = reported.get(s.streamID);
                        if (was == null) {
                            added.add(s);
                        } else if (!was.extraInfo.equals(s.extraInfo)) {
                            changed.add(s);
                        }
                    }
                    deleted.removeIf(s -> now.containsKey(s.streamID));
                    reported.clear();
                    reported.putAll(now);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (eventHandler == null || !roomID.equals(loggedInRoom)) {
                                return;
                            }
                            if (!added.isEmpty()) {
                                eventHandler.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, added, new JSONObject());
                            }
                            if (!changed.isEmpty()) {
                                eventHandler.onRoomStreamExtraInfoUpdate(roomID, changed);
                            }
                            if (!deleted.isEmpty()) {
                                eventHandler.onRoomStreamUpdate(roomID, ZegoUpdateType.DELETE, deleted, new JSONObject());
                            }
                        }
                    });
                }
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Publishes (again, with its extra info) the stream this user publishes in the room, on the server. */
    private void announcePublish() {
        if (publishingStreamId == null || loggedInRoom == null || loggedInUser == null) {
            return;
        }
        Map<String, String> form = new HashMap<>();
        form.put("room_id", loggedInRoom);
        form.put("stream_id", publishingStreamId);
        form.put("user_id", loggedInUser.userID);
        form.put("user_name", loggedInUser.userName);
        form.put("extra_info", streamExtraInfo == null ? "" : streamExtraInfo);
        inBackground("/zego/publish", form);
    }

    /** Server calls go one after another, in the order made. */
    private static final ExecutorService SERVICE = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "zego-service");
            t.setDaemon(true);
            return t;
        }
    });

    private static void inBackground(final String path, final Map<String, String> form) {
        if (!StandInService.available()) {
            return;
        }
        SERVICE.execute(new Runnable() {
            @Override
            public void run() {
                StandInService.post(path, form);
            }
        });
    }

    public void logoutRoom(final String roomID) {
        if (roomID != null && roomID.equals(loggedInRoom)) {
            if (publishingStreamId != null) {
                // leaving the room ends what the user published in it
                Map<String, String> form = new HashMap<>();
                form.put("stream_id", publishingStreamId);
                inBackground("/zego/unpublish", form);
            }
            // and what he played there
            for (String streamID : playingStreams) {
                postStopPlay(streamID);
            }
            playingStreams.clear();
            loggedInRoom = null;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventHandler != null) {
                        eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, null);
                    }
                }
            });
        }
    }

    /**
     * The canvas is ignored and nothing is drawn, unlike the SDK, which renders the played
     * stream's video into the canvas view.
     */
    public void startPlayingStream(final String streamID, ZegoCanvas canvas) {
        playingStreams.add(streamID);
        if (loggedInUser != null) {
            Map<String, String> form = new HashMap<>();
            form.put("stream_id", streamID);
            form.put("user_id", loggedInUser.userID);
            inBackground("/zego/play", form);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null && playingStreams.contains(streamID)) {
                    eventHandler.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, null);
                    eventHandler.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, null);
                }
            }
        });
    }

    public void stopPlayingStream(final String streamID) {
        if (playingStreams.remove(streamID)) {
            if (loggedInUser != null) {
                postStopPlay(streamID);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventHandler != null) {
                        eventHandler.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, null);
                    }
                }
            });
        }
    }

    /** Tells the server the logged-in user no longer plays the stream. */
    private void postStopPlay(String streamID) {
        Map<String, String> form = new HashMap<>();
        form.put("stream_id", streamID);
        form.put("user_id", loggedInUser.userID);
        inBackground("/zego/stop_play", form);
    }

    public void startPreview(ZegoCanvas canvas) {
        // Only the canvas is kept; nothing is shown in it, unlike the SDK, which draws the local
        // camera preview there.
        this.previewCanvas = canvas;
    }

    /**
     * This setter and those below it, up to setBeautifyOption, only store their values; the SDK
     * applies them to its camera and microphone capture and encoding, while here the stored mute
     * only makes the reported sound level 0.
     */
    public void setVideoConfig(ZegoVideoConfig config) {
        if (config != null) {
            this.videoConfig = config;
        }
    }

    public void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode mode) {
        this.captureFlipMode = mode;
    }

    public void enableCamera(boolean enable) {
        this.cameraEnabled = enable;
    }

    public void useFrontCamera(boolean enable) {
        this.frontCamera = enable;
    }

    public void muteMicrophone(boolean mute) {
        this.microphoneMuted = mute;
    }

    public void enableAEC(boolean enable) {
        this.aecEnabled = enable;
    }

    public void enableAGC(boolean enable) {
        this.agcEnabled = enable;
    }

    public void enableBeautify(int featureBitmask) {
        this.beautifyFeatures = featureBitmask;
    }

    public void setBeautifyOption(ZegoBeautifyOption option) {
        if (option != null) {
            this.beautifyOption = option;
        }
    }

    /**
     * Only the flag is kept: callbackBitMask and param are ignored and no audio frames are ever
     * delivered, unlike the SDK, which passes the selected audio data to its audio data handler.
     */
    public void enableAudioDataCallback(boolean enable, int callbackBitMask, ZegoAudioFrameParam param) {
        this.audioDataCallbackEnabled = enable;
    }

    public void startSoundLevelMonitor(int millisecond) {
        handler.removeCallbacks(soundLevel);
        soundLevelInterval = Math.max(100, millisecond);
        handler.postDelayed(soundLevel, soundLevelInterval);
    }

    public void stopSoundLevelMonitor() {
        soundLevelInterval = 0;
        handler.removeCallbacks(soundLevel);
    }

    /**
     * Opens the record file (an empty file: nothing is captured here) and reports RECORDING, then
     * the progress every second until stopRecordingCapturedData.
     */
    public void startRecordingCapturedData(final ZegoDataRecordConfig config, final ZegoPublishChannel channel) {
        int errorCode = 0;
        try {
            File file = new File(config.filePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            new FileOutputStream(file).close();
        } catch (IOException | RuntimeException e) {
            errorCode = 1003001;
        }
        final int code = errorCode;
        recordConfig = code == 0 ? config : null;
        recordStartTime = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dataRecordEventHandler != null) {
                    dataRecordEventHandler.onCapturedDataRecordStateUpdate(code == 0 ? ZegoDataRecordState.RECORDING : ZegoDataRecordState.IDLE, code, config, channel);
                }
            }
        });
        if (code == 0) {
            handler.postDelayed(recordProgress, 1000);
        }
    }

    public void stopRecordingCapturedData(final ZegoPublishChannel channel) {
        final ZegoDataRecordConfig config = recordConfig;
        recordConfig = null;
        handler.removeCallbacks(recordProgress);
        if (config != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (dataRecordEventHandler != null) {
                        dataRecordEventHandler.onCapturedDataRecordStateUpdate(ZegoDataRecordState.SUCCESS, 0, config, channel);
                    }
                }
            });
        }
    }

    /**
     * There is no log server; the logs stay on the device.
     */
    public void uploadLog() {
    }
}
