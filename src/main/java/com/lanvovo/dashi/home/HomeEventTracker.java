/*
 * Sends home, consultation, recommendation, message and banner interactions to two analytics
 * channels through stateless static methods. Every method except trackScanTime first passes a
 * fixed key such as V100_consult_click to EventLogger.log, sometimes with one extra string. It
 * then builds a second record on the EventReporter singleton by calling begin(), event() with a
 * separate display name, optional param() pairs, end() and send() in that order. No fields are
 * shared, so the methods can be called in any order from anywhere that holds a Context.
 * trackScanTime skips EventLogger and starts its chain with viewScreen() instead of begin().
 */
package com.lanvovo.dashi.home;

import analytics.core.event.report.EventReporter;

import android.content.Context;

import oms.mmc.statistics.EventLogger;

/**
 * Only static helpers and no fields live here. Each call returns nothing, so callers get no signal
 * whether either channel accepted the event.
 */
public class HomeEventTracker {

    /**
     * The logger key and the reporter event name are independent strings. Editing one leaves the
     * other unchanged, so both must be edited together if an event is renamed.
     */
    public static void trackWebPay(Context context) {
        EventLogger.log(context, "V140_web_pay");
        EventReporter.getInstance().begin().event("网页-去支付").end().send();
    }

    public static void trackWebLogin(Context context) {
        EventLogger.log(context, "V140_web_login");
        EventReporter.getInstance().begin().event("网页-去登录").end().send();
    }

    public static void trackConsultClick(Context context) {
        EventLogger.log(context, "V100_consult_click");
        EventReporter.getInstance().begin().event("问大师模块-点击").end().send();
    }

    public static void trackConsultBannerClick(Context context) {
        EventLogger.log(context, "V100_consult_banner_click");
        EventReporter.getInstance().begin().event("问大师模块-咨询页-banner点击").end().send();
    }

    public static void trackConsultUv(Context context) {
        EventLogger.log(context, "V100_consult_uv");
        EventReporter.getInstance().begin().event("问大师模块-uv").end().send();
    }

    public static void trackRecommendClick(Context context) {
        EventLogger.log(context, "V100_recommend_click");
        EventReporter.getInstance().begin().event("推荐模块-点击").end().send();
    }

    public static void trackRecommendUv(Context context) {
        EventLogger.log(context, "V100_recommend_uv");
        EventReporter.getInstance().begin().event("推荐模块-uv").end().send();
    }

    public static void trackServicePaySuccess(Context context) {
        EventLogger.log(context, "V140_service_pay_succ");
        EventReporter.getInstance().begin().event("高级服务-支付成功").end().send();
    }

    /**
     * The same uuid goes to the logger as its extra argument and to the reporter under the key
     * uid.
     */
    public static void trackRecommendFocusClick(Context context, String uuid) {
        EventLogger.log(context, "V100_recommend_focus_click", uuid);
        EventReporter.getInstance()
                .begin()
                .event("推荐模块-话题卡片关注-点击")
                .param("uid", uuid)
                .end()
                .send();
    }

    /**
     * adUrl is reported under the key point_id, so the reporter field name does not follow the
     * parameter name.
     */
    public static void trackRecommendTopicClick(Context context, String adUrl) {
        EventLogger.log(context, "V100_recommend_topiccard_click", adUrl);
        EventReporter.getInstance()
                .begin()
                .event("推荐模块-话题卡片-点击")
                .param("point_id", adUrl)
                .end()
                .send();
    }

    /**
     * Shares the uid key with trackRecommendFocusClick, so the two events are told apart only by
     * their event names.
     */
    public static void trackRecommendPhotoClick(Context context, String uuid) {
        EventLogger.log(context, "V100_recommend_photo_click", uuid);
        EventReporter.getInstance()
                .begin()
                .event("推荐模块-话题卡片头像-点击")
                .param("uid", uuid)
                .end()
                .send();
    }

