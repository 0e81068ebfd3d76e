package com.lanvovo.dashi.live.room.exception;

/**
 * The user has been kicked out of this live room and may not enter it.
 */
public class UserBeKickOutException extends Exception {

    public UserBeKickOutException() {
        super("UserBeKickOutException");
    }
}
