package com.lanvovo.dashi.association.chat.room.item.model;

import java.io.Serializable;

/**
 * A time line shown between chat messages sent far apart; the time is in milliseconds.
 */
public class TimeStampModel implements Serializable {
    private long timestamp;

    public TimeStampModel(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
