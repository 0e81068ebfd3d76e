package com.lanvovo.dashi.live;

import android.content.Context;

import oms.mmc.statistics.EventStatistics;
import tracking.analytics.event.core.EventTracker;

/**
 * Every method reports one action twice, first to EventStatistics under an ID, then to
 * EventTracker under a display name. When changing one, change both.
 */
public class LiveEventTracker {

    public static void trackTeacherAvatarFollow(Context context, String lid, String teacherId) {
        // The label packs both IDs into one string. For example, lid "88" and teacherId "12" give
        // "l_id:88,t_uid:12". String.format prints a null argument as "null".
        EventStatistics.onEventWithLabel(context, "V140_live_room_teacher_avatar_follow", String.format("l_id:%s,t_uid:%s", lid, teacherId));
        // The property keys match the label keys, so both reports carry the same fields.
        EventTracker.getInstance()
                .createEvent()
                .setEventName("直播间-老师头像-关注-点击")
                .putProperty("l_id", lid)
                .putProperty("t_uid", teacherId)
                .build()
                .send();
    }

    public static void trackTeacherAvatarChat(Context context, String lid, String teacherId) {
        EventStatistics.onEventWithLabel(context, "V140_live_room_teacher_avatar_chat", String.format("l_id:%s,t_uid:%s", lid, teacherId));
        EventTracker.getInstance()
                .createEvent()
                .setEventName("直播间-老师头像-私信-点击")
                .putProperty("l_id", lid)
                .putProperty("t_uid", teacherId)
                .build()
                .send();
    }


    public static void trackTeacherAvatarCenter(Context context, String lid, String teacherId) {
        EventStatistics.onEventWithLabel(context, "V140_live_room_teacher_avatar_center", String.format("l_id:%s,t_uid:%s", lid, teacherId));
        EventTracker.getInstance()
                .createEvent()
                .setEventName("直播间-老师头像-主页-点击")
                .putProperty("l_id", lid)
                .putProperty("t_uid", teacherId)
                .build()
                .send();
    }

    public static void trackBuyServiceSuccessGoChat(Context context) {
        // This sends no label and no properties, so this event carries no room or teacher ID.
        EventStatistics.onEvent(context, "V140_live_room_buy_service_succ_returen_live");
        EventTracker.getInstance()
                .createEvent()
                .setEventName("直播间-服务支付成功-返回直播-点击")
                .build()
                .send();
    }

    /**
     * 打赏成功
     */
    public static void trackRewardSuccess(Context context, String lid) {
        // Unlike the combined labels elsewhere, this label is the bare lid with no "l_id:" prefix.
        EventStatistics.onEventWithLabel(context, "V132_live_reward_succ", lid);

        EventTracker.getInstance()
                .createEvent()
                .setEventName("直播间_打赏成功")
                .putProperty("l_id", lid)
                .build()
                .send();
    }

    /**
     * 顶部关注
     */
    public static void trackTopFollow(Context context, String lid, String teacherId) {
        EventStatistics.onEventWithLabel(context, "V140_live_room_top_follow", String.format("l_id:%s,t_uid:%s", lid, teacherId));
        EventTracker.getInstance()
                .createEvent()
                .setEventName("直播间-顶部-关注")
                .putProperty("l_id", lid)
                .putProperty("t_uid", teacherId)
                .build()
                .send();
    }


    /**
     * 信息流用户头像点击
     */
    public static void trackUserAvatarClick(Context context, String lid, String userId) {
        // The user is keyed "uid" rather than "t_uid", which keeps it apart from teacher IDs in
        // the same room.
        EventStatistics.onEventWithLabel(context, "V140_live_room_user_avart", String.format("l_id:%s,uid:%s", lid, userId));
        EventTracker.getInstance()
                .createEvent()
                .setEventName("直播间-信息流用户头像-点击")
                .putProperty("l_id", lid)
                .putProperty("uid", userId)
                .build()
                .send();
    }

    public static void trackRewardRechargeClick(Context context, String lid) {
        // The label is the bare lid, matching the tracker property below.
        EventStatistics.onEventWithLabel(context, "V140_live_room_reward_recharge", lid);
        EventTracker.getInstance()
                .createEvent()
                .setEventName("直播间-打赏-充值-点击")
                .putProperty("l_id", lid)
                .build()
                .send();
    }

    public static void trackGuideKnown(Context context) {
        EventStatistics.onEvent(context, "V130_live_guide_known");
        // Here the tracker event name is the same string as the statistics ID, not a descriptive
        // name.
        EventTracker.getInstance()
                .createEvent()
                .setEventName("V130_live_guide_known")
                .build()
                .send();
        EventTracker.getInstance()
                .eventName("V130_live_guide_known")
                .build()
                .send();
    }

    /**
     * 竞价模式规则查看点击
     */
    public static void trackBiddingRuleView(Context context) {
        EventStatistics.onEvent(context, "V140_live_bidding_mode_look_rule");
        EventTracker.getInstance()
                .createEvent()
                .setEventName("竞价模式-竞拍规则-点击查看规则-点击")
                .build()
                .send();
    }

    /**
     * 竞价模式规则点击
     */
    public static void trackBiddingRuleClick(Context context) {
        EventStatistics.onEvent(context, "V140_live_bidding_mode_rule");
        EventTracker.getInstance()
                .createEvent()
                .setEventName("竞价模式-竞拍规则-点击")
                .build()
                .send();
    }

    /**
     * 竞价模式，老师推荐打赏点击
     */
    public static void trackBiddingManual(Context context, String lid) {
        // The label is the bare lid, matching the tracker property below.
        EventStatistics.onEventWithLabel(context, "V140_live_bidding_mode_recommend_reward", lid);
        EventTracker.getInstance()
                .createEvent()
                .setEventName("竞价模式-老师推荐打赏-点击")
                .putProperty("l_id", lid)
                .build()
                .send();
    }

    /**
     * 购物袋推荐提问，弹出提问卡片点击
     *
     * @param lid lid
     */
    public static void trackRechargeNow(Context context, String lid, String questionableId) {
        // The question ID is labelled "ques", for example "l_id:88,ques:5", and the property uses
        // the same key.
        EventStatistics.onEventWithLabel(context, "V132_live_bag_ques_pop", String.format("l_id:%s,ques:%s", lid, questionableId));
        EventTracker.getInstance()
                .createEvent()
                .setEventName("购物袋_推荐提问_弹出提问卡片_点击")
                .putProperty("l_id", lid)
                .putProperty("ques", questionableId)
                .build()
                .send();
    }

    /**
     * 购物袋推荐提问，免费提问点击
     *
     * @param lid lid
     */
    public static void trackPaySuccessFreeConsult(Context context, String lid, String questionableId) {
        // This uses the same "l_id:%s,ques:%s" label layout as the question card popup event.
        EventStatistics.onEventWithLabel(context, "V132_live_bag_ques_free_ask", String.format("l_id:%s,ques:%s", lid, questionableId));
        EventTracker.getInstance()
                .createEvent()
                .setEventName("购物袋_推荐提问_免费提问_点击")
                .putProperty("l_id", lid)
                .putProperty("ques", questionableId)
                .build()
                .send();
    }
}
