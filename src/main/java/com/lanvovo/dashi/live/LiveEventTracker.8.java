package com.lanvovo.dashi.live;

import android.content.Context;

import analytics.sdk.event.core.EventTracker;
import oms.mmc.statistics.StatisticsAgent;

/**
 * Every method reports the same action to two backends. StatisticsAgent gets one comma-joined
 * label string, and EventTracker gets the same keys as separate properties. When editing, keep
 * keys and values matching in both.
 */
public class LiveEventTracker {

    /** @description 直播间-打赏-发送-点击 */
    public static void trackRewardSend(Context context, String liveId, String coin) {
        // String.format writes a null liveId or coin as "null", e.g. "l_id:42,coin:null".
        StatisticsAgent.onEventWithLabel(context,
                "V140_live_room_reward_send",
                String.format("l_id:%s,coin:%s", liveId, coin));
        EventTracker.getInstance()
                .createEvent()
                .eventName("直播间-打赏-发送-点击")
                .property("l_id", liveId)
                .property("coin", coin)
                .build()
                .report();
    }

    /** @description 直播间-是否开启竞价模式-对话框关闭-点击 */
    public static void trackBiddingModeDialogClose(Context context) {
        // This sends no label or properties; only the event itself is counted.
        StatisticsAgent.onEvent(context,
                "V140_live_bidding_mode_open_think");
        EventTracker.getInstance()
                .createEvent()
                .eventName("直播间-是否开启竞价模式-对话框关闭-点击")
                .build()
                .report();
    }

    /** @description 竞价模式-元宝数量-点击 */
    public static void trackBiddingModeCoinClick(Context context) {
        StatisticsAgent.onEvent(context,
                "V140_live_bidding_mode_coin");
        EventTracker.getInstance()
                .createEvent()
                .eventName("竞价模式-元宝数量-点击")
                .build()
                .report();
    }

    /** @description 竞价模式-加价其他金额-点击 */
    public static void trackBiddingModeCustomPrice(Context context, String liveId, String coin) {
        StatisticsAgent.onEventWithLabel(context,
                "V140_live_bidding_mode_custom_price",
                String.format("l_id:%s,coin:%s", liveId, coin));
        EventTracker.getInstance()
                .createEvent()
                .eventName("竞价模式-加价其他金额-点击")
                .property("l_id", liveId)
                .property("coin", coin)
                .build()
                .report();
    }

    /** @description 竞价模式-加价申请上座-点击 */
    public static void trackBiddingModeApplySeat(Context context, String liveId, String coin) {
        StatisticsAgent.onEventWithLabel(context,
                "V140_live_bidding_mode_apply_seat",
                String.format("l_id:%s,coin:%s", liveId, coin));
        EventTracker.getInstance()
                .createEvent()
                .eventName("竞价模式-加价申请上座-点击")
                .property("l_id", liveId)
                .property("coin", coin)
                .build()
                .report();
    }

    /** @description 打赏-余额不足-充值弹窗 */
    public static void trackRewardInsufficientPopup(Context context) {
        StatisticsAgent.onEvent(context,
                "V148_live_room_reward_insufficient_pop");
        EventTracker.getInstance()
                .createEvent()
                .eventName("打赏-余额不足-充值弹窗")
                .build()
                .report();
    }

    /** @description 竞价模式-加价金额-点击 */
    public static void trackBiddingModeAddPrice(Context context, String liveId, String coin) {
        StatisticsAgent.onEventWithLabel(context,
                "V140_live_bidding_mode_add_price",
                String.format("l_id:%s,coin:%s", liveId, coin));
        EventTracker.getInstance()
                .createEvent()
                .eventName("竞价模式-加价金额-点击")
                .property("l_id", liveId)
                .property("coin", coin)
                .build()
                .report();
    }

    /** @description 接受连麦邀请_点击 */
    public static void trackAcceptInvite(Context context, String liveId) {
        // Here the label is the bare liveId with no "l_id:" prefix, unlike the label built for the
        // coin events.
        StatisticsAgent.onEventWithLabel(context,
                "V132_live_accept_invite", liveId);
        EventTracker.getInstance()
                .createEvent()
                .eventName("接受连麦邀请_点击")
                .property("l_id", liveId)
                .build()
                .report();
    }

    /** @description 竞价模式-手动成交-点击 */
    public static void trackBiddingModeManualDeal(Context context, String liveId) {
        StatisticsAgent.onEventWithLabel(context,
                "V140_live_bidding_mode_manual", liveId);
        EventTracker.getInstance()
                .createEvent()
                .eventName("竞价模式-手动成交-点击")
                .property("l_id", liveId)
                .build()
                .report();
    }

    /** @description 浏览直播间时长，未记录进入时间时不上报 */
    public static void trackBrowseLive(Context context, String liveId, String teacherUid) {
        // With no recorded entry time there is no duration to send, so neither backend gets an
        // event.
        if (TimestampThrottle.getInstance().isMissing(liveId)) {
            return;
        }

        // Read once so both reports carry the same duration in milliseconds, e.g. "65000" for a
        // 65-second stay.
        String mScanTime = String.valueOf(
                TimestampThrottle.getInstance().getElapsedMillis(liveId));
        StatisticsAgent.onEventWithLabel(context, "BrowseLive",
                String.format("$scan_time:%s,l_id:%s,t_uid:%s", mScanTime, liveId, teacherUid));
        EventTracker.getInstance()
                .customEvent("BrowseLive")
                .property("$scan_time", mScanTime)
                .property("l_id", liveId)
                .property("t_uid", teacherUid)
                .build()
                .report();

        // The reset runs only after both reports have used the value read above. It takes no
        // liveId.
        TimestampThrottle.getInstance().clear();
    }

    /** @description 竞价模式-加价余额不足充值-点击 */
    public static void trackBiddingModeAddPriceNoMoney(Context context, String liveId) {
        StatisticsAgent.onEventWithLabel(context,
                "V140_live_bidding_mode_add_price_nomoney", liveId);
        EventTracker.getInstance()
                .createEvent()
                .eventName("竞价模式-加价余额不足充值-点击")
                .property("l_id", liveId)
                .build()
                .report();
    }

    /** @description 竞价模式-被踢下座位-继续抢-点击 */
    public static void trackBiddingModeContinueGrabSeat(Context context) {
        StatisticsAgent.onEvent(context,
                "V140_live_bidding_mode_continue_rab_seat");
        EventTracker.getInstance()
                .createEvent()
                .eventName("竞价模式-被踢下座位-继续抢-点击")
                .build()
                .report();
    }

    /** @description 请求接口用时 */
    public static void trackRequestTime(Context context, String liveId, long startTime, String eventId) {
        // Computed once so both backends get the same number. startTime must be a
        // System.currentTimeMillis() value: a start of 1000 and a now of 1350 give 350. A
        // wall-clock change in between can make it negative.
        long elapsed = System.currentTimeMillis() - startTime;
        StatisticsAgent.onEventWithLabel(context, eventId,
                String.format("$request_time:%s,l_id:%s", elapsed, liveId));
        // eventId serves as both the StatisticsAgent event id and the custom event name.
        EventTracker.getInstance()
                .customEvent(eventId)
                .property("$request_time", String.valueOf(elapsed))
                .property("l_id", liveId)
                .build()
                .report();
    }

    /** @description 新人活动-免费道具点击 */
    public static void trackFreeItemClick(Context context) {
        StatisticsAgent.onEvent(context,
                "V150_live_free_item_click");
        EventTracker.getInstance()
                .createEvent()
                .eventName("新人活动-免费道具点击")
                .build()
                .report();
    }
}
