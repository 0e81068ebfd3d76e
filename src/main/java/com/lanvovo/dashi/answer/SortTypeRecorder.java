package com.lanvovo.dashi.answer;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the sort type last chosen for each ranking list type ("week", ...), for this run of
 * the app.
 */
public final class SortTypeRecorder {
    private static final Map<String, String> SORT_TYPES = new HashMap<>();

    private SortTypeRecorder() {
    }

    public static synchronized void record(String listType, String sortType) {
        SORT_TYPES.put(listType, sortType);
    }

    public static synchronized String get(String listType) {
        return SORT_TYPES.get(listType);
    }
}
