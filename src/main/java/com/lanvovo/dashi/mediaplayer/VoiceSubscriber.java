/*
 * Routes each PlayerEvent to one of five empty hooks by its status, and the first match wins.
 * Subclasses override the hooks they care about.
 */
package com.lanvovo.dashi.mediaplayer;

/**
 * Turns the audio player's events into start, pause, error, complete and stop calls.
 */
public class VoiceSubscriber extends UpstreamObserver<PlayerEvent> {

    @Override
    public void onNext(PlayerEvent event) {
        if (event.isPlaying()) {
            onPlayStart(event);
        } else if (event.isPaused()) {
            onPlayPause(event);
        } else if (event.isError()) {
            onPlayError(event);
        } else if (event.isCompleted()) {
            onPlayComplete(event);
        } else if (event.isStopped()) {
            // An event matching none of the five states is ignored.
            onPlayStop(event);
        }
    }

    public void onPlayStart(PlayerEvent playerEvent) {
    }

    public void onPlayPause(PlayerEvent playerEvent) {
    }

    public void onPlayError(PlayerEvent playerEvent) {
    }

    public void onPlayComplete(PlayerEvent playerEvent) {
    }

    public void onPlayStop(PlayerEvent playerEvent) {
    }
}
