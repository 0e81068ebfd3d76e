package com.lanvovo.dashi.mediaplayer;

/**
 * Outcome of preparing a player: whether it is ready, the length of the prepared audio in ms,
 * and the error when it failed.
 */
public class PrepareResult {

    private final boolean success;
    private final long duration;
    private final Throwable error;

    private PrepareResult(boolean success, long duration, Throwable error) {
        this.success = success;
        this.duration = duration;
        this.error = error;
    }

    public static PrepareResult success(long duration) {
        return new PrepareResult(true, duration, null);
    }

    public static PrepareResult failure(Throwable error) {
        return new PrepareResult(false, 0, error);
    }

    public boolean isSuccess() {
        return success;
    }

    public long getDuration() {
        return duration;
    }

    public Throwable getError() {
        return error;
    }
}
