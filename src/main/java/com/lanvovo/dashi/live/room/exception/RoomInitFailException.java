package com.lanvovo.dashi.live.room.exception;

/**
 * Entering a live room failed; the code says where (an IM or audio-engine result code, or
 * {@link #error404} when the room or user could not be loaded).
 */
public class RoomInitFailException extends Exception {

    /**
     * The room, the user or the seat list could not be loaded.
     */
    public static final int error404 = 404;

    /**
     * Any other failure while entering.
     */
    public static final int error400 = 400;

    private final int errorCode;

    public RoomInitFailException(int errorCode) {
        super("room init fail: " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
