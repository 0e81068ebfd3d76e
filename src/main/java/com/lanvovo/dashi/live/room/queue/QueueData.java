package com.lanvovo.dashi.live.room.queue;

import java.util.List;

/**
 * The items of a queue in their order, as QueueManager hands them to its listener.
 */
public interface QueueData<T> {

    /** A copy of the items, head first. */
    List<T> getAll();

    void setAll(List<T> items);
}
