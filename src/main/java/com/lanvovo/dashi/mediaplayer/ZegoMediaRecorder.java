/*
 * Records microphone audio to a file through the shared Zego Express engine and reports progress
 * as RecordEvent values on RxJava streams keyed by voice id. startRecording installs a record
 * event handler, builds the output path, starts audio-only capture and then emits prepared and
 * started events. Recording ends when the progress callback reaches the configured maximum, or
 * through probeDurationAsync or cancelRecording; each of these stops capture and, 500 ms later on
 * the main thread, emits a finished or bare cancelled event. Events only reach a caller who called
 * subscribeResult for that voice id beforehand, because each notification looks up its emitter by
 * key and is dropped when none is found.
 */
package com.lanvovo.dashi.mediaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioDataCallbackBitMask;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public class ZegoMediaRecorder implements IVoiceRecorder {
    private Context appContext;

    private RecorderConfig recorderConfig;
    private ZegoExpressEngine engine;
    private String outputPath;
    /**
     * Keyed by voice id. subscribeResult fills an entry, dispose sets it to null rather than
     * removing it, and every notify method reads it.
     */
    private HashMap<String, ObservableEmitter<RecordEvent>> emitters = new HashMap<>();
    /**
     * Null until the first prepared, started or finished notification runs.
     */
    private MediaRecorderStatusEnum status;
    /**
     * Milliseconds reported by the engine's progress callback; startRecording resets it to 0.
     */
    private long recordedDuration;
    /**
     * The configured minimum duration, copied in prepareRecording and compared with
     * recordedDuration when a recording finishes.
     */
    private long lastDuration;
    /**
     * Bound to the main looper, so both posted notifications and the delayed finish step run on
     * the main thread.
     */
    private final Handler worker = new Handler(Looper.getMainLooper());
    /**
     * Supplies the voice id placed inside the finished event, while the caller's voice id is still
     * used as the emitter key.
     */
    private final RecordLock lock = new RecordLock();
    /**
     * Reused for every recording; startRecording overwrites its file path and record type each
     * time.
     */
    ZegoDataRecordConfig recordConfig = new ZegoDataRecordConfig();

    /**
     * Does nothing when no engine was obtained. Only IllegalStateException is caught and shown as
     * a toast; any other exception reaches the caller.
     */
    private void stopCapture() {
        if (engine != null) {
            try {
                engine.stopRecordingCapturedData(ZegoPublishChannel.MAIN);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                ToastUtils.show(appContext, "停止录音失败：" + e.getMessage());
            }
        }
    }

    /**
     * Sets the status even when nobody is subscribed for this voice id.
     */
    private void notifyRecordStarted(final String voiceId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                status = MediaRecorderStatusEnum.RECORDING;
                ObservableEmitter<RecordEvent> emitter = emitters.get(voiceId);

                if (emitter == null) {
                    return;
                }
                emitter.onNext(RecordEvent.started());
            }
        });
    }

    /**
     * Used when the recording is shorter than the minimum: it marks the status FINISH but emits a
     * cancelled event, with no file or duration.
     */
    private void notifyRecordFinished(final String voiceId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                status = MediaRecorderStatusEnum.FINISH;
                ObservableEmitter<RecordEvent> emitter = emitters.get(voiceId);
                if (emitter == null) {
                    return;
                }
                emitter.onNext(RecordEvent.cancelled());
            }
        });
    }

    private void notifyRecordPrepared(final String voiceId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                status = MediaRecorderStatusEnum.PREPARED;
                ObservableEmitter<RecordEvent> emitter = emitters.get(voiceId);
                if (emitter == null) {
                    return;
                }
                emitter.onNext(RecordEvent.prepared());
            }
        });
    }


    /**
     * voiceId is the id reported inside the event, and key selects the emitter; finishRecording
     * passes the lock's id and the caller's id respectively.
     */
    private void notifyRecordFinished(final String voiceId,
                                      final String audioFilePath,
                                      final int audioDuration,
                                      final boolean canceled,
                                      final String key) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                status = MediaRecorderStatusEnum.FINISH;
                ObservableEmitter<RecordEvent> emitter = emitters.get(key);
                if (emitter == null) {
                    return;
                }
                emitter.onNext(RecordEvent.finished(voiceId, audioFilePath, audioDuration, canceled));
            }
        });
    }


    /**
     * Unlike the other notifications, this leaves status unchanged.
     */
    private void notifyRecordError(final Throwable e, final String key) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                ObservableEmitter<RecordEvent> emitter = emitters.get(key);
                if (emitter == null) {
                    return;
                }
                emitter.onNext(RecordEvent.errored(e));
            }
        });
    }

    private void updateOutputPath() {
        outputPath = buildOutputPath(recorderConfig);
    }

    /**
     * Replaces the engine's record handler on each call, so progress for this recording ends the
     * recording for this voiceId. Exceptions become an error event and are not rethrown, so
     * startRecording carries on afterwards.
     */
    private void prepareRecording(final String voiceId) {
        try {
            if (engine != null) {
                engine.setDataRecordEventHandler(new IZegoDataRecordEventHandler() {
                    @Override
                    public void onCapturedDataRecordProgressUpdate(ZegoDataRecordProgress progress, ZegoDataRecordConfig config, ZegoPublishChannel channel) {
                        super.onCapturedDataRecordProgressUpdate(progress, config, channel);

                        String s = "onCapturedDataRecordProgressUpdate duration = " + progress.duration;
                        recordedDuration = progress.duration;
                        // Reaching the configured maximum ends the recording as a normal finish,
                        // not a cancellation.
                        if (progress.duration >= recorderConfig.getMaxDuration()) {
                            finishRecording(false, voiceId);
                        }
                    }

                    @Override
                    public void onCapturedDataRecordStateUpdate(ZegoDataRecordState state, int errorCode, ZegoDataRecordConfig config, ZegoPublishChannel channel) {
                        super.onCapturedDataRecordStateUpdate(state, errorCode, config, channel);

                        String s = "onCapturedDataRecordStateUpdate state = " + state + " errorCode = " + errorCode;
                        // A non-zero error code only uploads the SDK log and reports to Bugly;
                        // subscribers receive no event for it.
                        if (errorCode != 0) {
                            engine.uploadLog(); // 上传 SDK 日志到即构服务器
                            CrashReport.postCatchedException(new Throwable("即构：MediaRecorderZego onCapturedDataRecordStateUpdate state = " + state + " errorCode = " + errorCode + " appVersion = " + oms.mmc.util.AppUtils.getVersionName(appContext)));
                        }
                    }
                });
            }

            updateOutputPath();
            // For example, with a minimum of 1000 and a recorded 800, finishRecording sends only
            // the bare cancelled event.
            lastDuration = recorderConfig.getMinDuration();

        } catch (Exception e) {
            e.printStackTrace();
            notifyRecordError(e, voiceId);
        }
    }

    /**
     * Uses the configured directory when set. Otherwise it uses external cache in debug builds or
     * external files, and falls back to internal files if either lookup throws, including when
     * getExternalFilesDir returns null.
     */
    private String buildOutputPath(RecorderConfig recorderOption) {
        String dirPath = recorderOption.getOutputDirPath();

        if (TextUtils.isEmpty(dirPath)) {
            try {
                if (recorderOption.isDebug()) {
                    dirPath = appContext.getExternalCacheDir().getAbsolutePath();
                } else {
                    dirPath = appContext.getExternalFilesDir(null).getAbsolutePath();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                dirPath = appContext.getFilesDir().getAbsolutePath();
            }
        }

        // The name comes from the configured generator, so each call may give a new path.
        String fileName = recorderOption.getFileNameGenerator().generate(recorderOption.getFilePrefix(), recorderOption.getFileSuffix());

        return new File(dirPath, fileName).getAbsolutePath();
    }

    /**
     * Returns true once the delayed result task is scheduled, before any event is emitted; it
     * returns false only if scheduling throws. Capture stops immediately, whatever the outcome.
     */
    private boolean finishRecording(boolean canceled, final String voiceId) {
        stopCapture();

        try {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    double recordedSecond = recordedDuration * 1.0 / 1000.0;
                    double lastSecond = lastDuration * 1.0 / 1000.0;

                    // Below the minimum set in prepareRecording, only a bare cancelled event is
                    // sent, with no file path or duration. At or above it, the duration is rounded
                    // to whole seconds, raised to at least 1 and capped at 60. For example, 1499
                    // ms gives 1, 2500 ms gives 3 and 75000 ms gives 60.
                    if (recordedSecond < lastSecond) {
                        notifyRecordFinished(voiceId);
                    } else {
                        int duration = (int) Math.round(recordedSecond < 1.0 ? 1.0 : recordedSecond);

                        // outputPath is read when the task runs, 500 ms after stopping, not when
                        // finishRecording was called.
                        notifyRecordFinished(lock.getVoiceId(), outputPath, Math.min(duration, 60), canceled, voiceId);
                    }
                }
            }, 500);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtils.show(appContext, "结束录音失败：" + e.getMessage());
            return false;
        }
    }

    private void postDelayed(Runnable runnable, long delayMillis) {
        worker.postDelayed(runnable, delayMillis);
    }

    /**
     * On the main thread the runnable runs inline, so notifications from there happen
     * synchronously; from other threads they are queued.
     */
    private void runOnMain(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            worker.post(runnable);
        }
    }


    /**
     * Returns false for an empty path, a file that does not exist or a failed delete.
     */
    private boolean deleteFile(String targetFilePath) {
        if (TextUtils.isEmpty(targetFilePath)) {
            return false;
        }

        File file = new File(targetFilePath);
        if (file.exists()) {
            return file.delete();
        }

        return false;
    }

    private void deleteOutputFile() {
        deleteFile(outputPath);
    }

    public MediaRecorderStatusEnum getStatus() {
        return status;
    }

    @Override
    public Observable<Boolean> probeDurationAsync(final String voiceId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // 停止录音
                emitter.onNext(finishRecording(false, voiceId));
            }
        });
    }

    @Override
    public boolean deleteVoiceFile(String voiceFilePath) {
        return deleteFile(voiceFilePath);
    }

    @Override
    public Observable<Boolean> startRecording(final String voiceId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                synchronized (ZegoMediaRecorder.class) {
                    if (recorderConfig == null) {
                        emitter.onError(new NullPointerException("调用开始录制前，请调用applyMediaOption()进行相关配置"));
                    }

                    try {
                        recordedDuration = 0;

                        engine = ZegoExpressEngine.getEngine();
                        if (engine == null) return;

                        // 准备录音
                        prepareRecording(voiceId);

                        // Turns the camera off and starts preview with a canvas holding no view,
                        // so only audio is captured.
                        engine.enableCamera(false);
                        engine.startPreview(new ZegoCanvas(null));

                        engine.enableAGC(true);
                        engine.enableAEC(true);
                        engine.muteMicrophone(false);
                        engine.enableAGC(true);

                        // 设置自定义音频
                        // 创建音频格式的相关参数
                        ZegoAudioFrameParam param = new ZegoAudioFrameParam();
                        // 声道
                        param.channel = ZegoAudioChannel.MONO;
                        // 采样率
                        param.sampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_44K;
                        // 回调采集的音频数据
                        int bitmask = ZegoAudioDataCallbackBitMask.CAPTURED.value();
                        // 开启音频数据回调
                        engine.enableAudioDataCallback(true, bitmask, param);

                        // 开始录制
                        recordConfig.filePath = outputPath;
                        // Writes audio only, to the path that prepareRecording just built.
                        recordConfig.recordType = ZegoDataRecordType.ONLY_AUDIO;

                        // After this, prepared and then started are sent, leaving the status
                        // RECORDING.
                        engine.startRecordingCapturedData(recordConfig, ZegoPublishChannel.MAIN);
                        // 通知外部，录音准备完毕
                        notifyRecordPrepared(voiceId);
                        // 通知外部，开始录音
                        notifyRecordStarted(voiceId);

                        emitter.onNext(true);
                        emitter.onComplete();
                    } catch (Throwable e) {
                        // On failure, capture is stopped, subscribers get an error event and this
                        // stream emits false without completing.
                        stopCapture();

                        notifyRecordError(e, voiceId);

                        emitter.onNext(false);
                    }
                }
            }
        });
    }

    @Override
    public boolean isRecording() {
        return getStatus() == MediaRecorderStatusEnum.RECORDING;
    }

    @Override
    public Observable<RecordEvent> subscribeResult(final String voiceId) {
        // Holds this subscription's emitter, so dispose clears the map entry only if a later
        // subscription for the same voice id has not replaced it.
        final AtomicReference<ObservableEmitter<RecordEvent>> current = new AtomicReference<>();
        return Observable.create(new ObservableOnSubscribe<RecordEvent>() {
            @Override
            public void subscribe(ObservableEmitter<RecordEvent> emitter) throws Exception {
                current.set(emitter);
                // A new subscription for the same voice id replaces the earlier emitter, which
                // then gets no more events.
                emitters.put(voiceId, emitter);
            }
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                if (emitters.get(voiceId) == current.get()) {
                    emitters.put(voiceId, null);
                }
            }
        });
    }

    @Override
    public void setRecorderConfig(RecorderConfig recorderOption) {
        recorderConfig = recorderOption;
    }

    @Override
    public void setContext(Context context) {
        // Keeps the application context rather than the given one.
        appContext = context.getApplicationContext();
    }

    @Override
    public Observable<Boolean> cancelRecording(final String voiceId) {
        // Ends the recording as cancelled, then deletes the file at once unless in debug mode. The
        // delayed finished event still carries that path, so a subscriber may receive a path to a
        // deleted file.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    finishRecording(true, voiceId);

                    // 删除录音文件
                    if (recorderConfig != null && !recorderConfig.isDebug()) {
                        deleteOutputFile();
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
}
