/*
 * Dispatches each AudioItem from the player stream to one of five empty hooks, chosen by its
 * status; subclasses override only the hooks they need.
 */
package com.lanvovo.dashi.mediaplayer;

/**
 * Turns the voice player's status changes into start, pause, stop, complete and release calls.
 */
public class VoicePlayObserver extends UpstreamObserver<AudioItem> {

    @Override
    public void onNext(AudioItem item) {
        // Checks run in this order and only the first true one fires. Error shares onStop with
        // stopped, and an item matching none of the checks is dropped.
        if (item.isPlaying()) {
            onStart(item);
        } else if (item.isPaused()) {
            onPause(item);
        } else if (item.isStopped() || item.isError()) {
            onStop(item);
        } else if (item.isCompleted()) {
            onComplete(item);
        } else if (item.isReleased()) {
            onRelease(item);
        }
    }

    public void onStart(AudioItem audioItem) {
    }

    public void onPause(AudioItem audioItem) {
    }

    public void onStop(AudioItem audioItem) {
    }

    public void onComplete(AudioItem audioItem) {
    }

    public void onRelease(AudioItem audioItem) {
    }
}
