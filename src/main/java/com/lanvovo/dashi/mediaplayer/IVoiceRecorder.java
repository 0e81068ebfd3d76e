package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

import io.reactivex.Observable;

/**
 * A voice recorder whose results go to the listener subscribed under a target key.
 */
public interface IVoiceRecorder {

    void setContext(Context context);

    void setRecorderConfig(RecorderConfig config);

    Observable<Boolean> startRecording(String target);

    /**
     * Ends the recording and measures it; the result comes through subscribeResult.
     */
    Observable<Boolean> probeDurationAsync(String target);

    Observable<Boolean> cancelRecording(String target);

    Observable<RecordEvent> subscribeResult(String target);

    boolean isRecording();

    boolean deleteVoiceFile(String voiceFilePath);
}
