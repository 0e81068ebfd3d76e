/*
 * Sends paid-call, seat and free-connect events to EventTracker. Most single-host events go
 * through track, which adds the host name only when it is not null. trackPaySuccess and
 * trackFreeConnectAction build their own maps, and three methods call the tracker with no map at
 * all. The FREE_CONNECT_ constants are public action strings that callers can pass to
 * trackFreeConnectAction.
 */
package com.lanvovo.dashi.live;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import java.util.HashMap;

/**
 * Paid-call and free-connect events of a live room for the analytics stand-in. The host's name
 * goes with the events that concern one host.
 */
public final class LiveStatistics {

    public static final String FREE_CONNECT_AGREE = "agree";
    public static final String FREE_CONNECT_GO_SEAT_UP = "go_seat_up";
    public static final String FREE_CONNECT_PUBLIC_CLASS = "public_class";

    private LiveStatistics() {
    }

    /**
     * A null host name leaves the map empty rather than holding a null entry, so the event still
     * goes out, only without teacher_name.
     */
    private static void track(String eventId, String title, String hostName) {
        HashMap<String, String> params = new HashMap<>();
        if (hostName != null) {
            params.put("teacher_name", hostName);
        }
        EventTracker.trackEvent(eventId, title, params);
    }

    public static void trackPlaybackSettingClick(Context context) {
        // Uses the two-argument trackEvent, so no parameter map is built for this event.
        EventTracker.trackEvent("liveroom_playback_setting", "直播间_回放设置");
    }

    public static void trackExitInConnect(String hostName) {
        track("liveroom_exit_in_connect", "直播间_连麦中退出", hostName);
    }

    public static void trackApplySeatShown(String hostName) {
        track("liveroom_apply_seat_tip_show", "直播间_上麦提示_弹出", hostName);
    }

    /**
     * Unlike track, both values are put even when null, so the map always has both keys.
     */
    public static void trackPaySuccess(String hostName, String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacher_name", hostName);
        params.put("user_id", userId);
        EventTracker.trackEvent("liveroom_pay_consult_success", "直播间_付费连麦_支付成功", params);
    }

    public static void trackMoneyGoneShown(String hostName) {
        track("liveroom_money_gone_show", "直播间_余额不足_弹出", hostName);
    }

    public static void trackExitFreeGiftTip(Context context) {
        EventTracker.trackEvent("liveroom_exit_free_gift_tip", "直播间_退出免费礼物提示");
    }

    public static void trackExitFreeGiftTipShown() {
        EventTracker.trackEvent("liveroom_exit_free_gift_tip_show", "直播间_退出免费礼物提示_弹出");
    }

    public static void trackPayConsultClick(String hostName) {
        track("liveroom_pay_consult_click", "直播间_付费连麦_点击", hostName);
    }

    public static void trackSeatUpAgreed(String hostName) {
        track("liveroom_seat_up_agreed", "直播间_同意上麦", hostName);
    }

    /**
     * The action is sent as given under the key action; nothing checks it against the
     * FREE_CONNECT_ constants.
     */
    public static void trackFreeConnectAction(String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        EventTracker.trackEvent("liveroom_free_connect", "直播间_免费连麦", params);
    }
}
