/*
 * Static helpers turn live-room actions into analytics reports sent to two back ends. Every method
 * first calls EventAgent.onEvent with an event id, usually adding a label that String.format
 * builds as comma-separated key:value pairs. It then builds one or two reports through
 * EventTracker.newBuilder(), setting a name and params before build() and report(). Many methods
 * report twice, once after alternateChannel() and once without it, while others send a single
 * report on only one of those paths. The class has no fields; trackBrowseLive reads and then
 * clears the shared TimestampThrottle instance, and trackRequestTime derives a duration from a
 * start time that the caller captured.
 */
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
        // The bare lId string is the whole EventAgent label here, unlike the key:value labels used
        // elsewhere. Because eventId and eventName arrive as separate arguments, the two back ends
        // can log this click under different names.
        EventAgent.onEvent(context, eventId, lId);
        // Only the alternate-channel report is built; no default-channel copy follows, so
        // EventTracker receives this entry click once.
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
        // The label lists the ids in a fixed order: liveId "88", tUid "7" and lId "2" give
        // "live_id:88,t_uid:7,l_id:2". A null argument is formatted as the text null rather than
        // throwing, so the label is always built.
        EventAgent.onEvent(context, "V062_recommend_live_started_live_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId));
        // The first EventTracker report goes through alternateChannel() and repeats the label's
        // keys as separate params, so both back ends hold the same three values under the same key
        // names.
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V062_recommend_live_started_live_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();

        // The same event is built again without alternateChannel(), so it goes over the default
        // channel. Removing either builder chain drops the click from that channel only.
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
        // This uses the same label layout and double report as the started-live click, and only
        // the event id differs. A change to one of the three copies of the literal splits the
        // event across names.
        EventAgent.onEvent(context, "V062_recommend_live_announce_live_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId));
        // Each builder chain is independent and starts from newBuilder(), so no params carry over
        // from one report to the next.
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
        // The EventAgent id and both EventTracker names are the same literal, which keeps counts
        // comparable across the back ends.
        EventAgent.onEvent(context, "V62_live_room_contribution_intro_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_contribution_intro_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();

        // The default-channel copy is sent after the alternate one. If any earlier call throws,
        // the calls after it in this method do not run.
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
        // The label and params keep the live_id, t_uid, l_id order used by the methods above, e.g.
        // "live_id:1,t_uid:2,l_id:3".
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
        // Each call produces three reports: one EventAgent event and two EventTracker events on
        // different channels.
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
        // The arguments pass through unchanged, with no check for null or empty ids. An empty
        // liveId yields "live_id:," in the label.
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
        // The order is EventAgent first, then the alternate channel, then the default channel, the
        // same as every double-report method here.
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
        // The parameters are named tUid and lId, and they reach the same t_uid and l_id keys as
        // the other methods.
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

    /**
     * From here the parameters are named teacherUid and lessonId, but they are still emitted under
     * t_uid and l_id, so the data lines up with the methods above. The method sends one EventAgent
     * event and two EventTracker events.
     */
    public static void trackRewardCardClick(Context context, String liveId, String teacherUid,String lessonId) {
        EventAgent.onEvent(context, "V62_live_room_reward_card_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid,lessonId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_reward_card_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_reward_card_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }

    /**
     * With liveId "5", teacherUid "u1" and lessonId "3", the label is "live_id:5,t_uid:u1,l_id:3",
     * and both tracker reports carry those three params.
     */
    public static void trackRewardClick(Context context, String liveId, String teacherUid,String lessonId) {
        EventAgent.onEvent(context, "V62_live_room_reward_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid,lessonId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_reward_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_reward_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }

    /**
     * This follows the same three-report pattern. Only the event literal, repeated three times,
     * distinguishes it from the neighbouring methods.
     */
    public static void trackRecommendServerClick(Context context, String liveId, String teacherUid,String lessonId) {
        EventAgent.onEvent(context, "V62_live_room_recommend_server_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid,lessonId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_recommend_server_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_recommend_server_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }

    /**
     * The event id and the tracker name are identical literals, sent on both channels.
     */
    public static void trackRecommendRewardClick(Context context, String liveId, String teacherUid,String lessonId) {
        EventAgent.onEvent(context, "V62_live_room_recommend_reward_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid,lessonId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_recommend_reward_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_recommend_reward_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }

    /**
     * This reports the V62_live_room_paipan_click event with the shared three-id layout on both
     * channels.
     */
    public static void trackPaipanClick(Context context, String liveId, String teacherUid,String lessonId) {
        EventAgent.onEvent(context, "V62_live_room_paipan_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid,lessonId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_paipan_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_paipan_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }

    /**
     * This is a separate event from trackCloseMicClick, which uses its own literal; each is
     * reported on both channels.
     */
    public static void trackOpenMicClick(Context context, String liveId, String teacherUid,String lessonId) {
        EventAgent.onEvent(context, "V62_live_room_open_mic_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid,lessonId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_open_mic_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_open_mic_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }

    /**
     * It differs from reportSeatUpToolsClick only by its event literal. The label and params are
     * identical in form.
     */
    public static void trackNotSeatToolsClick(Context context, String liveId, String teacherUid, String lessonId) {
        EventAgent.onEvent(context, "V62_live_room_not_seat_tools_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid, lessonId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_not_seat_tools_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_not_seat_tools_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }

    /**
     * The structure is unchanged: an EventAgent label followed by alternate and default tracker
     * reports.
     */
    public static void trackMinimizeClick(Context context, String liveId, String teacherUid, String lessonId) {
        EventAgent.onEvent(context, "V62_live_room_minimize_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, teacherUid, lessonId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_minimize_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_minimize_click")
                .param("live_id", liveId)
                .param("t_uid", teacherUid)
                .param("l_id", lessonId)
                .build()
                .report();
    }

    /**
     * From here the parameters use snake_case names that match the report keys; the behaviour
     * matches the earlier methods.
     */
    public static void trackLikeStarClick(Context context, String live_id, String t_uid, String l_id) {
        EventAgent.onEvent(context, "V62_live_room_like_star_click", String.format("live_id:%s,t_uid:%s,l_id:%s", live_id, t_uid, l_id));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_like_star_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_like_star_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .report();
    }

    /**
     * The leave-seat click uses the same three keys, each reported once per channel.
     */
    public static void trackLeaveSeatClick(Context context, String live_id, String t_uid, String l_id) {
        EventAgent.onEvent(context, "V62_live_room_leave_seat_click", String.format("live_id:%s,t_uid:%s,l_id:%s", live_id, t_uid, l_id));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_leave_seat_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_leave_seat_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .report();
    }

    /**
     * The input-box click follows the three-report pattern, with the label keys in live_id, t_uid,
     * l_id order.
     */
    public static void trackInputClick(Context context, String live_id, String t_uid, String l_id) {
        EventAgent.onEvent(context, "V62_live_room_input_click", String.format("live_id:%s,t_uid:%s,l_id:%s", live_id, t_uid, l_id));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_input_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_input_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .report();
    }

    /**
     * This has its own literal separate from reportAnnounceShowClick, so show and hide clicks are
     * counted apart.
     */
    public static void trackAnnounceHideClick(Context context, String live_id, String t_uid, String l_id) {
        EventAgent.onEvent(context, "V62_live_room_announce_hide_click", String.format("live_id:%s,t_uid:%s,l_id:%s", live_id, t_uid, l_id));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_announce_hide_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_announce_hide_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .report();
    }

    /**
     * The room-close click is sent on both channels with identical params.
     */
    public static void trackRoomCloseClick(Context context, String live_id, String t_uid, String l_id) {
        EventAgent.onEvent(context, "V62_live_room_close_click", String.format("live_id:%s,t_uid:%s,l_id:%s", live_id, t_uid, l_id));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_close_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_close_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .report();
    }

    /**
     * The close-mic click mirrors trackOpenMicClick apart from its event literal.
     */
    public static void trackCloseMicClick(Context context, String live_id, String t_uid, String l_id) {
        EventAgent.onEvent(context, "V62_live_room_close_mic_click", String.format("live_id:%s,t_uid:%s,l_id:%s", live_id, t_uid, l_id));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_close_mic_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_close_mic_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .report();
    }

    /**
     * The card pop-up uses a V130 id and reports service_id in place of t_uid in both the label
     * and the params. For example, live_id "1", service_id "s2" and l_id "3" give
     * "live_id:1,service_id:s2,l_id:3".
     */
    public static void trackLiveCardPop(Context context, String live_id, String service_id, String l_id) {
        EventAgent.onEvent(context, "V130_live_card_pop", String.format("live_id:%s,service_id:%s,l_id:%s", live_id, service_id, l_id));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V130_live_card_pop")
                .param("live_id", live_id)
                .param("service_id", service_id)
                .param("l_id", l_id)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V130_live_card_pop")
                .param("live_id", live_id)
                .param("service_id", service_id)
                .param("l_id", l_id)
                .build()
                .report();
    }

    /**
     * This reports V62_live_room_bazi_pic_click with the standard three ids on both channels.
     */
    public static void trackBaziPicClick(Context context, String live_id, String t_uid, String l_id) {
        EventAgent.onEvent(context, "V62_live_room_bazi_pic_click", String.format("live_id:%s,t_uid:%s,l_id:%s", live_id, t_uid, l_id));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_bazi_pic_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_bazi_pic_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .report();
    }

    /**
     * The EventAgent id (V132) and the EventTracker name (a Chinese-language literal) are
     * different strings here, and only the alternate channel gets a tracker report. uid "5",
     * serviceId "9" and lId "3" give the label "t_uid:5,service_id:9,lid:3".
     */
    public static void trackBagQuesServiceBuy(Context context, String uid, String serviceId, String lId) {
        EventAgent.onEvent(context, "V132_live_bag_ques_service_buy", String.format("t_uid:%s,service_id:%s,lid:%s", uid, serviceId, lId) );
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("购物袋_推荐提问_推荐服务_购买_点击")
                .param("t_uid", uid)
                .param("service_id", serviceId)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * The bag-buy event uses live_id, service_id and l_id, and is reported on both channels under
     * one V130 literal.
     */
    public static void trackLiveBagBuy(Context context, String liveId, String serviceId, String lId) {
        EventAgent.onEvent(context, "V130_live_bag_buy", String.format("live_id:%s,service_id:%s,l_id:%s", liveId, serviceId, lId) );
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V130_live_bag_buy")
                .param("live_id", liveId)
                .param("service_id", serviceId)
                .param("l_id", lId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V130_live_bag_buy")
                .param("live_id", liveId)
                .param("service_id", serviceId)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * The commit click is a separate event from trackApplySeatClick. Both send live_id, t_uid and
     * l_id on both channels.
     */
    public static void trackApplySeatCommitClick(Context context, String liveId, String tUid, String lId) {
        EventAgent.onEvent(context, "V62_live_room_apply_seat_commit_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId) );
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_apply_seat_commit_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_apply_seat_commit_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * The apply-seat click uses the three-report pattern with the V62_live_room prefix.
     */
    public static void trackApplySeatClick(Context context, String liveId, String tUid, String lId) {
        EventAgent.onEvent(context, "V62_live_room_apply_seat_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId) );
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_apply_seat_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_apply_seat_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * The announcement methods from here use the V62_live_announce prefix rather than
     * V62_live_room. Their structure is unchanged.
     */
    public static void trackAnnounceUcenterClick(Context context, String liveId, String tUid, String lId) {
        EventAgent.onEvent(context, "V62_live_announce_ucenter_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId) );
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_announce_ucenter_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_announce_ucenter_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * This reports V62_live_announce_ennotify_dialog_click on both channels with the three ids.
     */
    public static void trackAnnounceEnnotifyDialogClick(Context context, String liveId, String tUid, String lId) {
        EventAgent.onEvent(context, "V62_live_announce_ennotify_dialog_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId) );
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_announce_ennotify_dialog_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_announce_ennotify_dialog_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * The follow click from the announcement uses the same live_id, t_uid, l_id label layout.
     */
    public static void trackAnnounceFollowClick(Context context, String liveId, String tUid, String lId) {
        EventAgent.onEvent(context, "V62_live_announce_follow_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId) );
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_announce_follow_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_announce_follow_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * The enter click from the announcement is the last of the three-id, double-channel
     * announcement events.
     */
    public static void trackAnnounceEnterClick(Context context, String liveId, String tUid, String lId) {
        EventAgent.onEvent(context, "V62_live_announce_enter_click", String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId) );
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_announce_enter_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_announce_enter_click")
                .param("live_id", liveId)
                .param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .report();
    }

    /**
     * The label pairs l_id and ques, so lId "2" and ques "q7" give "l_id:2,ques:q7". The tracker
     * uses a Chinese-language name separate from the V134 id, and only the alternate channel is
     * used.
     */
    public static void trackRoomQuesCardClick(Context context, String lId, String ques) {
        EventAgent.onEvent(context, "V134_live_room_ques_card", String.format("l_id:%s,ques:%s", lId, ques) );
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("直播间-提问卡片-点击")
                .param("l_id", lId)
                .param("ques", ques)
                .build()
                .report();
    }

    /**
     * The V140 id goes to EventAgent and a Chinese-language name goes to EventTracker. Since
     * alternateChannel() is not called, the single tracker report goes over the default channel.
     */
    public static void trackTeacherAvatarFollow(Context context, String lid, String teacherId) {
        EventAgent.onEvent(context, "V140_live_room_teacher_avatar_follow", String.format("l_id:%s,t_uid:%s", lid, teacherId));
        EventTracker.newBuilder()
                .eventName("直播间-老师头像-关注-点击")
                .param("l_id", lid)
                .param("t_uid", teacherId)
                .build()
                .report();
    }

    /**
     * The teacher-avatar chat click follows the same pattern as the follow click: a two-pair label
     * and one default-channel report.
     */
    public static void trackTeacherAvatarChat(Context context, String lid, String teacherId) {
        EventAgent.onEvent(context, "V140_live_room_teacher_avatar_chat", String.format("l_id:%s,t_uid:%s", lid, teacherId));
        EventTracker.newBuilder()
                .eventName("直播间-老师头像-私信-点击")
                .param("l_id", lid)
                .param("t_uid", teacherId)
                .build()
                .report();
    }

    /**
     * The teacher-avatar centre click is reported with l_id and t_uid on the default channel only.
     */
    public static void trackTeacherAvatarCenter(Context context, String lid, String teacherId) {
        EventAgent.onEvent(context, "V140_live_room_teacher_avatar_center", String.format("l_id:%s,t_uid:%s", lid, teacherId));
        EventTracker.newBuilder()
                .eventName("直播间-老师头像-主页-点击")
                .param("l_id", lid)
                .param("t_uid", teacherId)
                .build()
                .report();
    }

    /**
     * No ids are taken. EventAgent gets the two-argument onEvent with no label, and the tracker
     * report has no params.
     */
    public static void trackBuyServiceSuccessGoChat(Context context) {
        EventAgent.onEvent(context, "V140_live_room_buy_service_succ_returen_live");
        EventTracker.newBuilder()
                .eventName("直播间-服务支付成功-返回直播-点击")
                .build()
                .report();
    }

    /**
     * lid itself is the whole label, so EventAgent sees a bare value while EventTracker receives
     * it under the l_id key.
     */
    public static void trackRewardSuccess(Context context, String lid) {
        EventAgent.onEvent(context, "V132_live_reward_succ", lid);
        EventTracker.newBuilder()
                .eventName("直播间_打赏成功")
                .param("l_id", lid)
                .build()
                .report();
    }

    /**
     * The top-bar follow click uses a two-pair label, e.g. "l_id:2,t_uid:7", and one
     * default-channel report.
     */
    public static void trackTopFollow(Context context, String lid, String teacherId) {
        EventAgent.onEvent(context, "V140_live_room_top_follow", String.format("l_id:%s,t_uid:%s", lid, teacherId));
        EventTracker.newBuilder()
                .eventName("直播间-顶部-关注")
                .param("l_id", lid)
                .param("t_uid", teacherId)
                .build()
                .report();
    }

    /**
     * The user id is logged under uid, not t_uid, in both the label and the params, e.g.
     * "l_id:2,uid:42".
     */
    public static void trackUserAvatarClick(Context context, String lid, String userId) {
        EventAgent.onEvent(context, "V140_live_room_user_avart", String.format("l_id:%s,uid:%s", lid, userId));
        EventTracker.newBuilder()
                .eventName("直播间-信息流用户头像-点击")
                .param("l_id", lid)
                .param("uid", userId)
                .build()
                .report();
    }

    /**
     * The bare lid is the label, and the l_id param goes to the default channel only.
     */
    public static void trackRewardRechargeClick(Context context, String lid) {
        EventAgent.onEvent(context, "V140_live_room_reward_recharge", lid);
        EventTracker.newBuilder()
                .eventName("直播间-打赏-充值-点击")
                .param("l_id", lid)
                .build()
                .report();
    }

    /**
     * The guide acknowledgement carries no ids, yet it is still reported on both channels under
     * the same V130 literal.
     */
    public static void trackGuideKnown(Context context) {
        EventAgent.onEvent(context, "V130_live_guide_known");
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V130_live_guide_known")
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V130_live_guide_known")
                .build()
                .report();
    }

    /**
     * Viewing the rule and clicking the rule (the next method) use different V140 ids and
     * different tracker names.
     */
    public static void trackBiddingRuleView(Context context) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_look_rule");
        EventTracker.newBuilder()
                .eventName("竞价模式-竞拍规则-点击查看规则-点击")
                .build()
                .report();
    }

    /**
     * No label or params are sent, and one default-channel report follows the EventAgent call.
     */
    public static void trackBiddingRuleClick(Context context) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_rule");
        EventTracker.newBuilder()
                .eventName("竞价模式-竞拍规则-点击")
                .build()
                .report();
    }

    /**
     * The bare lid is the EventAgent label, and the same value is sent as the l_id param on the
     * default channel.
     */
    public static void trackBiddingManual(Context context, String lid) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_recommend_reward", lid);
        EventTracker.newBuilder()
                .eventName("竞价模式-老师推荐打赏-点击")
                .param("l_id", lid)
                .build()
                .report();
    }

    public static void trackRechargeNow(Context context, String lid, String money) {
        EventAgent.onEvent(context, "V140_live_room_recharge_now", String.format("l_id:%s,coin:%s", lid, money));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("\u76f4\u64ad\u95f4-\u5145\u503c-\u7acb\u5373\u5145\u503c-\u70b9\u51fb")
                .param("l_id", lid)
                .param("coin", money)
                .build()
                .report();
    }

    /**
     * This is the three-argument overload of trackPaySuccessFreeConsult, which Java selects by
     * argument count. It logs questionableId under ques and sends one default-channel report.
     */
    public static void trackPaySuccessFreeConsult(Context context, String lid, String questionableId) {
        EventAgent.onEvent(context, "V132_live_bag_ques_free_ask", String.format("l_id:%s,ques:%s", lid, questionableId));
        EventTracker.newBuilder()
                .eventName("购物袋_推荐提问_免费提问_点击")
                .param("l_id", lid)
                .param("ques", questionableId)
                .build()
                .report();
    }

    /**
     * targetUid goes under t_uid and serviceId under service_id, with no l_id. Both channels
     * receive the report.
     */
    public static void setLiveApplyService(Context context, String targetUid, String serviceId) {
        EventAgent.onEvent(context, "V130_live_apply_set_service", String.format("t_uid:%s,service_id:%s", targetUid, serviceId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V130_live_apply_set_service")
                .param("t_uid", targetUid)
                .param("service_id", serviceId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V130_live_apply_set_service")
                .param("t_uid", targetUid)
                .param("service_id", serviceId)
                .build()
                .report();
    }

    /**
     * The bag event carries no ids and is sent to EventAgent and to both tracker channels.
     */
    public static void sendLiveBag(Context context) {
        EventAgent.onEvent(context, "V130_live_bag");
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V130_live_bag")
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V130_live_bag")
                .build()
                .report();
    }

    /**
     * There are no arguments beyond context. The same V130 literal is used for all three reports.
     */
    public static void sendApplyServerRecommend(Context context) {
        EventAgent.onEvent(context, "V130_live_apply_server_recommend");
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V130_live_apply_server_recommend")
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V130_live_apply_server_recommend")
                .build()
                .report();
    }

    /**
     * This adds a fourth pair, o_uid, for contributionUid, and liveType is what goes under l_id.
     * liveId "1", targetUid "t", liveType "3" and contributionUid "c" give
     * "live_id:1,t_uid:t,l_id:3,o_uid:c".
     */
    public static void onContributionAvatarClick(Context context, String liveId, String targetUid, String liveType, String contributionUid) {
        EventAgent.onEvent(context, "V62_live_room_contribution_list_avatar_click", String.format("live_id:%s,t_uid:%s,l_id:%s,o_uid:%s", liveId, targetUid, liveType, contributionUid));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_contribution_list_avatar_click")
                .param("live_id", liveId)
                .param("t_uid", targetUid)
                .param("l_id", liveType)
                .param("o_uid", contributionUid)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_contribution_list_avatar_click")
                .param("live_id", liveId)
                .param("t_uid", targetUid)
                .param("l_id", liveType)
                .param("o_uid", contributionUid)
                .build()
                .report();
    }

    /**
     * service_id is the fourth pair here, after the same live_id, t_uid and l_id ordering, and the
     * report goes to both channels.
     */
    public static void trackServerCardClick(Context context, String liveId, String targetUid, String liveType, String serviceId) {
        EventAgent.onEvent(context, "V62_live_room_server_card_click", String.format("live_id:%s,t_uid:%s,l_id:%s,service_id:%s", liveId, targetUid, liveType, serviceId));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("V62_live_room_server_card_click")
                .param("live_id", liveId)
                .param("t_uid", targetUid)
                .param("l_id", liveType)
                .param("service_id", serviceId)
                .build()
                .report();
        EventTracker.newBuilder()
                .eventName("V62_live_room_server_card_click")
                .param("live_id", liveId)
                .param("t_uid", targetUid)
                .param("l_id", liveType)
                .param("service_id", serviceId)
                .build()
                .report();
    }

    /**
     * liveId is both the bare EventAgent label and the l_id param, and only the alternate channel
     * is used.
     */
    public static void trackBiddingSeatClick(Context context, String liveId) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_rab_seat", liveId);
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("竞价模式-抢座")
                .param("l_id", liveId)
                .build()
                .report();
    }

    /**
     * liveType is sent under l_id and targetUid under t_uid. This is a single alternate-channel
     * report.
     */
    public static void onTeacherAvatarClick(Context context, String liveType, String targetUid) {
        EventAgent.onEvent(context, "V140_live_room_teacher_avatar", String.format("l_id:%s,t_uid:%s", liveType, targetUid));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("直播间-老师头像-点击")
                .param("l_id", liveType)
                .param("t_uid", targetUid)
                .build()
                .report();
    }

    /**
     * coin is logged as given, so liveType "2" and coin "10" give "l_id:2,coin:10" in the label
     * and as params.
     */
    public static void trackRewardSelect(Context context, String liveType, String coin) {
        EventAgent.onEvent(context, "V140_live_room_reward_item", String.format("l_id:%s,coin:%s", liveType, coin));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("直播间-打赏-档数-点击")
                .param("l_id", liveType)
                .param("coin", coin)
                .build()
                .report();
    }

    /**
     * The bare liveType is the label, and the same value is sent as l_id on the alternate channel.
     */
    public static void trackBiddingRewardClick(Context context, String liveType) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_reward", liveType);
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("竞价模式-打赏-点击")
                .param("l_id", liveType)
                .build()
                .report();
    }

    /**
     * The user-card click logs uid alongside l_id, sent only on the alternate channel.
     */
    public static void onUserCardClick(Context context, String liveType, String uid) {
        EventAgent.onEvent(context, "V140_live_room_user_card_ucenter", String.format("l_id:%s,uid:%s", liveType, uid));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("直播间-用户卡片-主页-点击")
                .param("l_id", liveType)
                .param("uid", uid)
                .build()
                .report();
    }

    /**
     * targeeUid is sent under t_uid, e.g. "l_id:2,t_uid:9", as one alternate-channel report.
     */
    public static void onCardFollow(Context context, String liveType, String targeeUid) {
        EventAgent.onEvent(context, "V140_live_room_card_follow", String.format("l_id:%s,t_uid:%s", liveType, targeeUid));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("直播间-卡片-关注")
                .param("l_id", liveType)
                .param("t_uid", targeeUid)
                .build()
                .report();
    }

    /**
     * This has no ids, an EventAgent call without a label, and one alternate-channel report.
     */
    public static void trackBiddingOpenMic(Context context) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_open_mic");
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("竞价模式-开麦-点击")
                .build()
                .report();
    }

    public static void trackPaySuccessFreeConsult(Context context, String lid) {
        EventAgent.onEvent(context, "V145_live_room_paysucc_go_freeconsult", String.format("l_id:%s", lid));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("\u76f4\u64ad\u95f4-\u9876\u90e8\u652f\u4ed8\u6210\u529f\u6d88\u606f\u70b9\u51fb")
                .param("l_id", lid)
                .build()
                .report();
    }

    public static void trackServicePaySuccess(Context context) {
        EventAgent.onEvent(context, "V140_service_pay_succ");
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("\u9ad8\u7ea7\u670d\u52a1-\u652f\u4ed8\u6210\u529f")
                .build()
                .report();
    }

    /**
     * The bare lid is the label, and the same value is sent as l_id on the alternate channel.
     */
    public static void trackRefuseInvite(Context context, String lid) {
        EventAgent.onEvent(context, "V132_live_refuse_invite", lid);
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("\u62d2\u7edd\u8fde\u9ea6\u9080\u8bf7_\u70b9\u51fb")
                .param("l_id", lid)
                .build()
                .report();
    }

    /**
     * The confirmation click has no params, with one alternate-channel report under an escaped
     * name.
     */
    public static void trackBiddingModeOpenConfirm(Context context) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_open_confirm");
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("\u76f4\u64ad\u95f4-\u662f\u5426\u5f00\u542f\u7ade\u4ef7\u6a21\u5f0f-\u786e\u5b9a\u5f00\u542f-\u70b9\u51fb")
                .build()
                .report();
    }

    /**
     * The bidding-mode open event passes lid bare to EventAgent and as l_id to the tracker.
     */
    public static void sendBiddingSeat(Context context, String lid) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_open", lid);
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("\u7ade\u4ef7\u6a21\u5f0f-\u5f00\u542f\u7ade\u4ef7\u6a21\u5f0f")
                .param("l_id", lid)
                .build()
                .report();
    }

    /**
     * The countdown click follows the same bare-lid pattern as the method above.
     */
    public static void trackBiddingCountdownClick(Context context, String lid) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_countdown", lid);
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("\u7ade\u4ef7\u6a21\u5f0f-\u5f00\u59cb\u5012\u8ba1\u65f6\u70b9\u51fb")
                .param("l_id", lid)
                .build()
                .report();
    }

    /**
     * This reports the V140_live_bidding_mode_contribution id with lid, on the alternate channel
     * only.
     */
    public static void trackBiddingAddPriceNoMoney(Context context, String lid) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_contribution", lid);
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("\u7ade\u4ef7\u6a21\u5f0f-\u8d21\u732e\u699c-\u70b9\u51fb")
                .param("l_id", lid)
                .build()
                .report();
    }

    /**
     * lid "2" and money "30" give "l_id:2,coin:30". The escaped tracker name is sent with both
     * params.
     */
    public static void trackRoomRewardSend(Context context, String lid, String money) {
        EventAgent.onEvent(context, "V140_live_room_recharge_item", String.format("l_id:%s,coin:%s", lid, money));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("\u76f4\u64ad\u95f4-\u5145\u503c-\u5145\u503c\u6863\u6570-\u70b9\u51fb")
                .param("l_id", lid)
                .param("coin", money)
                .build()
                .report();
    }

    /**
     * This mirrors the pay-success overload with its own V145 id and its own escaped name.
     */
    public static void trackPayFailFreeConsult(Context context, String lid) {
        EventAgent.onEvent(context, "V145_live_room_payfail_go_freeconsult", String.format("l_id:%s", lid));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("\u76f4\u64ad\u95f4-\u9876\u90e8\u652f\u4ed8\u5931\u8d25\u6d88\u606f\u70b9\u51fb")
                .param("l_id", lid)
                .build()
                .report();
    }

    /**
     * The V145 live-over event is sent with the label "l_id:<lid>" and one alternate-channel
     * report.
     */
    public static void trackLiveOverFreeConsult(Context context, String lid) {
        EventAgent.onEvent(context, "V145_live_over_go_freeconsult", String.format("l_id:%s", lid));
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("\u76f4\u64ad\u7ed3\u675f-\u9876\u90e8\u53bb\u79c1\u4fe1\u6d88\u606f\u70b9\u51fb")
                .param("l_id", lid)
                .build()
                .report();
    }

    /**
     * The bidding close-mic event carries no ids and is reported on the alternate channel only.
     */
    public static void trackBiddingCloseMic(Context context) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_close_mic");
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("\u7ade\u4ef7\u6a21\u5f0f-\u95ed\u9ea6-\u70b9\u51fb")
                .build()
                .report();
    }

    /**
     * The red-bag click has no ids and uses one alternate-channel report under an escaped name.
     */
    public static void trackRedBagClick(Context context) {
        EventAgent.onEvent(context, "V140_live_room_newuseract_redbag_click");
        EventTracker.newBuilder()
                .alternateChannel()
                .eventName("\u76f4\u64ad\u95f4-\u7ea2\u5305\u70b9\u51fb")
                .build()
                .report();
    }

    /**
     * The label carries liveId and coin, e.g. "l_id:4,coin:5". The default-channel tracker report
     * is sent with its name only, and the values reach EventAgent alone.
     */
    public static void trackRewardSend(Context context, String liveId, String coin) {
        EventAgent.onEvent(context, "V140_live_room_reward_send", String.format("l_id:%s,coin:%s", liveId, coin));
        EventTracker.newBuilder()
                .eventName("直播间-打赏-发送-点击")
                .build()
                .report();
    }

    /**
     * This carries no ids. It is one EventAgent call and one default-channel report.
     */
    public static void trackBiddingModeThink(Context context) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_open_think");
        EventTracker.newBuilder()
                .eventName("直播间-是否开启竞价模式-对话框关闭-点击")
                .build()
                .report();
    }

    /**
     * The coin-count click is sent with no label or params.
     */
    public static void trackBiddingModeCoinClick(Context context) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_coin");
        EventTracker.newBuilder()
                .eventName("竞价模式-元宝数量-点击")
                .build()
                .report();
    }

    /**
     * Only the EventAgent label holds l_id and coin; the tracker report carries just its name.
     */
    public static void trackBiddingCustomPrice(Context context, String liveId, String coin) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_custom_price", String.format("l_id:%s,coin:%s", liveId, coin));
        EventTracker.newBuilder()
                .eventName("竞价模式-加价其他金额-点击")
                .build()
                .report();
    }

    /**
     * This has the same layout as trackBiddingCustomPrice, with its own V140 id and tracker name.
     */
    public static void trackBiddingModeApplySeat(Context context, String liveId, String coin) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_apply_seat", String.format("l_id:%s,coin:%s", liveId, coin));
        EventTracker.newBuilder()
                .eventName("竞价模式-加价申请上座-点击")
                .build()
                .report();
    }

    /**
     * The V148 popup event has no ids and one default-channel report.
     */
    public static void trackRewardInsufficientPopup(Context context) {
        EventAgent.onEvent(context, "V148_live_room_reward_insufficient_pop");
        EventTracker.newBuilder()
                .eventName("打赏-余额不足-充值弹窗")
                .build()
                .report();
    }

    /**
     * liveId "4" and coin "20" give "l_id:4,coin:20" for EventAgent, while the tracker gets the
     * name only.
     */
    public static void trackBiddingAddPrice(Context context, String liveId, String coin) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_add_price", String.format("l_id:%s,coin:%s", liveId, coin));
        EventTracker.newBuilder()
                .eventName("竞价模式-加价金额-点击")
                .build()
                .report();
    }

    /**
     * liveId is the bare EventAgent label, and the tracker report has no params.
     */
    public static void trackAcceptInvite(Context context, String liveId) {
        EventAgent.onEvent(context, "V132_live_accept_invite", liveId);
        EventTracker.newBuilder()
                .eventName("接受连麦邀请_点击")
                .build()
                .report();
    }

    /**
     * The manual-finish click sends liveId bare to EventAgent and only a name to the tracker.
     */
    public static void trackBiddingFinish(Context context, String liveId) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_manual", liveId);
        EventTracker.newBuilder()
                .eventName("竞价模式-手动成交-点击")
                .build()
                .report();
    }

    /**
     * This has the same pattern as the method above, under the add_price_nomoney id.
     */
    public static void trackBiddingModeAddPriceNoMoney(Context context, String liveId) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_add_price_nomoney", liveId);
        EventTracker.newBuilder()
                .eventName("竞价模式-加价余额不足充值-点击")
                .build()
                .report();
    }

    /**
     * The continue-seat click has no ids and is one EventAgent call plus one default-channel
     * report.
     */
    public static void trackBiddingContinueSeat(Context context) {
        EventAgent.onEvent(context, "V140_live_bidding_mode_continue_rab_seat");
        EventTracker.newBuilder()
                .eventName("竞价模式-被踢下座位-继续抢-点击")
                .build()
                .report();
    }

    /**
     * The V150 free-item click has no ids and is reported with its name alone.
     */
    public static void trackFreeItemClick(Context context) {
        EventAgent.onEvent(context, "V150_live_free_item_click");
        EventTracker.newBuilder()
                .eventName("新人活动-免费道具点击")
                .build()
                .report();
    }

    /** 浏览直播间时长，未记录进入时间时不上报 */
    public static void trackBrowseLive(Context context, String liveId, String teacherUid) {
        // When needsRecord(liveId) returns true, the method returns before anything is read or
        // sent. This guard must stay ahead of getElapsedMillis.
        if (TimestampThrottle.getInstance().needsRecord(liveId)) {
            return;
        }
        // The elapsed value is turned into a string once and reused for both back ends, so they
        // record the same number. For example, 45000 becomes "45000".
        String mScanTime = String.valueOf(
                TimestampThrottle.getInstance().getElapsedMillis(liveId));
        // The label puts $scan_time first, e.g. "$scan_time:45000,l_id:2,t_uid:7". EventAgent and
        // EventTracker share the id BrowseLive.
        EventAgent.onEvent(context, "BrowseLive",
                String.format("$scan_time:%s,l_id:%s,t_uid:%s", mScanTime, liveId, teacherUid));
        // Only the default channel receives this report, with the same three values as params.
        EventTracker.newBuilder()
                .eventName("BrowseLive")
                .param("$scan_time", mScanTime)
                .param("l_id", liveId)
                .param("t_uid", teacherUid)
                .build()
                .report();
        // clear() runs last, so the elapsed value is read and both reports are sent before the
        // shared throttle is cleared. It is called without the liveId argument.
        TimestampThrottle.getInstance().clear();
    }

    /** 请求接口用时 */
    public static void trackRequestTime(Context context, String liveId, long startTime, String eventId) {
        // The duration is measured from startTime, which the caller should take from
        // System.currentTimeMillis() before the request. A start 1000 ms before now gives 1000. A
        // startTime of 0 gives the full epoch count, and a future one gives a negative value;
        // neither is checked.
        long elapsed = System.currentTimeMillis() - startTime;
        // eventId is both the EventAgent id and the tracker name. The long is formatted in
        // decimal, e.g. "$request_time:1000,l_id:2".
        EventAgent.onEvent(context, eventId,
                String.format("$request_time:%s,l_id:%s", elapsed, liveId));
        // The tracker param takes a String, hence String.valueOf. Only the default channel
        // receives this report.
        EventTracker.newBuilder()
                .eventName(eventId)
                .param("$request_time", String.valueOf(elapsed))
                .param("l_id", liveId)
                .build()
                .report();
    }
}
