/*
 * Wraps a single recorder created in its field and forwards each VoiceRecorder call to it,
 * returning its results unchanged. All recording, download, lookup and delete behaviour therefore
 * lives in that recorder. The constructor calls init straight away, so the recorder is initialised
 * before any other call can reach it.
 */
package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

import io.reactivex.Observable;

/**
 * <b>项目名</b>：dashi
 * <p>
 * <b>包名</b>：com.lanvovo.dashi.mediaplayer
 * <p>
 * <b>说明</b>：录音播放管理
 */
public class VoiceMediaPlayer implements VoiceRecorder {

    private final VoiceRecorder recorder = new ZegoMediaRecorder();

    public VoiceMediaPlayer(Context context) {
        // Unlike MediaPlayerController, this passes the Context on as given rather than converting
        // it to the application context.
        init(context);
    }

    @Override
    public Observable<Boolean> checkRemoteVoice(String url) {
        return recorder.checkRemoteVoice(url);
    }

    @Override
    public boolean isLocalVoiceExists(String voiceFilePath) {
        return recorder.isLocalVoiceExists(voiceFilePath);
    }

    @Override
    public Observable<Boolean> downloadVoice(String voiceUrl) {
        return recorder.downloadVoice(voiceUrl);
    }

    @Override
    public boolean isRecording() {
        return recorder.isRecording();
    }

    @Override
    public Observable<VoiceInfo> loadVoiceInfo(String voiceUrl) {
        return recorder.loadVoiceInfo(voiceUrl);
    }

    @Override
    public void setRecorderOption(RecorderConfig recorderOption) {
        recorder.setRecorderOption(recorderOption);
    }

    @Override
    public void init(Context context) {
        recorder.init(context);
    }

    @Override
    public Observable<Boolean> deleteVoice(String voicePath) {
        return recorder.deleteVoice(voicePath);
    }
}
