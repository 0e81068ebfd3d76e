package com.lanvovo.dashi.mediaplayer;

/**
 * One status change of a player: the status it left, the status it entered and the config of the
 * audio it was playing (null when none was given).
 */
public class PlayStatus {

    private final PlayerStatusEnum preStatus;
    private final PlayerStatusEnum status;
    private final PlayConfig playConfig;

    public PlayStatus(PlayerStatusEnum preStatus, PlayerStatusEnum status, PlayConfig playConfig) {
        this.preStatus = preStatus;
        this.status = status;
        this.playConfig = playConfig;
    }

    /**
     * A copy of another status change, for the event types built on this one.
     */
    public PlayStatus(PlayStatus other) {
        this(other.preStatus, other.status, other.playConfig);
    }

    public PlayerStatusEnum getPreStatus() {
        return preStatus;
    }

    public PlayerStatusEnum getStatus() {
        return status;
    }

    public PlayConfig getPlayConfig() {
        return playConfig;
    }

    /**
     * The url of the audio this change belongs to, or null.
     */
    public String getUrl() {
        return MediaPlayHelper.getUrl(playConfig);
    }

    public boolean isPreparing() {
        return status == PlayerStatusEnum.INITIALIZED;
    }

    public boolean isPrepared() {
        return status == PlayerStatusEnum.PREPARED;
    }

    public boolean isPlaying() {
        return status == PlayerStatusEnum.STARTED;
    }

    /**
     * Started again after a pause.
     */
    public boolean isResumed() {
        return status == PlayerStatusEnum.STARTED && preStatus == PlayerStatusEnum.PAUSED;
    }

    public boolean isPaused() {
        return status == PlayerStatusEnum.PAUSED;
    }

    public boolean isStopped() {
        return status == PlayerStatusEnum.STOPPED;
    }

    public boolean isCompleted() {
        return status == PlayerStatusEnum.COMPLETED;
    }

    public boolean isError() {
        return status == PlayerStatusEnum.ERROR;
    }

    /**
     * Back to idle: the player was reset or released.
     */
    public boolean isReleased() {
        return status == PlayerStatusEnum.IDLE;
    }
}
