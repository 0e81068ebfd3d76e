package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

import io.reactivex.Observable;

import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

/**
 * The voice answer player: a MediaPlayHelper whose status changes are also given as player
 * states and player events, and whose progress is told with the voice it belongs to.
 */
public class AudioPlayer extends MediaPlayHelper {

    /**
     * Told the voice and its progress percent while it plays.
     */
    public interface OnProgressListener {
        void onProgress(VoiceEvent voiceEvent, int progress);
    }

    private ICommonMediaPlayer.OnProgressUpdateListener progressBridge;

    public AudioPlayer(Context context) {
        super(context);
    }

    public Observable<PlayerState> observeState() {
        return observeStatus().map(PlayerState::new);
    }

    public Observable<PlayerEvent> getPlayerObservable() {
        return observeStatus().map(PlayerEvent::new);
    }

    /**
     * Replaces the listener set before; null removes it.
     */
    public void setOnProgressListener(final OnProgressListener listener) {
        if (progressBridge != null) {
            removeProgressListener(progressBridge);
            progressBridge = null;
        }
        if (listener == null) {
            return;
        }
        progressBridge = new ICommonMediaPlayer.OnProgressUpdateListener() {
            @Override
            public void onProgressUpdate(PlayConfig option, int progress) {
                listener.onProgress(new VoiceEvent(new PlayStatus(PlayerStatusEnum.STARTED, PlayerStatusEnum.STARTED, option)), progress);
            }
        };
        addProgressListener(progressBridge);
    }
}
