/*
 * Callback contract through which an audio player reports playback state changes, plus progress
 * and loading updates keyed by audio URL.
 */
package com.lanvovo.dashi.answer.quesdetail;

public interface AudioPlayerListener {
    void onPlayUrlChanged(String url);

    void onPlayStop();

    void onPlayResume();

    void onPlayStart();

    void onPlayPause();

    void onPlayComplete();

    void onProgressChanged(String url, int progress);

    void onLoadingChanged(String url, boolean isLoading);
}
