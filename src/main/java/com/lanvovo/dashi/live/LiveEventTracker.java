package com.lanvovo.dashi.live;

import android.content.Context;

import analytics.tracker.event.api.EventTracker;
import oms.mmc.statistics.EventAgent;

/**
 * Reports live-room click events.
 * Each event goes to {@link EventAgent} with a joined label, then to {@link EventTracker}
 * twice: once over the alternate channel and once over the default one.
 */
public class LiveEventTracker {

    /**
     * Reports a click whose event ids are passed in by the caller.
     */
    public static void reportRecommendLiveEnter(Context context, String lId, String eventId, String eventName) {
        // Unlike the other methods, this one passes the bare lId as the label instead of a joined
        // "key:value" string. The eventId given to EventAgent and the eventName given to
        // EventTracker are separate arguments and may differ.
        EventAgent.onEvent(context, eventId, lId);
        // This event is reported over the alternate channel only. No second report goes over the
        // default channel.
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName(eventName)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * V062_recommend_live_started_live_click.
     */
    public static void reportRecommendLiveStarted(Context context, String liveId, String tUid, String lId) {
        // The label joins the three ids as "key:value" pairs. For example, liveId "12", tUid "34"
        // and lId "56" give "live_id:12,t_uid:34,l_id:56". String.format writes a null id as
        // "null", and an id containing ',' or ':' makes the label ambiguous to split.
        EventAgent.onEvent(context, "V062_recommend_live_started_live_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId));
        // Each report uses a fresh builder, and this one goes over the alternate channel. Keep the
        // event name and param keys the same as in the EventAgent call and the default-channel
        // report, so the three records match.
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V062_recommend_live_started_live_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();

        // This reports the same event and params without alternateChannel(), so it goes over the
        // default channel.
        EventTracker.newBuilder()
                .eventName("V062_recommend_live_started_live_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * V062_recommend_live_announce_live_click.
     */
    public static void reportRecommendLiveAnnounce(Context context, String liveId, String tUid, String lId) {
        // The event name string appears three times in this method. Rename all three together.
        EventAgent.onEvent(context, "V062_recommend_live_announce_live_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V062_recommend_live_announce_live_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();

        EventTracker.newBuilder()
                .eventName("V062_recommend_live_announce_live_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * V62_live_room_contribution_intro_click.
     */
    public static void reportContributionIntroClick(Context context, String liveId, String tUid, String lId) {
        // The label uses the same "live_id:…,t_uid:…,l_id:…" layout as every three-id method here.
        EventAgent.onEvent(context, "V62_live_room_contribution_intro_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_contribution_intro_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();

        // This is the default-channel copy of the report above. It must carry the same params.
        EventTracker.newBuilder()
                .eventName("V62_live_room_contribution_intro_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * V62_live_room_contribution_go_reward_click.
     */
    public static void reportContributionRewardClick(Context context, String liveId, String tUid, String lId) {
        // The event name string appears three times in this method. Rename all three together.
        EventAgent.onEvent(context, "V62_live_room_contribution_go_reward_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_contribution_go_reward_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();

        EventTracker.newBuilder()
                .eventName("V62_live_room_contribution_go_reward_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * V62_live_room_contribution_click.
     */
    public static void reportContributionClick(Context context, String liveId, String tUid, String lId) {
        // The label uses the same "live_id:…,t_uid:…,l_id:…" layout as every three-id method here.
        EventAgent.onEvent(context, "V62_live_room_contribution_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_contribution_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();

        EventTracker.newBuilder()
                .eventName("V62_live_room_contribution_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * V62_live_room_announce_show_click.
     */
    public static void reportAnnounceShowClick(Context context, String liveId, String tUid, String lId) {
        // The event name string appears three times in this method. Rename all three together.
        EventAgent.onEvent(context, "V62_live_room_announce_show_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_announce_show_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();

        EventTracker.newBuilder()
                .eventName("V62_live_room_announce_show_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * V62_live_room_share_click.
     */
    public static void reportShareClick(Context context, String liveId, String tUid, String lId) {
        // The event name string appears three times in this method. Rename all three together.
        EventAgent.onEvent(context, "V62_live_room_share_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_share_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();

        EventTracker.newBuilder()
                .eventName("V62_live_room_share_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * V62_live_room_seat_up_tools_click.
     */
    public static void reportSeatUpToolsClick(Context context, String liveId, String tUid, String lId) {
        // The event name string appears three times in this method. Rename all three together.
        EventAgent.onEvent(context, "V62_live_room_seat_up_tools_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_seat_up_tools_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();

        EventTracker.newBuilder()
                .eventName("V62_live_room_seat_up_tools_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
    }
}
