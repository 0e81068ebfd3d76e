package com.lanvovo.dashi.mediaplayer;

import io.reactivex.Observable;

/**
 * A page's answer player: a MediaPlayHelper built from the page's controller, stopped and released
 * with the page.
 */
public class AudioModule {

    private final MediaPlayHelper player;

    public AudioModule(PlayerController controller) {
        this.player = new MediaPlayHelper(controller);
    }

    /**
     * Plays through the given helper, so its status and progress listeners hear this module.
     */
    public AudioModule(MediaPlayHelper player) {
        this.player = player;
    }

    public MediaPlayHelper getPlayer() {
        return player;
    }

    public Observable<Boolean> stop() {
        return player.stop();
    }

    public Observable<Boolean> release() {
        return player.release();
    }
}
