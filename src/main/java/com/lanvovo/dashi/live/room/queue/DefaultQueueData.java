package com.lanvovo.dashi.live.room.queue;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue items kept in a plain list; an empty one stands for an empty queue.
 */
public class DefaultQueueData<T> implements QueueData<T> {

    private final List<T> items = new ArrayList<>();

    @Override
    public List<T> getAll() {
        return new ArrayList<>(items);
    }

    @Override
    public void setAll(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }
}
