/*
 * Reports recommend-page clicks and searches to two analytics back ends. Each method sends its
 * event id once through UMHelper and twice through EventTracker: once marked as a click, then once
 * without the click marker.
 */
package com.lanvovo.dashi.recommend;

import android.content.Context;

import analytics.event.report.core.EventTracker;
import oms.mmc.tracking.UMHelper;

/**
 * 推荐页点击与搜索事件统计
 */
public class RecommendTracker {

    /**
     * The same event id string is used for all three reports, so the back ends can be matched up.
     */
    public static void trackLiveTab(Context context) {
        UMHelper.track(context, "V062_recommend_live_tab_click");
        EventTracker.getInstance()
                .click()
                .eventId("V062_recommend_live_tab_click")
                .build().report();

        EventTracker.getInstance()
                .eventId("V062_recommend_live_tab_click")
                .build().report();
    }

    public static void trackLiveMore(Context context) {
        UMHelper.track(context, "V062_recommend_live_more_click");
        EventTracker.getInstance()
                .click()
                .eventId("V062_recommend_live_more_click")
                .build().report();

        EventTracker.getInstance()
                .eventId("V062_recommend_live_more_click")
                .build().report();
    }

    /**
     * The search text travels as an extra UMHelper argument and as the EventTracker parameter
     * named content.
     */
    public static void trackSearch(Context context, String content) {
        UMHelper.track(context, "V130_main_search", content);
        EventTracker.getInstance()
                .click()
                .eventId("V130_main_search")
                .param("content", content)
                .build()
                .report();

        EventTracker.getInstance()
                .eventId("V130_main_search")
                .param("content", content)
                .build().report();
    }

}
