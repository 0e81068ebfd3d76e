/*
 * Keeps one map for the whole process from a live-room id to the time first recorded for it, so
 * the time since entering that room can be measured. Callers record an id, may check isNotRecorded
 * first, and then ask elapsedMillis; clear drops every entry.
 */
package com.lanvovo.dashi.live;

import java.util.HashMap;
import java.util.Map;

/**
 * 进入直播间时间缓存
 */
public class LiveEnterTimeCache {

    /**
     * Holder-class idiom: the single instance is built when InstanceHolder is first loaded, which
     * the JVM does once.
     */
    public static LiveEnterTimeCache getInstance() {
        return LiveEnterTimeCache.InstanceHolder.instance;
    }

    private Map<String, Long> lidTimeMap = new HashMap<>(1);

    private boolean shouldRecord(String lid) {
        return lidTimeMap.isEmpty() || lidTimeMap.get(lid) == null;
    }

    /**
     * Only the first record for an id is stored; later calls keep the earlier time.
     */
    public void record(String lid, long currentTimeMillis) {
        if (shouldRecord(lid)) {
            lidTimeMap.put(lid, currentTimeMillis);
        }
    }

    public boolean isNotRecorded(String lid) {
        return lidTimeMap == null || shouldRecord(lid);
    }

    /**
     * Precondition: the id must already be recorded, because unboxing a missing entry throws
     * NullPointerException. Example: recorded at 1000 and now 6000 gives 5000.
     */
    public long elapsedMillis(String lid) {
        return System.currentTimeMillis() - lidTimeMap.get(lid);
    }

    public void clear() {
        lidTimeMap.clear();
    }

    private static final class InstanceHolder {
        private static final LiveEnterTimeCache instance = new LiveEnterTimeCache();
    }

}
