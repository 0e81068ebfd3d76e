/*
 * Measures elapsed wall-clock time per tag. startTimer stores the current time. printUsed measures
 * the time since that mark and then moves the mark to now, so repeated calls time consecutive
 * steps.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件描述 : 用于计算耗时的工具类
 */

public class UsedTimeUtil {
    private static final String TAG = "Illllllllllllllllllllllll";

    /**
     * Synchronized so threads can share it, but each thread needs its own tag, because a shared
     * tag's mark gets overwritten.
     */
    private static Map<String, Long> timeMap = Collections.synchronizedMap(new HashMap<String, Long>(10));

    /**
     * 记录一次耗时开始
     * 注意不同线程需要使用不同的key
     *
     * @param tag 耗时任务的标记
     */
    public static void startTimer(String tag) {
        timeMap.put(tag, System.currentTimeMillis());
    }

    /**
     * 计算开始到现在的耗时，并把当前时间记为新的开始
     *
     * @param tag  耗时标记
     * @param desc 耗时描述
     */
    public static void printUsed(String tag, String desc) {
        Long startTime = timeMap.get(tag);
        // A tag that was never started is ignored and not added.
        if (startTime == null) return;
        long currentTimeMillis = System.currentTimeMillis();
        // Start at 1000 ms and call at 1250 ms: the text reports 250ms, and the mark becomes 1250.
        String usedTime = tag + " " + desc + " UsedTimeUtil printUsed: " + (currentTimeMillis - startTime) + "ms";
        timeMap.put(tag, currentTimeMillis); // 更新时间,计算下一个任务时间
    }

    /**
     * 计算开始到现在的耗时
     *
     * @param tag 耗时标记
     */
    public static void printUsed(String tag) {
        printUsed(tag, "");
    }
}
