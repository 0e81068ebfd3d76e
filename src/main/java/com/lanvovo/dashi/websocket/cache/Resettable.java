package com.lanvovo.dashi.websocket.cache;

/**
 * 可以被重置
 */
public interface Resettable<T> {

    /**
     * 重置模型
     */
    T reset();
}
