package com.lanvovo.dashi.websocket.cache;

import java.util.ArrayDeque;

/**
 * A small pool: obtain() hands out a kept instance (cleaned) or a new one, release() keeps up to
 * getMaxSize() instances for reuse.
 */
public abstract class ResettablePool<T extends Resettable<T>> {

    private final ArrayDeque<T> pool = new ArrayDeque<>();

    public abstract T create();

    public abstract T clean(Resettable<T> data);

    public abstract int getMaxSize();

    public synchronized T obtain() {
        T data = pool.poll();
        return data == null ? create() : clean(data);
    }

    public synchronized void release(T data) {
        if (data != null && pool.size() < getMaxSize()) {
            pool.offer(data);
        }
    }
}
