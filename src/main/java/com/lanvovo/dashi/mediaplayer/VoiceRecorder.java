/*
 * Records audio into a file with one MediaRecorder and reports each stage to a per-target
 * RecordEvent emitter registered through subscribeResult. startRecording needs setRecorderConfig
 * first, and setContext too when the config gives no output directory; it builds and configures
 * the recorder on demand, prepares and starts it, and posts PREPARED then RECORDING. Stopping goes
 * through startPlayerProbe, which is reached from cancelRecording, probeDurationAsync or the
 * max-duration info callback: it releases the recorder, then opens the written file in a player to
 * learn its length. The prepared callback compares that length with the configured minimum and
 * emits either a cancelled event or a finished result, and each notify runs its status change and
 * event on the main thread.
 */
package com.lanvovo.dashi.mediaplayer;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

public class VoiceRecorder implements IVoiceRecorder {
    private Context context;
    private MediaRecorder recorder;
    /**
     * Maps a target key to the emitter of its latest subscribeResult subscription; a key may hold
     * null after disposal, and events for a target with no emitter are silently dropped.
     */
    private HashMap<String, ObservableEmitter<RecordEvent>> emitters = new HashMap<>();
    /**
     * Set only by the notify callbacks, so it stays null until the first one runs and isRecording
     * is false before any start.
     */
    private MediaRecorderStatusEnum status;
    /**
     * Bound to the main looper so runOnMainThread can post work from background threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Its tag is attached to every finished result built in ProgressTask.
     */
    final RecordLock lock = new RecordLock();
    private RecorderConfig recorderConfig;
    /**
     * Absolute path of the current output file, chosen during configuration and kept after release
     * so the probe, the result and cleanup can still reach the file.
     */
    String filePath;
    // shortest accepted recording, in milliseconds
    long duration;

