package com.lanvovo.dashi.live;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Timestamp throttle.
 */
public class TimestampThrottle {

    /**
     * The Timestamps.
     * key为时间戳标识符，value 为时间戳
     */
    private Map<String, Long> timestamps = new HashMap<>(1);

    /**
     * 不存在
     *
     * @param key 标识符
     * @return true表示时间戳不存在
     */
    private boolean isMissing(String key) {
        // A key counts as missing when it is absent or mapped to null.
        return timestamps.isEmpty() || timestamps.get(key) == null;
    }

    /**
     * The holder class creates the single instance on first call. All callers share one map.
     */
    public static TimestampThrottle getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 记录时间戳
     *
     * @param key  标识符
     * @param time 时间
     */
    public void recordTime(String key, long time) {
        // 有缓存的情况下，使用第一次缓存
        if (this.isMissing(key)) {
            // Only the first time for a key is kept. Later calls are ignored until clear().
            timestamps.put(key, time);
        }
    }

    /**
     * 判断是否需要进行记录时间戳
     *
     * @param key 标识符
     * @return true表示需要进行记录
     */
    public boolean needsRecord(String key) {
        return timestamps == null || this.isMissing(key);
    }

    /**
     * 当前系统时间戳与指定记录中的key所对应的时间戳差值
     *
     * @param key 标识符
     * @return 毫秒数
     */
    public long getElapsedMillis(String key) {
        // The key must have been recorded first. Otherwise unboxing the null value throws.
        return System.currentTimeMillis() - timestamps.get(key);
    }

    public void clear() {
        timestamps.clear();
    }

    /**
     * The type Instance holder.
     */
    private static final class InstanceHolder {

        /**
         * The Instance.
         */
        private static final TimestampThrottle INSTANCE = new TimestampThrottle();
    }
}