    public static void trackInfoNoticeClick(Context context) {
        EventLogger.log(context, "V100_info_notice_click");
        EventReporter.getInstance().begin().event("消息模块-通知-点击").end().send();
    }

    public static void trackInfoCouponClick(Context context) {
        EventLogger.log(context, "V100_info_coupon_click");
        EventReporter.getInstance().begin().event("消息模块-优惠券-点击").end().send();
    }

    public static void trackInfoClick(Context context) {
        EventLogger.log(context, "V100_info_click");
        EventReporter.getInstance().begin().event("消息模块-点击").end().send();
    }

    /**
     * Unlike most methods here, the reporter event name reuses the logger key
     * V062_recommend_live_tab_click rather than a separate display name.
     */
    public static void trackRecommendLiveTabClick(Context context) {
        EventLogger.log(context, "V062_recommend_live_tab_click");
        EventReporter.getInstance().begin().event("V062_recommend_live_tab_click").end().send();
    }

    /**
     * The category name is passed unchanged to both channels, under the key name on the reporter
     * side.
     */
    public static void trackServiceCategoryClick(Context context, String name) {
        EventLogger.log(context, "V132_service_category", name);
        EventReporter.getInstance()
                .begin()
                .event("问大师_分类_点击")
                .param("name", name)
                .end()
                .send();
    }

    /**
     * 问大师_限量服务_马上抢_点击
     */
    public static void trackServiceLimitServiceBuy(Context context, String tUid, String serviceId) {
        // Both ids are packed into one logger string. For example, tUid "12" and serviceId "7"
        // give "t_uid:12,service_id:7", and a null id is written as the text null by
        // String.format.
        EventLogger.log(context, "V132_service_limit_service_buy", String.format("t_uid:%s,service_id:%s", tUid,
                serviceId));
        // The reporter keeps the two ids as separate params instead of the combined string, so
        // each can be read on its own.
        EventReporter.getInstance()
                .begin()
                .event("问大师_限量服务_马上抢_点击")
                .param("t_uid", tUid)
                .param("service_id", serviceId)
                .end()
                .send();
    }

    public static void trackRecommendLiveAnnounceFollow(Context context, String lid, String liveId) {
        // Only liveId goes to the logger, while the reporter receives both lid (as l_id) and
        // liveId. The reporter event name again equals the logger key.
        EventLogger.log(context, "V130_recommend_live_announce_follow", liveId);
        EventReporter.getInstance()
                .begin()
                .event("V130_recommend_live_announce_follow")
                .param("l_id", lid)
                .param("live_id", liveId)
                .end()
                .send();
    }

    /**
     * 首页_限量服务_马上抢_点击
     */
    public static void trackRecommendLimitServiceBuy(Context context, String tUid, String serviceId) {
        // Formats its logger string the same way as trackServiceLimitServiceBuy and differs only
        // in its key and event name, which separate the home-page buy click from the consultation
        // one.
        EventLogger.log(context, "V132_recommend_limit_service_buy", String.format("t_uid:%s,service_id:%s", tUid,
                serviceId));
        EventReporter.getInstance()
                .begin()
                .event("首页_限量服务_马上抢_点击")
                .param("t_uid", tUid)
                .param("service_id", serviceId)
                .end()
                .send();
    }

    /**
     * 首页_限量服务_卡片_点击
     */
    public static void trackRecommendLimitServiceCard(Context context, String tUid, String serviceId) {
        // This is the card-click counterpart of trackRecommendLimitServiceBuy and uses the same
        // t_uid/service_id formatting and params.
        EventLogger.log(context, "V132_recommend_limit_service_card", String.format("t_uid:%s,service_id:%s", tUid,
                serviceId));
        EventReporter.getInstance()
                .begin()
                .event("首页_限量服务_卡片_点击")
                .param("t_uid", tUid)
                .param("service_id", serviceId)
                .end()
                .send();
    }

