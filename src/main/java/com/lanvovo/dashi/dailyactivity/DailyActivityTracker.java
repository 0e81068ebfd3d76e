/*
 * Static helpers that report analytics events through the inherited EventTracker methods. The
 * newbie popup and guide methods send events with no parameters. The banner and resource methods
 * build a map with createParams, passing the number of entries they then put, and send it as an
 * exposure-with-content event.
 */
package com.lanvovo.dashi.dailyactivity;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import java.util.HashMap;

/**
 * desc   : 日常活动类涉及到的埋点类
 */
public class DailyActivityTracker extends EventTracker {
    public static void trackNewbiePopupShow() {
        sendEventNoParams("V162_home_greenhand_show", "新手弹窗展示次数");
    }

    public static void trackNewbieGuideShow() {
        sendEventNoParams("V162_home_greenhandguide_show", "新手锦鲤二次提醒");
    }

    public static void trackNewbieGuideCloseClick() {
        sendEventNoParams("V162_home_greenhandguide_close_click", "关闭新手锦鲤二次提醒");
    }

    public static void trackNewbieGuideClick() {
        sendEventNoParams("V162_home_greenhandguide_click", "点击新手锦鲤二次");
    }

    public static void trackNewbiePopupClick() {
        sendEventNoParams("V162_home_greenhand_click", "新手弹窗上麦人数");
    }

    /**
     * Show and click for the live banner use different event ids but carry the same single img_url
     * parameter.
     */
    public static void trackLiveBannerShow(String url) {
        HashMap<String, String> params = createParams(1);
        params.put("img_url", url);
        trackExposureWithContent("V150_live_banner_show", "直播间banner展示量", params);
    }

    public static void trackLiveBannerClick(String url) {
        HashMap<String, String> params = createParams(1);
        params.put("img_url", url);
        trackExposureWithContent("V150_live_banner_click", "直播间banner点击", params);
    }

    /**
     * Show and jump share one event id and label; only the source parameter tells them apart, and
     * the url goes under the name key.
     */
    public static void trackFmBannerShow(String url) {
        HashMap<String, String> params = createParams(2);
        params.put("source", "展示");
        params.put("name", url);
        trackExposureWithContent("V165_fm_banner", "FM-活动banner", params);
    }

    public static void trackFmBannerJump(String url) {
        HashMap<String, String> params = createParams(2);
        params.put("source", "跳转");
        params.put("name", url);
        trackExposureWithContent("V165_fm_banner", "FM-活动banner", params);
    }


    /**
     * Sends a single resource_id entry, with no show or click distinction in the event id.
     */
    public static void trackChatRoomResource(String resourceId) {
        HashMap<String, String> params = createParams(1);
        params.put("resource_id", resourceId);
        trackExposureWithContent("chat_room_resource", "咨询室_资源位", params);
    }
}