    /**
     * Detaches listeners, stops, resets and releases the recorder, printing and swallowing any
     * error, and in every case clears the field so the next getRecorder builds and configures a
     * fresh instance.
     */
    private void releaseRecorder() {
        try {
            if (this.recorder != null) {
                this.recorder.setOnErrorListener(null);
                this.recorder.setOnInfoListener(null);
                this.recorder.setPreviewDisplay(null);

                try {
                    this.recorder.stop();
                } catch (RuntimeException ignored) {
                    // the recorder was not in a stoppable state or captured no data
                }

                if (this.recorder != null) {
                    this.recorder.reset();
                    this.recorder.release();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            this.recorder = null;
        }

    }

    private void notifyRecording(final String target) {
        this.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                VoiceRecorder.this.status = MediaRecorderStatusEnum.RECORDING;
                ObservableEmitter<RecordEvent> emitter = VoiceRecorder.this.emitters.get(target);
                if (emitter != null) {
                    emitter.onNext(RecordEvent.started());
                }

            }
        });
    }

    /**
     * Used when the probed length is under the minimum: sets FINISH but emits a cancelled event
     * instead of a result. Package-private so the nested ProgressTask can call it.
     */
    final void notifyFinished(final String target) {
        this.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                VoiceRecorder.this.status = MediaRecorderStatusEnum.FINISH;
                ObservableEmitter<RecordEvent> emitter = VoiceRecorder.this.emitters.get(target);
                if (emitter != null) {
                    emitter.onNext(RecordEvent.cancelled());
                }

            }
        });
    }

    private void notifyPrepared(final String target) {
        this.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                VoiceRecorder.this.status = MediaRecorderStatusEnum.PREPARED;
                ObservableEmitter<RecordEvent> emitter = VoiceRecorder.this.emitters.get(target);
                if (emitter != null) {
                    emitter.onNext(RecordEvent.prepared());
                }

            }
        });
    }

    /**
     * Sets FINISH and emits the result carrying the lock tag, file path, rounded seconds and
     * whether the stop came from cancelRecording.
     */
    final void notifyFinishedResult(final String tag, final String voicePath, final int seconds, final boolean cancel, final String target) {
        this.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                VoiceRecorder.this.status = MediaRecorderStatusEnum.FINISH;
                ObservableEmitter<RecordEvent> emitter = VoiceRecorder.this.emitters.get(target);
                if (emitter != null) {
                    emitter.onNext(RecordEvent.finished(tag, voicePath, seconds, cancel));
                }

            }
        });
    }

    /**
     * Unlike the other notifies, this leaves status unchanged, so after a failed start it still
     * reads PREPARED or whatever it was before.
     */
    private void notifyError(final Throwable error, final String target) {
        this.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ObservableEmitter<RecordEvent> emitter = VoiceRecorder.this.emitters.get(target);
                if (emitter != null) {
                    emitter.onNext(RecordEvent.errored(error));
                }

            }
        });
    }

    /**
     * Must run after the output format is set and before prepare, because MediaRecorder accepts an
     * output file only in that state.
     */
    private void prepareOutputFile() {
        this.filePath = this.buildOutputPath(this.recorderConfig);
        this.recorder.setOutputFile(this.filePath);
    }

    /**
     * Applies the audio settings in the order MediaRecorder requires (source, then format, then
     * encoder and its parameters), picks the output file, arms the max-duration stop and copies
     * the minimum length for the later check. A failure is reported to the target, while the
     * partly configured recorder stays in the field.
     */
    private void configureRecorder(final String target) {
        try {
            this.recorder.setAudioSource(1);
            this.recorder.setOutputFormat(6);
            this.recorder.setAudioEncoder(3);
            this.recorder.setAudioChannels(1);
            this.recorder.setAudioSamplingRate(44100);
            this.recorder.setAudioEncodingBitRate(96000);
            this.prepareOutputFile();
            this.recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // 800: maximum duration reached
                    if (800 == what) {
                        VoiceRecorder.this.startPlayerProbe(false, target);
                    }

                }
            });
            // When this many milliseconds have been recorded, the info callback above stops
            // recording through the probe as a normal, non-cancelled finish.
            this.recorder.setMaxDuration((int)this.recorderConfig.getMaxDuration());
            this.duration = this.recorderConfig.getMinDuration();
        } catch (Exception e) {
            e.printStackTrace();
            this.notifyError(e, target);
        }

    }

    /**
     * Configures only when creating, so a recorder still held from an earlier start is reused as
     * is.
     */
    private MediaRecorder getRecorder(String target) {
        if (this.recorder == null) {
            this.recorder = new MediaRecorder();
            this.configureRecorder(target);
        }

        return this.recorder;
    }

    /**
     * Without a configured directory, uses a record_voice folder under the external files dir,
     * falling back to the internal files dir when the external one is null or the lookup throws.
     * The name comes from the config's generator with its prefix and suffix, so uniqueness rests
     * on that generator.
     */
    private String buildOutputPath(RecorderConfig config) {
        String dirPath = config.getOutputDirPath();
        if (TextUtils.isEmpty(dirPath)) {
            try {
                File baseDir = this.context.getExternalFilesDir(null);
                if (baseDir == null) {
                    baseDir = this.context.getFilesDir();
                }

                File voiceDir = new File(baseDir, "record_voice");
                if (!voiceDir.exists()) {
                    voiceDir.mkdirs();
                }

                dirPath = voiceDir.getAbsolutePath();
            } catch (Throwable e) {
                e.printStackTrace();
                File filesDir = this.context.getFilesDir();
                File voiceDir = new File(filesDir, "record_voice");
                if (!voiceDir.exists()) {
                    voiceDir.mkdirs();
                }

                dirPath = voiceDir.getAbsolutePath();
            }
        }

        String fileName = config.getFileNameGenerator().generate(config.getFilePrefix(), config.getFileSuffix());
        return (new File(dirPath, fileName)).getAbsolutePath();
    }

    /**
     * Releases the recorder first so the file is finished before it is read, then starts
     * asynchronous preparation of a player on it; the outcome arrives later through
     * PreparedListener. Returns true once preparation has begun, false if the player could not be
     * set up, and in that case no event reaches the target.
     */
    private boolean startPlayerProbe(boolean isCancel, String target) {
        this.releaseRecorder();

        AndroidMediaPlayer player = null;
        try {
            player = new AndroidMediaPlayer();
            player.setDataSource(this.filePath);
            player.prepareAsync();
            PreparedListener listener = new PreparedListener(this, target, isCancel);
            player.setOnPreparedListener(listener);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            if (player != null) {
                player.release();
            }
            return false;
        }
    }

    /**
     * Runs inline when already on the main thread, so events from main-thread callers are
     * delivered before this returns; otherwise posts to the main looper.
     */
    final void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            this.mainHandler.post(runnable);
        }

    }

    /**
     * False both when the file is absent and when deletion fails.
     */
    private boolean deleteFile(String targetFilePath) {
        File file = new File(targetFilePath);
        return file.exists() ? file.delete() : false;
    }

    private void cleanupFile() {
        this.deleteFile(this.filePath);
    }

    @Override
    public boolean deleteVoiceFile(String voiceFilePath) {
        return this.deleteFile(voiceFilePath);
    }

    /**
     * Whether the voice file at voiceFilePath is on the device.
     */
    public boolean isLocalVoiceExists(String voiceFilePath) {
        // A null or empty path gives false without touching the file system.
        return !TextUtils.isEmpty(voiceFilePath) && new File(voiceFilePath).exists();
    }

    public MediaRecorderStatusEnum getStatus() {
        return this.status;
    }

    /**
     * Each subscription stops recording and starts a probe, emitting only whether the probe began;
     * the length outcome comes through subscribeResult.
     */
    @Override
    public Observable<Boolean> probeDurationAsync(final String target) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(VoiceRecorder.this.startPlayerProbe(false, target));
            }
        });
    }

    @Override
    public Observable<Boolean> startRecording(final String target) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Locks on the class, so start attempts from every instance run one at a time.
                synchronized(VoiceRecorder.class) {
                    if (VoiceRecorder.this.recorderConfig == null) {
                        emitter.onError(new NullPointerException("调用开始录制前，请调用applyMediaOption()进行相关配置"));
                        return;
                    }

                    MediaRecorder mediaRecorder;
                    try {
                        mediaRecorder = VoiceRecorder.this.getRecorder(target);
                        // Posted before prepare() runs, so a background subscriber may see
                        // PREPARED arrive after this block has already finished.
                        VoiceRecorder.this.notifyPrepared(target);
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                        VoiceRecorder.this.notifyRecording(target);
                        emitter.onNext(true);
                        emitter.onComplete();
                    } catch (Throwable e) {
                        // Releasing here makes the next start build a new recorder; the error goes
                        // to the result stream while this observable emits false.
                        VoiceRecorder.this.releaseRecorder();
                        VoiceRecorder.this.notifyError(e, target);
                        emitter.onNext(false);
                    }

                }
            }
        });
    }

    @Override
    public boolean isRecording() {
        return this.getStatus() == MediaRecorderStatusEnum.RECORDING;
    }

    @Override
    public Observable<RecordEvent> subscribeResult(final String target) {
        // Holds this subscription's own emitter so disposal can tell whether a newer subscription
        // for the same target has replaced it.
        final AtomicReference<ObservableEmitter<RecordEvent>> current = new AtomicReference<>();
        return Observable.create(new ObservableOnSubscribe<RecordEvent>() {
            @Override
            public void subscribe(ObservableEmitter<RecordEvent> emitter) throws Exception {
                current.set(emitter);
                // A later subscription for the same target overwrites this entry, and only the
                // newest one receives events.
                VoiceRecorder.this.emitters.put(target, emitter);
            }
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                // While this subscription's emitter is still held, null is stored instead of
                // removing the key, so later events for this target find no emitter and are dropped.
                if (VoiceRecorder.this.emitters.get(target) == current.get()) {
                    VoiceRecorder.this.emitters.put(target, null);
                }
            }
        });
    }

    @Override
    public void setRecorderConfig(RecorderConfig config) {
        this.recorderConfig = config;
    }

    @Override
    public void setContext(Context context) {
        // Keeps the application context so an activity passed in is not held.
        this.context = context.getApplicationContext();
    }

    @Override
    public Observable<Boolean> cancelRecording(final String target) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    // The probe is marked as a cancel, which the finished result carries;
                    // afterwards the file is deleted unless the config is in debug mode, and with
                    // no config it is kept.
                    VoiceRecorder.this.startPlayerProbe(true, target);
                    if (VoiceRecorder.this.recorderConfig != null && !VoiceRecorder.this.recorderConfig.isDebug()) {
                        VoiceRecorder.this.cleanupFile();
                    }

                    emitter.onNext(true);
                    emitter.onComplete();
                } catch (Throwable e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }

            }
        });
    }

    /**
     * Receives the probe player's prepared callback; its path field carries the target key passed
     * to startPlayerProbe.
     */
    static class PreparedListener implements ICommonMediaPlayer.OnPreparedListener {
       final VoiceRecorder recorder;
       final String path;
       final boolean cancel;

       PreparedListener(VoiceRecorder recorder, String path, boolean cancel) {
          this.recorder = recorder;
          this.path = path;
          this.cancel = cancel;
       }

       @Override
       public void onPrepared(ICommonMediaPlayer player) {
          // The player's length in milliseconds; the check is moved to the main thread so it runs
          // in order with the notify callbacks.
          long duration = player.getDuration();
          Runnable task = new ProgressTask(this, duration);
          this.recorder.runOnMainThread(task);
       }

       static class ProgressTask implements Runnable {
          final PreparedListener listener;
          final long durationMillis;

          @Override
          public void run() {
             double seconds = (double)this.durationMillis * 1.0 / 1000.0;
             // Example: with a minimum of 1000 ms, a probe of 800 ms gives 0.8 < 1.0 and only a
             // cancelled event is sent, while 2600 ms gives 2.6 and is reported as 3 seconds. With
             // a zero minimum, 400 ms is raised to 1.0 and reported as 1.
             if (seconds < (double)this.listener.recorder.duration * 1.0 / 1000.0) {
                this.listener.recorder.notifyFinished(this.listener.path);
             } else {
                // reported length is at least one second
                int roundedSeconds = (int)Math.round(seconds >= 1.0 ? seconds : 1.0);
                VoiceRecorder recorder = this.listener.recorder;
                // The tag is read when the check runs, not when recording started.
                String tag = this.listener.recorder.lock.getTag();
                String voicePath = this.listener.recorder.filePath;
                boolean cancel = this.listener.cancel;
                String target = this.listener.path;
                recorder.notifyFinishedResult(tag, voicePath, roundedSeconds, cancel, target);
             }

          }

          ProgressTask(PreparedListener listener, long durationMillis) {
             this.listener = listener;
             this.durationMillis = durationMillis;
          }
       }
    }
}
