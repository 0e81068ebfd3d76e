package com.lanvovo.dashi.live.room.exception;

/**
 * The live room is in a state that cannot be entered (closed, frozen or over).
 */
public class RoomStatusCanNotEnterException extends Exception {

    public RoomStatusCanNotEnterException() {
        super("RoomStatusCanNotEnterException");
    }
}
