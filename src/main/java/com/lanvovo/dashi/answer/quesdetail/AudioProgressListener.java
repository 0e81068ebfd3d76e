/*
 * Adapts the player's progress callback to QuestionAudioHelper. Each update that carries a config
 * and a progress value goes to the helper's static dispatchProgress, which refreshes the matching
 * list row.
 */
package com.lanvovo.dashi.answer.quesdetail;

import com.lanvovo.dashi.mediaplayer.PlayConfig;

import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

public final class AudioProgressListener implements ICommonMediaPlayer.OnProgressUpdateListener {

    public final QuestionAudioHelper helper;

    public AudioProgressListener(QuestionAudioHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        // The raw position and duration go to the interface's default body.
        ICommonMediaPlayer.OnProgressUpdateListener.super.onProgressUpdate(current, duration);
    }

    /**
     * Only this overload reaches the helper; the position-and-duration overload above does not.
     */
    @Override
    public final void onProgressUpdate(PlayConfig option, int progress) {
        QuestionAudioHelper.dispatchProgress(this.helper, option, progress);
    }
}
