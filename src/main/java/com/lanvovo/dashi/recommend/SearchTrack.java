/*
 * Search analytics built on EventTracker's helpers, each recording the entered keyword under
 * "content".
 */
package com.lanvovo.dashi.recommend;

import android.content.Context;

import java.util.HashMap;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

/**
 * 搜索埋点
 */
public class SearchTrack extends EventTracker {

    public static void logMainSearch(Context context, String keyWord) {
        HashMap<String, String> params = createParams(1);
        params.put("content", keyWord);
        // The same string is used for both the event id and the event label.
        trackEventWithParams(context, "V130_main_search", "V130_main_search", params);
    }

    public static void logSearchWord(Context context, String keyWord) {
        HashMap<String, String> params = createParams(1);
        params.put("content", keyWord);
        // Labels the event as a hot-search-word event, using the same params shape as
        // logMainSearch.
        trackEventWithParams(context, "V185_search_word", "热门搜索词", params);
    }
}
