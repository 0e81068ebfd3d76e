package com.lanvovo.dashi.mediaplayer;

/**
 * Turns the recorder's events into prepare, progress (the finished voice), stop and error calls.
 */
public class AudioRecordObserver extends UpstreamObserver<RecordEvent> {

    @Override
    public void onNext(RecordEvent event) {
        if (event.isStarted()) {
            onPrepare();
        } else if (event.isFinished()) {
            onProgress(event.getVoiceId(), event.getAudioFilePath(), event.getAudioDuration(), event.cancel());
        } else if (event.isStopped() || event.isCancelled()) {
            onStopRecord();
        } else if (event.isErrored()) {
            onError(event.getError());
        }
    }

    public void onPrepare() {
    }

    /**
     * A finished recording: its id, file, length in seconds, and whether it is to be dropped.
     */
    public void onProgress(String url, String mediaSrc, int duration, boolean isFull) {
    }

    public void onStopRecord() {
    }
}
