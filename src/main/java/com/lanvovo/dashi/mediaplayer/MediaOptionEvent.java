/*
 * Carries one media player state change to MediaOptionObserver.onNext, which routes it by its
 * flags. The constructor is private, so each event comes from a static factory. A factory builds a
 * fresh object, sets one flag (complete sets two) and attaches the PlayConfig concerned. Fields
 * have no setters, so an event cannot change after its factory returns it.
 */
package com.lanvovo.dashi.mediaplayer;

public class MediaOptionEvent {

    /**
     * Each flag starts false and a factory turns on only its own, so the getters tell which kind
     * of event this is.
     */
    private boolean started = false;
    private boolean stopped = false;
    private boolean paused = false;
    private boolean seeking = false;
    private boolean positioned = false;
    /**
     * stop is separate from stopped: stopped comes from stop(), while stop is set only by
     * complete(), and MediaOptionObserver sends the two to different callbacks.
     */
    private boolean stop = false;
    private boolean playing = false;
    private boolean autoPlay = false;
    private int position = 0;

    private PlayConfig playConfig;

    /**
     * Private, so events can only be created through the factories below.
     */
    private MediaOptionEvent() {

    }

    public static MediaOptionEvent start(PlayConfig playConfig) {
        MediaOptionEvent event = new MediaOptionEvent();
        event.started = true;
        event.playConfig = playConfig;
        return event;
    }

    public static MediaOptionEvent stop(PlayConfig playConfig) {
        MediaOptionEvent event = new MediaOptionEvent();
        event.stopped = true;
        event.playConfig = playConfig;
        return event;
    }

    public static MediaOptionEvent pause(PlayConfig playConfig) {
        MediaOptionEvent event = new MediaOptionEvent();
        event.paused = true;
        event.playConfig = playConfig;
        return event;
    }

    public static MediaOptionEvent seek(PlayConfig playConfig) {
        MediaOptionEvent event = new MediaOptionEvent();
        event.seeking = true;
        event.playConfig = playConfig;
        return event;
    }

    public static MediaOptionEvent position(PlayConfig playConfig) {
        MediaOptionEvent event = new MediaOptionEvent();
        event.positioned = true;
        event.playConfig = playConfig;
        return event;
    }

    /**
     * No branch of MediaOptionObserver.onNext tests isPlaying, so that observer calls no callback
     * for events built here.
     */
    public static MediaOptionEvent playing(PlayConfig playConfig) {
        MediaOptionEvent event = new MediaOptionEvent();
        event.playing = true;
        event.playConfig = playConfig;
        return event;
    }

    /**
     * The audio played to its end: sets stop, and autoPlay so the player moves on to the next
     * audio.
     */
    public static MediaOptionEvent complete(PlayConfig playConfig) {
        MediaOptionEvent event = new MediaOptionEvent();
        event.stop = true;
        event.autoPlay = true;
        event.playConfig = playConfig;
        return event;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * {@code true}  表示播放暂停
     *
     * @return paused
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * {@code true}  表示进度条拖动
     *
     * @return seeking
     */
    public boolean isSeeking() {
        return seeking;
    }

    /**
     * {@code true}  表示播放点位置改变
     *
     * @return positioned
     */
    public boolean isPositioned() {
        return positioned;
    }

    public boolean isStop() {
        return stop;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public int getPosition() {
        return position;
    }

    public PlayConfig getPlayConfig() {
        return playConfig;
    }
}
