/*
 * Static hooks report the home recommendation tab's impressions and clicks to EventTracker, each
 * under a fixed event key and label. The five no-argument hooks send no parameters, while the
 * topic and fm clicks attach the two-entry map built by params. Nothing is kept between calls, so
 * the hooks may be called in any order.
 */
package com.lanvovo.dashi.home;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import java.util.HashMap;

/**
 * Events of the home recommendation tab.
 */
public final class HomeTracker {

    private HomeTracker() {
    }

    public static void onViewBind() {
        EventTracker.trackModuleEventNoParams("home_recommend_show", "首页_推荐_展示");
    }

    public static void onRefreshEnd() {
        EventTracker.trackModuleEventNoParams("home_recommend_second_floor", "首页_推荐_下拉二楼");
    }

    public static void onConsultClick() {
        EventTracker.trackModuleClick("home_recommend_consult_more", "首页_推荐_即时咨询_更多");
    }

    public static void onLiveClick() {
        EventTracker.trackModuleClick("home_recommend_live_more", "首页_推荐_正在直播_更多");
    }

    public static void onLiveItem() {
        EventTracker.trackModuleClick("home_recommend_live_item", "首页_推荐_直播间");
    }

    public static void trackTopicClick(String sid, String itemId) {
        EventTracker.trackModuleEvent("home_recommend_topic", "首页_推荐_话题", params(sid, itemId));
    }

    public static void trackFmClick(String sid, String itemId) {
        EventTracker.trackModuleEvent("home_recommend_fm", "首页_推荐_电台", params(sid, itemId));
    }

    /**
     * The map holds sid under "sid" and the item id under "event_id". The capacity of 2 fits
     * exactly those keys, and a null argument is stored as given because HashMap accepts null
     * values.
     */
    private static HashMap<String, String> params(String sid, String itemId) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("sid", sid);
        params.put("event_id", itemId);
        return params;
    }
}
