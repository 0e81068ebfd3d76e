package com.lanvovo.dashi.live.room.exception;

/**
 * The user chose to leave while the live room was still being entered.
 */
public class RoomInitAbandonException extends Exception {

    public RoomInitAbandonException() {
        super("RoomInitAbandonException");
    }
}
