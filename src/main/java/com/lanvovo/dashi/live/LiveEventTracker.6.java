package com.lanvovo.dashi.live;

import android.content.Context;

import oms.mmc.analytics.Analytics;
import track.sdk.core.api.Tracker;

/**
 * 直播统计埋点
 */
public class LiveEventTracker {


    /**
     * Records setting a service on a live application. Both systems get the same target uid and
     * service id, so their reports can be matched.
     */
    public static void setLiveApplyService(Context context, String targetUid, String serviceId) {
        // Analytics takes one "key:value" string, e.g. targetUid "12" and serviceId "7" give
        // "t_uid:12,service_id:7". A null argument is written as "null", and a value containing
        // ',' or ':' cannot be split back apart.
        Analytics.onEvent(context, "V130_live_apply_set_service", String.format("t_uid:%s,service_id:%s", targetUid, serviceId));
        Tracker.getInstance()
                .eventBuilder()
                .eventName("V130_live_apply_set_service")
                .param("t_uid", targetUid)
                .param("service_id", serviceId)
                .build()
                .send();
        Tracker.getInstance()
                .eventName("V130_live_apply_set_service")
                .param("t_uid", targetUid)
                .param("service_id", serviceId)
                .build()
                .send();
    }


    /**
     * “背包”按钮点击
     */
    public static void sendLiveBag(Context context) {
        Analytics.onEvent(context, "V130_live_bag");
        Tracker.getInstance()
                .eventBuilder()
                .eventName("V130_live_bag")
                .build()
                .send();
        Tracker.getInstance()
                .eventName("V130_live_bag")
                .build()
                .send();
    }


    /**
     * 点击推荐服务
     */
    public static void sendApplyServerRecommend(Context context) {
        Analytics.onEvent(context, "V130_live_apply_server_recommend");
        Tracker.getInstance()
                .eventBuilder()
                .eventName("V130_live_apply_server_recommend")
                .build()
                .send();
        Tracker.getInstance()
                .eventName("V130_live_apply_server_recommend")
                .build()
                .send();
    }

    /**
     * 贡献榜 点击个人头像
     *
     * @param targetUid 直播间主播uid
     * @param contributionUid 贡献榜点击对象uid
     */
    public static void onContributionAvatarClick(Context context, String liveId, String targetUid, String liveType, String contributionUid){
        // The four keys and their order mirror the params below, so a renamed key must change in
        // both places. Note that liveType is reported under "l_id".
        Analytics.onEvent(context, "V62_live_room_contribution_list_avatar_click", String.format("live_id:%s,t_uid:%s,l_id:%s,o_uid:%s", liveId, targetUid, liveType, contributionUid));
        Tracker.getInstance()
                .eventBuilder()
                .eventName("V62_live_room_contribution_list_avatar_click")
                .param("live_id", liveId)
                .param("t_uid", targetUid)
                .param("l_id", liveType)
                .param("o_uid", contributionUid)
                .build()
                .send();
        Tracker.getInstance()
                .eventName("V62_live_room_contribution_list_avatar_click")
                .param("live_id", liveId)
                .param("t_uid", targetUid)
                .param("l_id", liveType)
                .param("o_uid", contributionUid)
                .build()
                .send();
    }

    /**
     * 点击服务卡片
     * @param serviceId 服务id
     */
    public static void trackServerCardClick(Context context, String liveId, String targetUid, String liveType, String serviceId){
        Analytics.onEvent(context, "V62_live_room_server_card_click", String.format("live_id:%s,t_uid:%s,l_id:%s,service_id:%s", liveId, targetUid, liveType, serviceId));
        Tracker.getInstance()
                .eventBuilder()
                .eventName("V62_live_room_server_card_click")
                .param("live_id", liveId)
                .param("t_uid", targetUid)
                .param("l_id", liveType)
                .param("service_id", serviceId)
                .build()
                .send();
        Tracker.getInstance()
                .eventName("V62_live_room_server_card_click")
                .param("live_id", liveId)
                .param("t_uid", targetUid)
                .param("l_id", liveType)
                .param("service_id", serviceId)
                .build()
                .send();
    }

