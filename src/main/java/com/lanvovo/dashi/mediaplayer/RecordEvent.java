/*
 * Carries recording and playback states to RecordEventObserver. The no-argument factories describe
 * recording: prepared, started, stopped, cancelled, finished and errored. The factories taking a
 * PlayConfig reuse or build an event and pass it through of() to attach the config. Each factory
 * returns a new instance with its flags set, and there are no setters.
 */
package com.lanvovo.dashi.mediaplayer;

/**
 * 录音状态
 */
public class RecordEvent {

    private boolean finished = false;
    private boolean cancelled = false;
    private boolean stopped = false;
    /**
     * No initializer, but a boolean field defaults to false, the same as the others.
     */
    private boolean started;
    private boolean errored = false;
    private boolean prepared = false;
    /**
     * 是否丢弃该语音
     */
    private boolean cancel = false;
    private String voiceId;
    private String audioFilePath;
    private int audioDuration;
    private Throwable error;
    /**
     * Player events (the factories taking a PlayConfig) carry the config being played, and set
     * paused or completed as well as the shared flags.
     */
    private boolean paused = false;
    private boolean completed = false;
    private PlayConfig playConfig;

    /**
     * Attaches the config and returns the same instance, letting the PlayConfig factories wrap the
     * no-argument ones; for example, prepared(config) yields prepared == true plus that config.
     */
    private static RecordEvent of(RecordEvent event, PlayConfig playConfig) {
        event.playConfig = playConfig;
        return event;
    }

    public static RecordEvent prepared(PlayConfig playConfig) {
        return of(prepared(), playConfig);
    }

    public static RecordEvent started(PlayConfig playConfig) {
        return of(started(), playConfig);
    }

    /**
     * paused and completed have no no-argument form, so these two build the event directly and set
     * their flag after of() returns.
     */
    public static RecordEvent paused(PlayConfig playConfig) {
        RecordEvent event = of(new RecordEvent(), playConfig);
        event.paused = true;
        return event;
    }

    public static RecordEvent stopped(PlayConfig playConfig) {
        return of(stopped(), playConfig);
    }

    public static RecordEvent completed(PlayConfig playConfig) {
        RecordEvent event = of(new RecordEvent(), playConfig);
        event.completed = true;
        return event;
    }

    /**
     * Built through errored(null), so getError() is null for this event and an observer's onError
     * receives null.
     */
    public static RecordEvent error(PlayConfig playConfig) {
        return of(errored(null), playConfig);
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isCompleted() {
        return completed;
    }

    public PlayConfig getPlayConfig() {
        return playConfig;
    }

    public static RecordEvent prepared() {
        RecordEvent event = new RecordEvent();
        event.prepared = true;
        return event;
    }

    public static RecordEvent started() {
        RecordEvent event = new RecordEvent();
        event.started = true;
        return event;
    }

    public static RecordEvent stopped() {
        RecordEvent event = new RecordEvent();
        event.stopped = true;
        return event;
    }

    public static RecordEvent cancelled() {
        RecordEvent event = new RecordEvent();
        event.cancelled = true;
        return event;
    }

    /**
     * isCancel goes into cancel, not cancelled: the event stays a finished event with the voice
     * marked for discarding, while cancelled() is a separate kind of event.
     */
    public static RecordEvent finished(String voiceId, String audioFilePath, int audioDuration,
            boolean isCancel) {
        RecordEvent event = new RecordEvent();
        event.voiceId = voiceId;
        event.finished = true;
        event.audioFilePath = audioFilePath;
        event.audioDuration = audioDuration;
        event.cancel = isCancel;
        return event;
    }

    public static RecordEvent errored(Throwable error) {
        RecordEvent event = new RecordEvent();
        event.errored = true;
        event.error = error;
        return event;
    }

    /**
     * {@code true}  表示录音完成
     *
     * @return finished
     */
    public boolean isPrepared() {
        return prepared;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * {@code true}  表示录音取消
     *
     * @return cancelled
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * {@code true}  表示录音停止
     *
     * @return stopped
     */
    public boolean isStopped() {
        return stopped;
    }

    /**
     * {@code true}  表示录音开始
     *
     * @return started
     */
    public boolean isStarted() {
        return started;
    }

    public boolean isErrored() {
        return errored;
    }

    /**
     * 是否丢弃该语音
     *
     * @return cancel
     */
    public boolean cancel() {
        return cancel;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public Throwable getError() {
        // Set only by errored, and still null for events from error(PlayConfig).
        return error;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public int getAudioDuration() {
        return audioDuration;
    }
}
