package com.lanvovo.dashi.live.room.widget.danmu;

import java.util.LinkedList;

/**
 * 消息保存
 */
public class DanmuQueue {
    /**
     * FIFO order: enqueue adds at the tail and dequeue takes from the head, while pushFront makes
     * a message the next one returned.
     */
    private LinkedList<DanMuMessage<?>> queue = new LinkedList<>();

    /**
     * 判断是否有等待执行的消息
     * @return boolean
     */
    public boolean hasPending() {
        return queue.size() > 0;
    }

    /**
     * 从对列的头添加一个消息
     * @param message 消息
     */
    public void pushFront(DanMuMessage<?> message) {
        queue.offerFirst(message);
    }

    /**
     * 从队尾添加一个消息
     * @param message 消息
     */
    public void enqueue(DanMuMessage<?> message) {
        queue.offer(message);
    }

    /**
     * 获取一个消息
     * @return 消息，没有时为null
     */
    public DanMuMessage<?> dequeue() {
        return queue.poll();
    }

    /**
     * 清除所有的消息
     */
    public void clear() {
        queue.clear();
    }
}
