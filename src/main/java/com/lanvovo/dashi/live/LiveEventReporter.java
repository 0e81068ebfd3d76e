/*
 * Reports room-message events to EventTracker. Each public method names a fixed event id and title
 * and passes its values as key/value pairs to report, which builds the parameter map. The methods
 * share no state and can be called in any order. Events with no values go out with an empty map
 * rather than none.
 */
package com.lanvovo.dashi.live;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import java.util.HashMap;

/**
 * Room-message events of a live room (invites, cards, clicks in the chat) for the analytics
 * stand-in.
 */
public final class LiveEventReporter {

    private LiveEventReporter() {
    }

    /**
     * Pairs each even index with the next one to build the map, so ("uid", "7", "lid", "9") gives
     * {uid=7, lid=9}. A trailing key with no value is skipped because the loop needs i + 1 in
     * range, and a repeated key keeps its last value.
     */
    private static void report(String eventId, String title, String... keyValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        EventTracker.trackEvent(eventId, title, params);
    }

    public static void reportMoneyNotEnough(String teacherName) {
        // Only the host's name is sent; a null name is put in the map as a null value, since
        // HashMap accepts it.
        report("liveroom_money_not_enough", "直播间_余额不足", "teacher_name", teacherName);
    }

    public static void reportInviteSeat(Context context, String uid, String lid) {
        report("liveroom_invite_seat", "直播间_邀请上麦", "uid", uid, "lid", lid);
    }

    public static void reportOutSeat(Context context, String uid, String lid) {
        report("liveroom_out_seat", "直播间_下麦", "uid", uid, "lid", lid);
    }

    public static void reportApplyCallBusy() {
        // Sends an empty parameter map, as reportGuideReward and reportServerDialogShow also do.
        report("liveroom_apply_call_busy", "直播间_连麦忙线");
    }

    public static void reportGuideReward() {
        report("liveroom_guide_reward", "直播间_引导打赏");
    }

    public static void reportBaziCardClick(Context context, String liveId, String hostId, String lid) {
        // The host id goes under the key t_uid here and in the other card and list events.
        report("liveroom_bazi_card_click", "直播间_八字卡片_点击", "live_id", liveId, "t_uid", hostId, "lid", lid);
    }

    public static void reportFollowCardClick(Context context, String liveId, String hostId) {
        report("liveroom_follow_card_click", "直播间_关注卡片_点击", "live_id", liveId, "t_uid", hostId);
    }

    public static void reportUserAvatarClick(Context context, String lid, String uid) {
        report("liveroom_user_avatar_click", "直播间_用户头像_点击", "lid", lid, "uid", uid);
    }

    public static void reportRewardCardClick(Context context, String liveId, String hostId, String lid) {
        report("liveroom_reward_card_click", "直播间_打赏卡片_点击", "live_id", liveId, "t_uid", hostId, "lid", lid);
    }

    public static void reportQuestionClick(Context context, String lid, String question) {
        report("liveroom_question_click", "直播间_问题_点击", "lid", lid, "question", question);
    }

    public static void reportServerCardClick(Context context, String liveId, String hostId, String lid, String serviceId) {
        report("liveroom_server_card_click", "直播间_服务卡片_点击", "live_id", liveId, "t_uid", hostId, "lid", lid, "service_id", serviceId);
    }

    public static void reportServerDialogShow(Context context) {
        report("liveroom_server_dialog_show", "直播间_服务弹窗_弹出");
    }

    public static void reportListTouch(Context context, String liveId, String hostId, String lid) {
        report("liveroom_list_touch", "直播间_消息列表_点击", "live_id", liveId, "t_uid", hostId, "lid", lid);
    }
}
