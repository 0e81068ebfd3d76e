package com.lanvovo.dashi.live.room.widget.danmu;

import java.util.LinkedList;

/**
 * First-in first-out queue of danmu messages waiting for a free road view.
 */
public class MessageQueue extends LinkedList<DanMuMessage<?>> {

    /**
     * Adds a message at the tail.
     *
     * @param message 消息
     */
    public void enqueue(DanMuMessage<?> message) {
        offer(message);
    }
}
