/*
 * Gives callers one PlayerController backed by a ReactiveMediaPlayer. Every method forwards
 * straight to that inner player and returns its result unchanged, so state such as preparation,
 * buffering, speed, config and listeners lives only there. The asynchronous commands (prepare,
 * start, pause, stop, reset, release, complete, prepareSource) hand back the inner player's
 * Observables, so when that work runs depends on how the caller subscribes. The constructor
 * initialises the player at once, so an instance is ready to configure as soon as it exists.
 */
package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

import io.reactivex.Observable;

import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

/**
 * <b>项目名</b>：dashi
 * <p>
 * <b>包名</b>：com.lanvovo.dashi.mediaplayer
 * <p>
 * <b>说明</b>：MediaPlayer播放封装
 */
public class MediaPlayerController implements PlayerController {

    /**
     * Field initialisers run before the constructor body, so this player already exists when the
     * constructor calls init.
     */
    private PlayerController player = new ReactiveMediaPlayer("android_media_player");

    public MediaPlayerController(Context context) {
        // The player is handed the application context, not the Context the caller passed, so an
        // Activity given here is not what the player receives.
        init(context.getApplicationContext());
    }

    @Override
    public Observable<PlayStatus> getPlayStatus() {
        return player.getPlayStatus();
    }

    @Override
    public void seekTo(final int msec) {
        player.seekTo(msec);
    }

    @Override
    public void seekToProgress(final int progress) {
        player.seekToProgress(progress);
    }

    @Override
    public Observable<PrepareResult> prepare() {
        return player.prepare();
    }

    @Override
    public boolean isBuffering() {
        return player.isBuffering();
    }

    @Override
    public void setOnPlayStatusUpdateListener(final ICommonMediaPlayer.OnPlayStatusUpdateListener onPlayStatusUpdateListener) {
        player.setOnPlayStatusUpdateListener(onPlayStatusUpdateListener);
    }

    @Override
    public void setOnProgressUpdateListener(final ICommonMediaPlayer.OnProgressUpdateListener listener) {
        player.setOnProgressUpdateListener(listener);
    }

    @Override
    public void setConfig(PlayConfig mediaOption) {
        // The configuration is stored by the inner player, and getConfig reads it back from there
        // rather than from this wrapper.
        player.setConfig(mediaOption);
    }

    @Override
    public PlayConfig getConfig() {
        return player.getConfig();
    }

    @Override
    public void init(final Context context) {
        // The constructor already calls this, so a later call re-runs the inner player's init with
        // whatever context is given then.
        player.init(context);
    }

    @Override
    public boolean isAudioFocused() {
        return player.isAudioFocused();
    }

    @Override
    public Observable<Boolean> complete() {
        return player.complete();
    }

    @Override
    public float getSpeed() {
        return player.getSpeed();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        return player.isPrepared();
    }

    @Override
    public boolean isStarted() {
        return player.isStarted();
    }

    @Override
    public Observable<Boolean> pause() {
        return player.pause();
    }

    @Override
    public Observable<Boolean> release() {
        return player.release();
    }

    @Override
    public Observable<Boolean> reset() {
        return player.reset();
    }

    @Override
    public void setOnBufferingUpdateListener(final ICommonMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        player.setOnBufferingUpdateListener(onBufferingUpdateListener);
    }

    @Override
    public void setOnSeekCompleteListener(final ICommonMediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        player.setOnSeekCompleteListener(onSeekCompleteListener);
    }

    @Override
    public void setSpeed(final float speed) {
        player.setSpeed(speed);
    }

    @Override
    public void setVolume(final float leftVolume, final float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public Observable<Boolean> start() {
        return player.start();
    }

    @Override
    public Observable<Boolean> stop() {
        return player.stop();
    }

    @Override
    public void setMinBuffer(int minBuffer) {
        // setMinBuffer and setMaxBuffer only pass their values through. Any limits or units are
        // the inner player's to enforce.
        player.setMinBuffer(minBuffer);
    }

    @Override
    public void setMaxBuffer(int maxCacheMb) {
        player.setMaxBuffer(maxCacheMb);
    }

    @Override
    public Observable<Boolean> prepareSource() {
        return player.prepareSource();
    }

    @Override
    public boolean isCompleted() {
        return player.isCompleted();
    }
}