    /**
     * 竞价模式抢座点击
     */
    public static void trackBiddingSeatClick(Context context, String liveId) {
        // Unlike the other labelled events, the Analytics label here is the bare liveId with no
        // "l_id:" prefix. Tracker still reports it under "l_id".
        Analytics.onEvent(context, "V140_live_bidding_mode_rab_seat", liveId);
        // From here on, the Tracker event names are Chinese labels rather than the V140 keys used
        // for Analytics. Each click therefore appears under two different names in the two
        // systems.
        Tracker.getInstance()
                .eventBuilder()
                .eventName("竞价模式-抢座")
                .param("l_id", liveId)
                .build()
                .send();
    }

    /**
     * 老师直播间，老师头像点击
     */
    public static void onTeacherAvatarClick(Context context, String liveType, String targetUid) {
        Analytics.onEvent(context, "V140_live_room_teacher_avatar", String.format("l_id:%s,t_uid:%s", liveType, targetUid));
        Tracker.getInstance()
                .eventBuilder()
                .eventName("直播间-老师头像-点击")
                .param("l_id", liveType)
                .param("t_uid", targetUid)
                .build()
                .send();
    }

    /**
     * 送礼打赏-档数点击
     *
     * @param liveType 直播间类型
     * @param coin 档数（金币数）
     */
    public static void trackRewardItemClick(Context context, String liveType, String coin) {
        // coin is passed through as a string and is not checked as a number.
        Analytics.onEvent(context, "V140_live_room_reward_item", String.format("l_id:%s,coin:%s", liveType, coin));
        Tracker.getInstance()
                .eventBuilder()
                .eventName("直播间-打赏-档数-点击")
                .param("l_id", liveType)
                .param("coin", coin)
                .build()
                .send();
    }

    /**
     * 竞价模式-打赏点击
     */
    public static void trackBiddingRewardClick(Context context, String liveType) {
        // The Analytics label is the raw liveType with no key, whereas Tracker names it "l_id".
        Analytics.onEvent(context, "V140_live_bidding_mode_reward", liveType);
        Tracker.getInstance()
                .eventBuilder()
                .eventName("竞价模式-打赏-点击")
                .param("l_id", liveType)
                .build()
                .send();
    }

    /**
     * 用户卡片，点击个人中心
     */
    public static void onUserCardClick(Context context, String liveType, String uid) {
        Analytics.onEvent(context, "V140_live_room_user_card_ucenter", String.format("l_id:%s,uid:%s", liveType, uid));
        Tracker.getInstance()
                .eventBuilder()
                .eventName("直播间-用户卡片-主页-点击")
                .param("l_id", liveType)
                .param("uid", uid)
                .build()
                .send();
    }

    /**
     * Card follow click in the live room. targeeUid is the followed user's uid, reported as
     * "t_uid".
     */
    public static void onCardFollow(Context context, String liveType, String targeeUid) {
        Analytics.onEvent(context, "V140_live_room_card_follow", String.format("l_id:%s,t_uid:%s", liveType, targeeUid));
        Tracker.getInstance()
                .eventBuilder()
                .eventName("直播间-卡片-关注")
                .param("l_id", liveType)
                .param("t_uid", targeeUid)
                .build()
                .send();
    }

    /**
     * 竞价模式中开麦点击
     */
    public static void sendBiddingOpenMic(Context context) {
        // This event carries no label or params in either system, only the event name.
        Analytics.onEvent(context, "V140_live_bidding_mode_open_mic");
        Tracker.getInstance()
                .eventBuilder()
                .eventName("竞价模式-开麦-点击")
                .build()
                .send();
    }
}