    /**
     * 首页_uv
     *
     * @param context context
     */
    public static void trackOpenHome(Context context) {
        // Carries no parameters, so each call counts one home-page visit on both channels.
        EventLogger.log(context, "V132_open_home");
        EventReporter.getInstance()
                .begin()
                .event("首页_uv")
                .end()
                .send();
    }

    public static void trackPersonalClick(Context context) {
        EventLogger.log(context, "V100_personal_personal_click");
        EventReporter.getInstance()
                .begin()
                .event("我的模块-我的-点击")
                .end()
                .send();
    }

    /**
     * 消息模块-服务-点击
     *
     * @param context context
     */
    public static void trackInfoServiceClick(Context context) {
        // Follows the same no-parameter pattern as the other message-module clicks and differs
        // only in its key and event name.
        EventLogger.log(context, "V100_info_service_click");
        EventReporter.getInstance()
                .begin()
                .event("消息模块-服务-点击")
                .end()
                .send();
    }

    /**
     * 问大师_限量服务_卡片_点击
     */
    public static void trackServiceLimitServiceCard(Context context, String tUid, String serviceId) {
        // Mirrors trackRecommendLimitServiceCard for the consultation module, with the same
        // formatted logger string and the same two reporter params.
        EventLogger.log(context, "V132_service_limit_service_card", String.format("t_uid:%s,service_id:%s", tUid,
                serviceId));
        EventReporter.getInstance()
                .begin()
                .event("问大师_限量服务_卡片_点击")
                .param("t_uid", tUid)
                .param("service_id", serviceId)
                .end()
                .send();
    }

    /**
     * 首页导航-banner上报-顶部banner
     */
    public static void trackHomeTopBannerShow(Context context, String name) {
        // The argument is named name but is sent to the reporter as img_url, the same key the
        // middle-banner methods use.
        EventLogger.log(context, "V150_home_top_banner_show", name);
        EventReporter.getInstance()
                .begin()
                .event("首页顶部banner展示量")
                .param("img_url", name)
                .end()
                .send();
    }

    /**
     * 首页导航-banner上报-中间banner
     */
    public static void trackHomeMiddleBannerShow(Context context, String imgUrl) {
        // Pairs with trackHomeMiddleBannerClick, which sends the same img_url key, so show and
        // click counts for one banner share a key value.
        EventLogger.log(context, "V150_home_middle_banner_show", imgUrl);
        EventReporter.getInstance()
                .begin()
                .event("首页中间banner展示量")
                .param("img_url", imgUrl)
                .end()
                .send();
    }

    /**
     * 上报页面浏览时长
     */
    public static void trackScanTime(Context context, long value) {
        // Context is not used, and nothing goes to EventLogger. The duration is converted with
        // String.valueOf and no unit conversion, so 3500 is sent as "3500" under $scan_time on a
        // viewScreen() record.
        EventReporter.getInstance().viewScreen().param("$scan_time", String.valueOf(value)).end().send();
    }

    /**
     * 首页导航-banner上报-顶部banner
     */
    public static void trackHomeTopBannerClick(Context context, String name) {
        // Uses the same img_url key as trackHomeTopBannerShow, so clicks can be matched to
        // impressions of the same image.
        EventLogger.log(context, "V150_home_top_banner_click", name);
        EventReporter.getInstance()
                .begin()
                .event("首页顶部banner点击")
                .param("img_url", name)
                .end()
                .send();
    }

    /**
     * 首页导航-banner上报-中间banner
     */
    public static void trackHomeMiddleBannerClick(Context context, String name) {
        // The event name is the only thing that sets this apart from the top-banner click. Keep it
        // distinct, or the two placements will be reported as one event.
        EventLogger.log(context, "V150_home_middle_banner_click", name);
        EventReporter.getInstance()
                .begin()
                .event("首页中间banner点击")
                .param("img_url", name)
                .end()
                .send();
    }
}
