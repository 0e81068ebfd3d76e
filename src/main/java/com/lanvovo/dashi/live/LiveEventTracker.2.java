package com.lanvovo.dashi.live;

import android.content.Context;

import analytics.event.track.core.EventAnalytics;
import oms.mmc.stat.StatAgent;

/**
 * 【用户事件追踪打点类】
 */
public class LiveEventTracker {

    /**
     * 打赏卡片点击事件
     */
    public static void trackRewardCardClick(Context context, String liveId, String teacherUid,String lessonId) {
        // Every tracker here sends one click to three sinks under one event name and with the same
        // three ids. Renaming the event or a key means changing all three calls, or the counts
        // stop matching.
        StatAgent.onEvent(context, "V62_live_room_reward_card_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid,lessonId));
        // This report goes through channel(). The next one is built the same way without it, and
        // both are sent on every call.
        EventAnalytics.getInstance().channel().event("V62_live_room_reward_card_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        // Keep the keys live_id, t_uid and l_id in step with the channel() report above and with
        // the StatAgent label.
        EventAnalytics.getInstance().event("V62_live_room_reward_card_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }

    /**
     * 打赏按钮点击事件
     */
    public static void trackRewardClick(Context context, String liveId, String teacherUid,String lessonId) {
        // This follows the same three-sink pattern as the reward card click. Keep
        // "V62_live_room_reward_click" identical in all three calls.
        StatAgent.onEvent(context, "V62_live_room_reward_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid,lessonId));
        EventAnalytics.getInstance().channel().event("V62_live_room_reward_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        EventAnalytics.getInstance().event("V62_live_room_reward_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }

    /**
     * 推荐服务点击事件
     */
    public static void trackRecommendServerClick(Context context, String liveId, String teacherUid,String lessonId) {
        // This follows the same three-sink pattern. The event name must match in all three calls.
        StatAgent.onEvent(context, "V62_live_room_recommend_server_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid,lessonId));
        EventAnalytics.getInstance().channel().event("V62_live_room_recommend_server_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        EventAnalytics.getInstance().event("V62_live_room_recommend_server_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }

    /**
     * 推荐打赏点击事件
     */
    public static void trackRecommendRewardClick(Context context, String liveId, String teacherUid,String lessonId) {
        StatAgent.onEvent(context, "V62_live_room_recommend_reward_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid,lessonId));
        EventAnalytics.getInstance().channel().event("V62_live_room_recommend_reward_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        EventAnalytics.getInstance().event("V62_live_room_recommend_reward_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }

    /**
     * 排盘按钮点击事件
     */
    public static void trackPaipanClick(Context context, String liveId, String teacherUid,String lessonId) {
        // This follows the same three-sink pattern. The event name must match in all three calls.
        StatAgent.onEvent(context, "V62_live_room_paipan_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid,lessonId));
        EventAnalytics.getInstance().channel().event("V62_live_room_paipan_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        EventAnalytics.getInstance().event("V62_live_room_paipan_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }

    /**
     * 上麦按钮点击事件
     */
    public static void trackOpenMicClick(Context context, String liveId, String teacherUid,String lessonId) {
        StatAgent.onEvent(context, "V62_live_room_open_mic_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid,lessonId));
        EventAnalytics.getInstance().channel().event("V62_live_room_open_mic_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        EventAnalytics.getInstance().event("V62_live_room_open_mic_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }

    /**
     * 未入座小工具按钮点击事件
     */
    public static void trackNotSeatToolsClick(Context context, String liveId, String teacherUid, String lessonId) {
        // This follows the same three-sink pattern. The event name must match in all three calls.
        StatAgent.onEvent(context, "V62_live_room_not_seat_tools_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid, lessonId));
        EventAnalytics.getInstance().channel().event("V62_live_room_not_seat_tools_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        EventAnalytics.getInstance().event("V62_live_room_not_seat_tools_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }

    /**
     * 直播间点击最小化直播间按钮事件
     */
    public static void trackMinimizeClick(Context context, String liveId, String teacherUid, String lessonId) {
        // This follows the same three-sink pattern. The event name must match in all three calls.
        StatAgent.onEvent(context, "V62_live_room_minimize_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid, lessonId));
        EventAnalytics.getInstance().channel().event("V62_live_room_minimize_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        EventAnalytics.getInstance().event("V62_live_room_minimize_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }
}
