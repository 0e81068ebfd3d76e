package com.lanvovo.dashi.mediaplayer;

/**
 * Turns the recorder's events into start (accept), send (the finished voice), end and error calls.
 */
public class SimpleSubscriber extends UpstreamObserver<RecordEvent> {

    @Override
    public void onNext(RecordEvent event) {
        if (event.isStarted()) {
            accept();
        } else if (event.isFinished()) {
            onSend(event.getAudioFilePath(), event.getVoiceId(), event.getAudioDuration(), event.cancel());
        } else if (event.isStopped() || event.isCancelled()) {
            complete();
        } else if (event.isErrored()) {
            onError(event.getError());
        }
    }

    public void accept() {
    }

    public void onSend(String nativePath, String uuid, int second, boolean isPlaying) {
    }

    public void complete() {
    }
}
