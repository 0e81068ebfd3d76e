/*
 * Gives callers the shared RxJava io scheduler and an interrupt-aware blocking sleep.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程工具
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * IO 线程调度器
     */
    public static Scheduler io() {
        // Schedulers.io() is a single shared pool, so this and SchedulerUtils.getScheduler return
        // the same scheduler.
        return Schedulers.io();
    }

    /**
     * 当前线程等待 millis 毫秒；被中断时提前返回并保留中断标记
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
