package com.lanvovo.dashi.mediaplayer;

/**
 * Turns the recorder's events into start, record added and error calls.
 */
public class RecordObserver extends UpstreamObserver<RecordEvent> {

    @Override
    public void onNext(RecordEvent event) {
        if (event.isStarted()) {
            onStart();
        } else if (event.isFinished()) {
            onRecordAdded(event.getVoiceId(), event.getAudioFilePath(), event.getAudioDuration(), event.cancel());
        } else if (event.isErrored()) {
            onError(event.getError());
        }
    }

    public void onStart() {
    }

    public void onRecordAdded(String voiceId, String filePath, int duration, boolean fromUpload) {
    }
}
