package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

import io.reactivex.Observable;

import java.io.File;

/**
 * The chat's voice recorder: records through an IVoiceRecorder under one key, and gives its
 * results through observeRecord.
 */
public class AudioRecorder {

    private static final String RECORD_KEY = "chat_voice";

    private final IVoiceRecorder recorder;

    public AudioRecorder(Context context, IVoiceRecorder recorder) {
        this.recorder = recorder;
        recorder.setContext(context);
    }

    /**
     * Applies the settings the next recordings are made with.
     */
    public void play(RecordConfig config) {
        setConfig(config);
    }

    public void setConfig(RecordConfig config) {
        recorder.setRecorderConfig(config.toRecorderConfig());
    }

    public Observable<Boolean> start() {
        return recorder.startRecording(RECORD_KEY);
    }

    /**
     * Ends the recording; the recorded voice arrives through observeRecord.
     */
    public Observable<Boolean> finish() {
        return recorder.probeDurationAsync(RECORD_KEY);
    }

    public Observable<Boolean> cancel() {
        return recorder.cancelRecording(RECORD_KEY);
    }

    public Observable<RecordEvent> observeRecord() {
        return recorder.subscribeResult(RECORD_KEY);
    }

    public boolean isRecording() {
        return recorder.isRecording();
    }

    /**
     * Whether the recorded voice at path is still on the device.
     */
    public boolean isPlaying(String path) {
        return path != null && new File(path).exists();
    }

    public boolean deleteVoiceFile(String path) {
        return recorder.deleteVoiceFile(path);
    }
}
