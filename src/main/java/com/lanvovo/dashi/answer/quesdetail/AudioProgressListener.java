package com.lanvovo.dashi.answer.quesdetail;

import com.lanvovo.dashi.mediaplayer.PlayConfig;

import tv.danmaku.ijk.media.player.ICommonMediaPlayer;
import tv.danmaku.ijk.media.player.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2;

/**
 * Bridges player progress events to QuestionAudioHelper. Config-based progress updates the
 * matching list row.
 */
public final class AudioProgressListener implements ICommonMediaPlayer.OnProgressUpdateListener {

    public final QuestionAudioHelper helper;

    public AudioProgressListener(QuestionAudioHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        // The raw position and duration are handed on together with this listener.
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(this, current, duration);
    }

    @Override
    public final void onProgressUpdate(PlayConfig option, int progress) {
        QuestionAudioHelper.dispatchProgress(this.helper, option, progress);
    }
}
