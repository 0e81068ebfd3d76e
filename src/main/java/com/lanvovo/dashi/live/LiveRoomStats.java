/*
 * Records live-room analytics events. Each public static method puts the ids or labels it receives
 * into a string map and hands it, with a fixed event id and a display title, to one of several
 * sending paths. Methods that take a Context go through track, trackWithFlag or trackNoParams,
 * which forward to sendEventWithBigData, sendEventWithContext and sendEventWithContextNoParams.
 * Methods without a Context use trackEvent or trackEventNoParams, or fetch getAppContext() to
 * reach the Context paths. The class has no instance fields; the one outside state it touches is
 * the LiveEnterTimeCache singleton in logBrowseLive, which is checked, read and cleared in that
 * order.
 */
package com.lanvovo.dashi.live;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import java.util.HashMap;

/**
 * 直播间埋点事件类
 */
public class LiveRoomStats extends EventTracker {

    /**
     * These three values are static but not final, so assigning any of them anywhere changes what
     * every reader sees from then on.
     */
    public static String TIMEOUT = "timeout";
    public static String REFUSE = "refuse";
    public static String AGREE = "agree";

    /**
     * V140_live_room_card_follow
     *
     * @param liveId  直播间id
     * @param teacher 老师id
     */
    public static void logRoomCardFollow(Context context, String liveId, String teacher) {
        // The liveId argument is sent under l_id, not live_id, and teacher under t_uid. The title
        // passed to track is a readable label, unlike the V62 methods whose title repeats the
        // event id.
        HashMap<String, String> kv = createParams(2);
        kv.put("l_id", liveId);
        kv.put("t_uid", teacher);
        track(context, "V140_live_room_card_follow", "直播间-卡片-关注", kv);
    }

    /**
     * V62_live_room_reward_card_click
     */
    public static void logRewardCardClick(Context context, String live_id, String t_uid, String l_id) {
        // Here live_id and l_id are two separate keys, both sent, so callers must pass both ids.
        // Many V62 methods below build this same three-key map and differ only in the event id.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_reward_card_click", "V62_live_room_reward_card_click", kv);
    }

    /**
     * V62_live_room_reward_click
     */
    public static void logRewardClick(Context context, String live_id, String t_uid, String l_id) {
        // Same keys and values as logRewardCardClick; the event id alone tells the two clicks
        // apart on the receiving side.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_reward_click", "V62_live_room_reward_click", kv);
    }

    /**
     * V132_live_refuse_invite
     */
    public static void logRefuseInvite(Context context, String l_id) {
        // One key only: the live-room id under l_id. The matching accept event is
        // logAcceptInviteClick, which sends the same key.
        HashMap<String, String> kv = createParams(1);
        kv.put("l_id", l_id);
        track(context, "V132_live_refuse_invite", "拒绝连麦邀请_点击", kv);
    }

    /**
     * V62_live_room_recommend_server_click
     */
    public static void logRecommendServerClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map as in the other V62 clicks; the event id doubles as the title.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_recommend_server_click", "V62_live_room_recommend_server_click", kv);
    }

    /**
     * V62_live_room_recommend_reward_click
     */
    public static void logRecommendRewardClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map, sent through track and so through sendEventWithBigData.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_recommend_reward_click", "V62_live_room_recommend_reward_click", kv);
    }

    /**
     * V62_live_room_paipan_click
     */
    public static void logPaipanClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map; live_id, t_uid and l_id are stored under keys identical to the parameter
        // names.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_paipan_click", "V62_live_room_paipan_click", kv);
    }


    /**
     * V134_live_room_ques_card
     */
    public static void logQuestionCardClick(Context context, String l_id, String question) {
        // The question text itself is sent as a value under ques, so its length and content reach
        // the receiving side as given.
        HashMap<String, String> kv = createParams(2);
        kv.put("l_id", l_id);
        kv.put("ques", question);
        track(context, "V134_live_room_ques_card", "直播间-提问卡片-点击", kv);
    }

    /**
     * V145_live_over_go_freeconsult
     *
     * @param l_id 直播间id
     */
    public static void logLiveOverFreeConsultClick(Context context, String l_id) {
        // Sends only l_id. The payment-result variants logPaySuccessFreeConsultClick and
        // logPayFailFreeConsultClick use the same single key.
        HashMap<String, String> kv = createParams(1);
        kv.put("l_id", l_id);
        track(context, "V145_live_over_go_freeconsult", "直播结束-顶部去私信消息点击", kv);
    }

    /**
     * 直播间_结束页
     */
    public static void logLiveEndPage(String from) {
        // No Context is taken, so this goes through trackEvent. The from argument is stored under
        // the key action, not from.
        HashMap<String, String> kv = createParams(1);
        kv.put("action", from);
        trackEvent("liveroom_end", "直播间_结束页", kv);
    }

    /**
     * V62_live_room_open_mic_click
     */
    public static void logOpenMicClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_open_mic_click", "V62_live_room_open_mic_click", kv);
    }

    /**
     * V62_live_room_not_seat_tools_click
     */
    public static void logNotSeatToolsClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_not_seat_tools_click", "V62_live_room_not_seat_tools_click", kv);
    }

    /**
     * V62_live_room_minimize_click
     */
    public static void logMinimizeClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_minimize_click", "V62_live_room_minimize_click", kv);
    }

    /**
     * V62_live_room_like_star_click
     */
    public static void logLikeStarClick(Context context, String live_id, String t_uid, String l_id) {
        // Unlike the other three-id clicks, this one goes through trackWithFlag with false, so
        // sendEventWithContext receives bigDataAllowed set to false instead of using
        // sendEventWithBigData.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        trackWithFlag(context, "V62_live_room_like_star_click", "V62_live_room_like_star_click", kv, false);
    }

    /**
     * V160_live_room_rec_leavesit
     *
     * @param uid 用户id
     */
    public static void logRecLeaveSeat(Context context, String uid, String lmId) {
        // The lmId argument is stored under l_id and the user id under uid; this event records an
        // incoming message about a user leaving the mic, not a tap.
        HashMap<String, String> kv = createParams(2);
        kv.put("uid", uid);
        kv.put("l_id", lmId);
        track(context, "V160_live_room_rec_leavesit", "收到-直播间-连麦用户下麦im", kv);
    }

    /**
     * V62_live_room_leave_seat_click
     */
    public static void logLeaveSeatClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_leave_seat_click", "V62_live_room_leave_seat_click", kv);
    }

    /**
     * V160_live_room_rec_upsit
     *
     * @param uid 用户id
     */
    public static void logRecUpSeatConfirm(Context context, String uid, String loId) {
        // The loId argument is stored under l_id. The map pairs a user uid with the live-room id,
        // as in logRecLeaveSeat.
        HashMap<String, String> kv = createParams(2);
        kv.put("uid", uid);
        kv.put("l_id", loId);
        track(context, "V160_live_room_rec_upsit", "收到-直播间-邀请上座确认im", kv);
    }

    /**
     * V62_live_room_input_click
     */
    public static void logInputClick(Context context, String live_id, String t_uid, String l_id) {
        // Like logLikeStarClick, this uses trackWithFlag with false; these two methods are the
        // only callers of trackWithFlag.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        trackWithFlag(context, "V62_live_room_input_click", "V62_live_room_input_click", kv, false);
    }

    /**
     * V62_live_room_announce_hide_click
     */
    public static void logAnnounceHideClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_announce_hide_click", "V62_live_room_announce_hide_click", kv);
    }

    /**
     * V169_live_room_follow
     */
    public static void logFollowClick(Context context, String live_id, String t_uid, String l_id) {
        // Same three keys as the V62 clicks, but the title is a readable label rather than the
        // event id.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V169_live_room_follow", "直播间-关注-事件", kv);
    }

    /**
     * V62_live_room_close_click
     */
    public static void logCloseClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_close_click", "V62_live_room_close_click", kv);
    }

    /**
     * V166_live_end_fm_click
     */
    public static void logEndPageFmClick(Context context, String tuid) {
        // The teacher id, passed as tuid, is sent under t_uid; it is the only key.
        HashMap<String, String> kv = createParams(1);
        kv.put("t_uid", tuid);
        track(context, "V166_live_end_fm_click", "直播-结束页-进入他的心声fm-点击", kv);
    }

    /**
     * V185_live_popup_window
     */
    public static void logUpSeatPopupShow(String from) {
        // The from argument is stored under event_name. This path has no Context and uses
        // trackEvent.
        HashMap<String, String> kv = createParams(1);
        kv.put("event_name", from);
        trackEvent("V185_live_popup_window", "直播间上麦弹窗", kv);
    }

    /**
     * V62_live_room_close_mic_click
     */
    public static void logCloseMicClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_close_mic_click", "V62_live_room_close_mic_click", kv);
    }

    /**
     * V130_live_card_pop
     */
    public static void logCardPop(Context context, String live_id, String serivce_id, String l_id) {
        // The parameter is spelled serivce_id but the key written is service_id, so the receiving
        // side sees the correctly spelled key.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("service_id", serivce_id);
        kv.put("l_id", l_id);
        track(context, "V130_live_card_pop", "V130_live_card_pop", kv);
    }

    /**
     * V130_live_card_pop_free: the free consult entry in the bottom bar, by teacher.
     */
    public static void logCardPopFree(Context context, String t_uid) {
        // Only the teacher id is sent.
        HashMap<String, String> kv = createParams(1);
        kv.put("t_uid", t_uid);
        track(context, "V130_live_card_pop_free", "V130_live_card_pop_free", kv);
    }

    /**
     * V62_live_room_bazi_pic_click
     *
     * @param live_id 直播间id
     * @param t_uid   老师id
     * @param l_id    直播间id
     */
    public static void logBaziPicClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_bazi_pic_click", "V62_live_room_bazi_pic_click", kv);
    }

    /**
     * V132_live_bag_ques_service_buy
     *
     * @param t_uid      老师id
     * @param service_id 服务id
     * @param l_id       直播间id
     */
    public static void logBagQuesServiceBuyClick(Context context, String t_uid, String service_id, String l_id) {
        // The key order in the code does not matter: a HashMap keeps no insertion order.
        HashMap<String, String> kv = createParams(3);
        kv.put("t_uid", t_uid);
        kv.put("service_id", service_id);
        kv.put("l_id", l_id);
        track(context, "V132_live_bag_ques_service_buy", "购物袋_推荐提问_推荐服务_购买_点击", kv);
    }

    /**
     * V132_live_bag_ques_pop
     *
     * @param l_id 直播间id
     */
    public static void logBagQuesPopClick(Context context, String l_id, String key) {
        // The key argument is stored under ques, the same key logQuestionCardClick uses for
        // question text.
        HashMap<String, String> kv = createParams(2);
        kv.put("l_id", l_id);
        kv.put("ques", key);
        track(context, "V132_live_bag_ques_pop", "购物袋_推荐提问_弹出提问卡片_点击", kv);
    }

    /**
     * V132_live_bag_ques_free_ask
     *
     * @param l_id 直播间id
     */
    public static void logBagFreeAskClick(Context context, String l_id, String key) {
        // Same two keys as logBagQuesPopClick; only the event id and title differ.
        HashMap<String, String> kv = createParams(2);
        kv.put("l_id", l_id);
        kv.put("ques", key);
        track(context, "V132_live_bag_ques_free_ask", "购物袋_推荐提问_免费提问_点击", kv);
    }

    /**
     * V130_live_bag_buy
     */
    public static void logBagBuyClick(Context context, String live_id, String serivce_id, String l_id) {
        // As in logCardPop, the serivce_id parameter is written under the service_id key.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("service_id", serivce_id);
        kv.put("l_id", l_id);
        track(context, "V130_live_bag_buy", "V130_live_bag_buy", kv);
    }

    /**
     * V130_live_bag
     */
    public static void logBagShow(Context context) {
        // No map is built; trackNoParams passes only the id and title to
        // sendEventWithContextNoParams.
        trackNoParams(context, "V130_live_bag", "V130_live_bag");
    }

    /**
     * V130_live_apply_set_service
     *
     * @param t_uid      老师id
     * @param service_id 服务id
     */
    public static void logApplySetService(Context context, String t_uid, String service_id) {
        // Two keys: teacher id and service id, with no live-room id.
        HashMap<String, String> kv = createParams(2);
        kv.put("t_uid", t_uid);
        kv.put("service_id", service_id);
        track(context, "V130_live_apply_set_service", "V130_live_apply_set_service", kv);
    }

    /**
     * V130_live_apply_server_recommend
     */
    public static void logApplyServerRecommend(Context context) {
        // Parameterless event sent with the caller's Context.
        trackNoParams(context, "V130_live_apply_server_recommend", "V130_live_apply_server_recommend");
    }

    /**
     * V62_live_room_apply_seat_commit_click
     */
    public static void logApplySeatCommitClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map; this commit event and logApplySeatClick share the same keys.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_apply_seat_commit_click", "V62_live_room_apply_seat_commit_click", kv);
    }

    /**
     * V62_live_room_apply_seat_click
     */
    public static void logApplySeatClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_apply_seat_click", "V62_live_room_apply_seat_click", kv);
    }

    /**
     * V62_live_announce_ucenter_click
     */
    public static void logAnnounceUcenterClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_announce_ucenter_click", "V62_live_announce_ucenter_click", kv);
    }

    /**
     * V62_live_announce_follow_click
     */
    public static void logAnnounceFollowClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_announce_follow_click", "V62_live_announce_follow_click", kv);
    }

    /**
     * V166_live_announce_fm_click
     */
    public static void logAnnounceFmClick(Context context, String tuid) {
        // Only the teacher id is sent, mirroring logEndPageFmClick with a different event id.
        HashMap<String, String> kv = createParams(1);
        kv.put("t_uid", tuid);
        track(context, "V166_live_announce_fm_click", "预告页-进入他的心声fm-点击", kv);
    }

    /**
     * V62_live_announce_enter_click
     */
    public static void logAnnounceEnterClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_announce_enter_click", "V62_live_announce_enter_click", kv);
    }

    /**
     * V132_live_accept_invite
     */
    public static void logAcceptInviteClick(Context context, String l_id) {
        // Sends only l_id, matching the key used by logRefuseInvite.
        HashMap<String, String> kv = createParams(1);
        kv.put("l_id", l_id);
        track(context, "V132_live_accept_invite", "接受连麦邀请_点击", kv);
    }

    /**
     * 直播间_上麦弹窗
     */
    public static void logUpSeatWindowShow() {
        // No Context and no map: trackEventNoParams forwards straight to sendEventNoParams.
        trackEventNoParams("liveroom_upsit_windows", "直播间_上麦弹窗");
    }

    /**
     * 直播间_引导上麦弹窗_考虑一下
     */
    public static void logUpSeatWindowConsiderShow() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("liveroom_upsit_windows_consider", "直播间_引导上麦弹窗_考虑一下");
    }

    /**
     * 直播间_引导上麦弹窗_立即上麦
     */
    public static void logUpSeatWindowGoShow() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("liveroom_upsit_windows_go", "直播间_引导上麦弹窗_立即上麦");
    }

    /**
     * 直播间_引导消费弹窗
     */
    public static void logExpenseWindowShow() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("liveroom_expense_windows", "直播间_引导消费弹窗");
    }

    /**
     * 直播间_引导消费弹窗_考虑一下
     */
    public static void logExpenseWindowConsiderShow() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("liveroom_expense_windows_consider", "直播间_引导消费弹窗_考虑一下");
    }

    /**
     * 直播间_引导消费弹窗_前往查看
     */
    public static void logExpenseWindowGoShow() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("liveroom_expense_windows_go", "直播间_引导消费弹窗_前往查看");
    }

    /**
     * 直播间_新人引导弹窗
     */
    public static void logNewcomerWindowShow() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("liveroom_new_windows", "直播间_新人引导弹窗");
    }

    /**
     * 直播间_新人引导弹窗_我知道了
     */
    public static void logNewcomerWindowOkClick() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("liveroom_new_windows_ok", "直播间_新人引导弹窗_我知道了");
    }

    /**
     * 直播间_新人引导弹窗_下一步
     */
    public static void logNewcomerWindowNextClick() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("liveroom_new_windows_next", "直播间_新人引导弹窗_下一步");
    }

    /**
     * 直播间_推荐卡片_商品
     */
    public static void logRecommendCardGoodsShow() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("liveroom_recommend_card_goods", "直播间_推荐卡片_商品");
    }

    /**
     * @param lid 直播间id
     */
    public static void logFanGroupJoinClick(String lid) {
        // Sends the live-room id under l_id through trackEvent, without a Context.
        HashMap<String, String> kv = createParams(1);
        kv.put("l_id", lid);
        trackEvent("V180_liveroom_fg_join_click", "直播间-加入成为真爱粉", kv);
    }

    /**
     * 直播间_下麦
     */
    public static void logLeaveSeatEvent(String action) {
        // The action argument is sent under action through trackEvent.
        HashMap<String, String> kv = createParams(1);
        kv.put("action", action);
        trackEvent("liveroom_leavesit", "直播间_下麦", kv);
    }

    /**
     * 直播间_推荐卡片_课程
     */
    public static void logRecommendCardCourseShow() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("liveroom_recommend_card_course", "直播间_推荐卡片_课程");
    }

    /**
     * 直播间_底部私聊
     */
    public static void logBottomChatShow() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("liveroom_chat", "直播间_底部私聊");
    }

    /**
     * 直播间_咨询卡弹窗
     */
    public static void logConsultCardWindowShow(String action) {
        // Only the action key is put into the map before it is sent through trackEvent.
        HashMap<String, String> kv = createParams(3);
        kv.put("action", action);
        trackEvent("liveroom_consult_card_windows", "直播间_咨询卡弹窗", kv);
    }

    /**
     * 直播间_咨询卡引导弹窗_立即使用
     */
    public static void logConsultWindowUseShow() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("liveroom_consult_windows_use", "直播间_咨询卡引导弹窗_立即使用");
    }

    /**
     * 直播间_咨询卡引导弹窗
     */
    public static void logConsultWindowShow() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("liveroom_consult_windows", "直播间_咨询卡引导弹窗");
    }

    /**
     * 直播间_咨询卡引导弹窗_暂不使用
     */
    public static void logConsultWindowNoClick() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("liveroom_consult_windows_no", "直播间_咨询卡引导弹窗_暂不使用");
    }

    /**
     * 直播间_悬浮咨询卡
     *
     * @param liveId    直播间id
     * @param uid       用户id
     * @param teacherId 老师id
     */
    public static void logFloatConsultCardShow(String liveId, String uid, String teacherId) {
        // The parameter order is liveId, uid, teacherId, but the puts are live_id, t_uid, uid.
        // Callers must pass the user id second and the teacher id third, or the two ids land under
        // each other's keys.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", liveId);
        kv.put("t_uid", teacherId);
        kv.put("uid", uid);
        trackEvent("liveroom_consult_card", "直播间_悬浮咨询卡", kv);
    }

    /**
     * 直播间_连麦中_余额不足提示
     *
     * @param teacherName 老师名字
     */
    public static void logBalanceNoticeShow(String teacherName) {
        // The teacher's name, not an id, is the only value sent.
        HashMap<String, String> kv = createParams(1);
        kv.put("teacher_name", teacherName);
        trackEvent("liveroom_upsit_balance_notice", "直播间_连麦中_余额不足提示", kv);
    }

    /**
     * 直播间_付费连麦_关闭提示_知道了
     *
     * @param teacherName 老师名字
     */
    public static void logUpSeatCloseNoticeOkClick(String teacherName) {
        // Sends the teacher name only, through trackEvent.
        HashMap<String, String> kv = createParams(1);
        kv.put("teacher_name", teacherName);
        trackEvent("liveroom_upsit_close_notice_ok", "直播间_付费连麦_关闭提示_知道了", kv);
    }

    /**
     * 直播间_付费连麦_关闭提示_下麦
     *
     * @param teacherName 老师名字
     */
    public static void logUpSeatCloseNoticeLeaveClick(String teacherName) {
        // Sends the teacher name only, through trackEvent.
        HashMap<String, String> kv = createParams(1);
        kv.put("teacher_name", teacherName);
        trackEvent("liveroom_upsit_close_notice_leave", "直播间_付费连麦_关闭提示_下麦", kv);
    }

    /**
     * V140_live_room_teacher_avatar_follow
     */
    public static void logTeacherAvatarFollowClick(Context context, String live_id, String t_uid) {
        // The parameter named live_id is written under l_id. No live_id key is sent, unlike the
        // V62 methods, so this event carries two keys.
        HashMap<String, String> kv = createParams(2);
        kv.put("l_id", live_id);
        kv.put("t_uid", t_uid);
        track(context, "V140_live_room_teacher_avatar_follow", "直播间-老师头像-关注-点击", kv);
    }

    /**
     * 直播间_老师头像
     */
    public static void logCloseHeadEvent(String action) {
        // The action argument is sent under action.
        HashMap<String, String> kv = createParams(1);
        kv.put("action", action);
        trackEvent("liveroom_close_head", "直播间_老师头像", kv);
    }

    /**
     * V140_live_room_teacher_avatar_chat
     */
    public static void logTeacherAvatarChatClick(Context context, String live_id, String t_uid) {
        // Same two keys as logTeacherAvatarFollowClick, with live_id stored as l_id.
        HashMap<String, String> kv = createParams(2);
        kv.put("l_id", live_id);
        kv.put("t_uid", t_uid);
        track(context, "V140_live_room_teacher_avatar_chat", "直播间-老师头像-私信-点击", kv);
    }

    /**
     * V140_live_room_teacher_avatar_center
     */
    public static void logTeacherAvatarCenterClick(Context context, String live_id, String t_uid) {
        // live_id stored as l_id and the teacher id as t_uid.
        HashMap<String, String> kv = createParams(2);
        kv.put("l_id", live_id);
        kv.put("t_uid", t_uid);
        track(context, "V140_live_room_teacher_avatar_center", "直播间-老师头像-主页-点击", kv);
    }

    /**
     * V140_live_room_teacher_avatar
     */
    public static void logTeacherAvatarClick(Context context, String live_id, String t_uid) {
        // live_id stored as l_id and the teacher id as t_uid.
        HashMap<String, String> kv = createParams(2);
        kv.put("l_id", live_id);
        kv.put("t_uid", t_uid);
        track(context, "V140_live_room_teacher_avatar", "直播间-老师头像-点击", kv);
    }

    /**
     * v152_liveroom_teacher_share_click
     */
    public static void logTeacherShareClick(Context context) {
        // Parameterless event sent with the caller's Context.
        trackNoParams(context, "v152_liveroom_teacher_share_click", "直播间-分享-点击");
    }

    /**
     * v152_liveroom_teacher_close_alert_reload_click
     */
    public static void logTeacherCloseAlertReloadClick(Context context) {
        // Parameterless event through trackNoParams.
        trackNoParams(context, "v152_liveroom_teacher_close_alert_reload_click", "关闭直播-刷新点击");
    }

    /**
     * v152_teacher_live_room_chat_list_click
     */
    public static void logTeacherChatListClick(Context context) {
        // Parameterless event through trackNoParams.
        trackNoParams(context, "v152_teacher_live_room_chat_list_click", "老师端-直播间-私聊列表点击");
    }

    /**
     * v152_tarot_result_user_check_click
     */
    public static void logTarotUserCheckClick(Context context) {
        // Parameterless event through trackNoParams.
        trackNoParams(context, "v152_tarot_result_user_check_click", "塔罗-查看卡牌详情-点击");
    }

    /**
     * v152_tarot_result_teacher_check_click
     */
    public static void logTarotTeacherCheckClick(Context context) {
        // Parameterless event through trackNoParams.
        trackNoParams(context, "v152_tarot_result_teacher_check_click", "塔罗-查看卡牌详情");
    }

    /**
     * v152_tarot_result_send_click
     */
    public static void logTarotSendClick(Context context) {
        // Parameterless event through trackNoParams.
        trackNoParams(context, "v152_tarot_result_send_click", "塔罗-查看卡牌详情-发送-点击");
    }

    /**
     * @param tUid       老师id
     * @param visitorMod 用户状态
     */
    public static void logLiveRoomUv(String tUid, String visitorMod) {
        // The only method here that builds its map with new HashMap instead of createParams. The
        // visitorMod argument goes under visitor_mode.
        HashMap<String, String> map = new HashMap<>();
        map.put("t_uid", tUid);
        map.put("visitor_mode", visitorMod);
        trackEvent("liveroom_uv", "直播间_uv", map);
    }

    /**
     * V62_live_room_announce_show_click
     */
    public static void logAnnounceShowClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_announce_show_click", "V62_live_room_announce_show_click", kv);
    }

    /**
     * liveroom_share
     */
    public static void logShare(Context context, String live_id, String t_uid, String l_id, String from) {
        // Four keys: the three ids plus from, stored under source.
        HashMap<String, String> kv = createParams(4);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        kv.put("source", from);
        track(context, "liveroom_share", "直播间_分享", kv);
    }

    /**
     * V62_live_room_server_card_click
     */
    public static void logServerCardClick(Context context, String live_id, String t_uid, String l_id, String service_id) {
        // The three ids plus service_id as a fourth key.
        HashMap<String, String> kv = createParams(4);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        kv.put("service_id", service_id);
        track(context, "V62_live_room_server_card_click", "V62_live_room_server_card_click", kv);
    }

    /**
     * V62_live_room_seat_up_tools_click
     */
    public static void logSeatUpToolsClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_seat_up_tools_click", "V62_live_room_seat_up_tools_click", kv);
    }

    /**
     * V140_live_room_user_card_ucenter
     */
    public static void logUserCardUcenterClick(Context context, String live_id, String uid) {
        // The live id goes under l_id and the tapped user's id under uid, not t_uid.
        HashMap<String, String> kv = createParams(2);
        kv.put("l_id", live_id);
        kv.put("uid", uid);
        track(context, "V140_live_room_user_card_ucenter", "直播间-用户卡片-主页-点击", kv);
    }

    /**
     * V140_live_room_top_follow
     */
    public static void logTopFollowClick(Context context, String l_id, String t_uid) {
        // Two keys: l_id and t_uid, in that parameter order.
        HashMap<String, String> kv = createParams(2);
        kv.put("l_id", l_id);
        kv.put("t_uid", t_uid);
        track(context, "V140_live_room_top_follow", "直播间-顶部-关注", kv);
    }

    /**
     * V163_live_room_thactget_click
     *
     * @param t_uid  老师id
     * @param l_id   直播间id
     * @param source 点击位置
     */
    public static void logInstantPickClick(Context context, String t_uid, String l_id, String source) {
        // The source argument records where the tap happened and is sent under source.
        HashMap<String, String> kv = createParams(3);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        kv.put("source", source);
        track(context, "V163_live_room_thactget_click", "直播间-立即摘取-点击", kv);
    }

    /**
     * V162_live_room_resave_show
     */
    public static void logResaveRemindShow(Context context) {
        // Parameterless event through trackNoParams.
        trackNoParams(context, "V162_live_room_resave_show", "直播间留人提醒");
    }

    /**
     * V140_live_room_user_avart
     */
    public static void logUserAvatarClick(Context context, String live_id, String uid) {
        // As in logUserCardUcenterClick, live_id is written as l_id and the user id as uid.
        HashMap<String, String> kv = createParams(2);
        kv.put("l_id", live_id);
        kv.put("uid", uid);
        track(context, "V140_live_room_user_avart", "直播间-信息流用户头像-点击", kv);
    }

    /**
     * V168_liveroom_newcomer_user_invite
     */
    public static void logNewcomerUserInviteShow(String action) {
        // No Context parameter, so getAppContext() supplies one for track; the action argument is
        // stored under event, not action.
        HashMap<String, String> kv = createParams(1);
        kv.put("event", action);
        track(getAppContext(), "V168_liveroom_newcomer_user_invite", "直播间-新手卡-用户邀请老师弹窗", kv);
    }

    /**
     * V168_liveroom_newcomer_teacher_invite
     */
    public static void logNewcomerTeacherInviteShow(String action) {
        // Same shape as logNewcomerUserInviteShow: getAppContext() for the Context and the action
        // under event.
        HashMap<String, String> kv = createParams(1);
        kv.put("event", action);
        track(getAppContext(), "V168_liveroom_newcomer_teacher_invite", "直播间-新手卡-老师邀请用户弹窗", kv);
    }

    /**
     * 每天首次退出
     */
    public static void logNewcomerExitShow() {
        // Uses getAppContext() to reach trackNoParams without a caller Context.
        trackNoParams(getAppContext(), "V168_liveroom_newcomer_exit", "直播间-新手卡-每天首次退出提醒");
    }

    /**
     * @param score 评分
     */
    public static void logNewcomerEvaluateConfirm(String score) {
        // The score is passed and sent as a String, so callers must format it themselves.
        HashMap<String, String> kv = createParams(1);
        kv.put("score", score);
        track(getAppContext(), "V168_liveroom_newcomer_evaluate", "直播间-新手卡-提交评价弹窗确认", kv);
    }

    /**
     * 新手卡-使用后老师忙碌中弹窗
     */
    public static void logNewcomerBusyShow() {
        // getAppContext() plus trackNoParams; no map.
        trackNoParams(getAppContext(), "V168_liveroom_newcomer_busy", "直播间-新手卡-使用后老师忙碌中弹窗");
    }

    /**
     * V62_live_room_contribution_intro_click
     */
    public static void logContributionIntroClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_contribution_intro_click", "V62_live_room_contribution_intro_click", kv);
    }

    /**
     * V62_live_room_contribution_list_avatar_click
     */
    public static void logContributionListAvatarClick(Context context, String live_id, String t_uid, String l_id, String o_uid) {
        // The three ids plus o_uid, the id of the avatar tapped in the list.
        HashMap<String, String> kv = createParams(4);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        kv.put("o_uid", o_uid);
        track(context, "V62_live_room_contribution_list_avatar_click", "V62_live_room_contribution_list_avatar_click", kv);
    }

    /**
     * V62_live_room_contribution_go_reward_click
     */
    public static void logContributionGoRewardClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_contribution_go_reward_click", "V62_live_room_contribution_go_reward_click", kv);
    }

    /**
     * V62_live_room_contribution_click
     */
    public static void logContributionClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V62_live_room_contribution_click", "V62_live_room_contribution_click", kv);
    }

    /**
     * v152_tarot_live_shuffle_cards_click
     */
    public static void logTarotShuffleClick(Context context) {
        // Parameterless event through trackNoParams.
        trackNoParams(context, "v152_tarot_live_shuffle_cards_click", "塔罗-牌堆-点击");
    }

    /**
     * v152_tarot_result_share_click
     */
    public static void logTarotResultShareClick(Context context) {
        // Parameterless event through trackNoParams.
        trackNoParams(context, "v152_tarot_result_share_click", "塔罗-分享-点击");
    }

    /**
     * 直播间_推荐卡片_服务
     */
    public static void logRecommendCardServiceShow() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("liveroom_recommend_card_service", "直播间_推荐卡片_服务");
    }

    /**
     * v152_tarot_selected_question_details_click
     */
    public static void logTarotSelectedQuestionClick(Context context) {
        // Parameterless event; logTarotUnselectedQuestionClick is the matching case for when no
        // card has been drawn yet.
        trackNoParams(context, "v152_tarot_selected_question_details_click", "用户点击自己头像-已抽牌");
    }

    /**
     * 直播间_连麦须知弹窗
     *
     * @param teacherName 老师名字
     */
    public static void logNoticeWindowShow(String teacherName) {
        // Only the teacher name is sent, through trackEvent.
        HashMap<String, String> kv = createParams(1);
        kv.put("teacher_name", teacherName);
        trackEvent("liveroom_notice_windows", "直播间_连麦须知弹窗", kv);
    }

    /**
     * 直播间_连麦须知_确认连麦
     *
     * @param teacherName 老师名字
     */
    public static void logNoticeWindowConfirmClick(String teacherName) {
        // Only the teacher name is sent, through trackEvent.
        HashMap<String, String> kv = createParams(1);
        kv.put("teacher_name", teacherName);
        trackEvent("liveroom_notice_windows_confirm", "直播间_连麦须知_确认连麦", kv);
    }

    /**
     * 直播间_上麦
     *
     * @param teacherId 老师id
     * @param liveId    直播间id
     */
    public static void logUpSeatClick(String teacherId, String liveId) {
        // teacherId goes under t_uid and liveId under l_id; logOneKeyUpSeatClick builds the same
        // two-key map.
        HashMap<String, String> map = createParams(2);
        map.put("t_uid", teacherId);
        map.put("l_id", liveId);
        trackEvent("liveroom_upsit", "直播间_上麦", map);
    }

    /**
     * v152_tarot_result_save_click
     */
    public static void logTarotSaveClick(Context context) {
        // Parameterless event through trackNoParams.
        trackNoParams(context, "v152_tarot_result_save_click", "塔罗-保存-点击");
    }

    /**
     * V062_recommend_live_started_live_click
     */
    public static void logRecommendStartedLiveClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V062_recommend_live_started_live_click", "V062_recommend_live_started_live_click", kv);
    }

    /**
     * 直播间_余额不足弹窗
     *
     * @param teacherName 老师名字
     */
    public static void logBalanceWindowShow(String teacherName) {
        // Only the teacher name is sent, through trackEvent.
        HashMap<String, String> kv = createParams(1);
        kv.put("teacher_name", teacherName);
        trackEvent("liveroom_balance_notice_windows", "直播间_余额不足弹窗", kv);
    }

    /**
     * v152_liveroom_mic_authorization_show
     */
    public static void logMicAuthorizationShow(Context context) {
        // Parameterless event through trackNoParams.
        trackNoParams(context, "v152_liveroom_mic_authorization_show", "获取声音权限弹窗-弹出次数");
    }

    /**
     * v152_liveroom_mic_permission_confirm_click
     */
    public static void logMicPermissionConfirmClick(Context context) {
        // Parameterless event through trackNoParams.
        trackNoParams(context, "v152_liveroom_mic_permission_confirm_click", "获取声音权限弹窗-允许-点击");
    }

    /**
     * v152_liveroom_mic_permission_cancel_click
     */
    public static void logMicPermissionCancelClick(Context context) {
        // Parameterless event through trackNoParams.
        trackNoParams(context, "v152_liveroom_mic_permission_cancel_click", "获取声音权限弹窗-取消-点击");
    }

    /**
     * V185_live_userprofile_popup_start
     */
    public static void logUserProfileStartTest() {
        // getAppContext() supplies the Context for trackNoParams.
        trackNoParams(getAppContext(), "V185_live_userprofile_popup_start", "用户资料弹窗-开始测评");
    }

    /**
     * 直播间-新用户列表-刷新
     */
    public static void logNewcomerListRefresh() {
        // getAppContext() supplies the Context for trackNoParams.
        trackNoParams(getAppContext(), "V168_liveroom_teacher_newcomner_refesh", "直播间-新用户列表-刷新");
    }

    /**
     * 直播间-新用户列表
     */
    public static void logNewcomerListShow() {
        // getAppContext() supplies the Context for trackNoParams.
        trackNoParams(getAppContext(), "V168_liveroom_teacher_newcomner_list", "直播间-新用户列表");
    }

    /**
     * 直播间-新用户列表-连麦
     */
    public static void logNewcomerListLinkClick() {
        // getAppContext() supplies the Context for trackNoParams.
        trackNoParams(getAppContext(), "V168_liveroom_teacher_newcomner_link", "直播间-新用户列表-连麦");
    }

    /**
     * 直播间-引导用户打赏
     */
    public static void logGuideUserRewardShow() {
        // getAppContext() supplies the Context for trackNoParams.
        trackNoParams(getAppContext(), "V168_liveroom_teacher_guide_reward", "直播间-引导用户打赏");
    }

    /**
     * V062_recommend_live_announce_live_click
     */
    public static void logRecommendAnnounceLiveClick(Context context, String live_id, String t_uid, String l_id) {
        // Three-id map sent through track.
        HashMap<String, String> kv = createParams(3);
        kv.put("live_id", live_id);
        kv.put("t_uid", t_uid);
        kv.put("l_id", l_id);
        track(context, "V062_recommend_live_announce_live_click", "V062_recommend_live_announce_live_click", kv);
    }

    /**
     * liveroom_topup_windows_succ
     *
     * @param teacherName 老师名字
     */
    public static void logTopupSuccessShow(String teacherName, String price) {
        // The price argument is written under topup_time, so whatever the caller passes as price
        // appears under that key.
        HashMap<String, String> kv = createParams(2);
        kv.put("teacher_name", teacherName);
        kv.put("topup_time", price);
        trackEvent("liveroom_topup_windows_succ", "直播间_连麦时长_充值成功", kv);
    }

    /**
     * 直播间_连麦充值弹窗
     *
     * @param teacherName 老师名字
     */
    public static void logTopupWindowShow(String teacherName) {
        // Only the teacher name is sent, through trackEvent.
        HashMap<String, String> kv = createParams(1);
        kv.put("teacher_name", teacherName);
        trackEvent("liveroom_topup_windows", "直播间_连麦充值弹窗", kv);
    }

    /**
     * v152_tarot_question_details_start_select_click
     */
    public static void logTarotStartSelectClick(Context context) {
        // Parameterless event through trackNoParams.
        trackNoParams(context, "v152_tarot_question_details_start_select_click", "开始抽牌点击");
    }

    /**
     * V145_live_room_paysucc_go_freeconsult
     *
     * @param l_id 直播间id
     */
    public static void logPaySuccessFreeConsultClick(Context context, String l_id) {
        // Sends l_id only; the payment-failure variant logPayFailFreeConsultClick uses the same
        // key.
        HashMap<String, String> map = createParams(1);
        map.put("l_id", l_id);
        track(context, "V145_live_room_paysucc_go_freeconsult", "直播间-顶部支付成功消息点击", map);
    }

    /**
     * V140_service_pay_succ
     */
    public static void logServicePaySuccess(Context context) {
        // Parameterless event through trackNoParams.
        trackNoParams(context, "V140_service_pay_succ", "高级服务-支付成功");
    }

    /**
     * V145_live_room_payfail_go_freeconsult
     *
     * @param l_id 直播间id
     */
    public static void logPayFailFreeConsultClick(Context context, String l_id) {
        // Sends l_id only, alongside the success event.
        HashMap<String, String> map = createParams(1);
        map.put("l_id", l_id);
        track(context, "V145_live_room_payfail_go_freeconsult", "直播间-顶部支付失败消息点击", map);
    }

    /**
     * 直播间_付费连麦结束弹窗
     *
     * @param teacherName 老师名字
     */
    public static void logLeaveSeatWindowShow(String teacherName) {
        // Only the teacher name is sent, through trackEvent.
        HashMap<String, String> map = createParams(1);
        map.put("teacher_name", teacherName);
        trackEvent("liveroom_leavesit_windows", "直播间_付费连麦结束弹窗", map);
    }

    /**
     * liveroom_onekey_upsit
     *
     * @param teacherId 老师id
     * @param liveId    直播间id
     */
    public static void logOneKeyUpSeatClick(String teacherId, String liveId) {
        // Same two keys as logUpSeatClick, under a separate event id.
        HashMap<String, String> map = createParams(2);
        map.put("t_uid", teacherId);
        map.put("l_id", liveId);
        trackEvent("liveroom_onekey_upsit", "直播间_一键上麦", map);
    }

    /**
     * liveroom_balance_notice_windows_topup
     *
     * @param teacherName 老师名字
     */
    public static void logBalanceTopupClick(String teacherName) {
        // Only the teacher name is sent, through trackEvent.
        HashMap<String, String> map = createParams(1);
        map.put("teacher_name", teacherName);
        trackEvent("liveroom_balance_notice_windows_topup", "直播间_余额不足弹窗_去充值", map);
    }

    /**
     * liveroom_topuping_chat
     *
     * @param tuid 老师id
     */
    public static void logTopupingChatClick(Context context, String tuid) {
        // The teacher id is sent under t_uid through track with the caller's Context.
        HashMap<String, String> map = createParams(1);
        map.put("t_uid", tuid);
        track(context, "liveroom_topuping_chat", "直播_连麦中_私聊", map);
    }

    /**
     * V186_tzqs_liveroom_newcomer_present
     */
    public static void logNewcomerPresentConsumeShow() {
        // Parameterless event through trackEventNoParams.
        trackEventNoParams("V186_tzqs_liveroom_newcomer_present", "听芝倾诉-直播间-连麦卡消耗");
    }

    /**
     * v152_tarot_unselected_question_details_click
     */
    public static void logTarotUnselectedQuestionClick(Context context) {
        // Parameterless event; the counterpart of logTarotSelectedQuestionClick.
        trackNoParams(context, "v152_tarot_unselected_question_details_click", "用户点击自己头像-未抽牌");
    }

    /**
     * 直播间_工具
     *
     * @param name 工具名
     */
    public static void logToolShow(String name) {
        // The tool name is sent under name.
        HashMap<String, String> map = createParams(1);
        map.put("name", name);
        trackEvent("liveroom_tool", "直播间_工具", map);
    }

    /**
     * 直播间_付费连麦_关闭提示
     *
     * @param teacherName 老师名字
     */
    public static void logUpSeatCloseNoticeShow(String teacherName) {
        // Only the teacher name is sent, through trackEvent.
        HashMap<String, String> map = createParams(1);
        map.put("teacher_name", teacherName);
        trackEvent("liveroom_upsit_close_notice", "直播间_付费连麦_关闭提示", map);
    }

    /**
     * v152_tarot_live_choose_card_click
     */
    public static void logTarotChooseCardClick(Context context) {
        // Parameterless event through trackNoParams.
        trackNoParams(context, "v152_tarot_live_choose_card_click", "塔罗-抽牌-点击");
    }

    /**
     * BrowseLive
     */
    public static void logBrowseLive(Context context, String live_id, String t_uid) {
        // If the cache has no entry for this live_id, the method returns at once. Then no
        // BrowseLive event is sent and clear() below is not reached, so the cache keeps whatever
        // it holds.
        if (LiveEnterTimeCache.getInstance().isNotRecorded(live_id)) return;
        // The stay time (milliseconds since entering) is read here, before clear() runs below, and
        // sent as text under $scan_time.
        String stay_time = String.valueOf(LiveEnterTimeCache.getInstance().elapsedMillis(live_id));
        // Example: entering 30 seconds before this call gives elapsedMillis 30000, so $scan_time
        // carries the text "30000" next to l_id and t_uid.
        HashMap<String, String> kv = createParams(3);
        kv.put("$scan_time", stay_time);
        kv.put("l_id", live_id);
        kv.put("t_uid", t_uid);
        track(context, "BrowseLive", "BrowseLive", kv);
        // clear() runs only after the event has been passed to track. It takes no live id, so it
        // acts on the cache instance as a whole, not just this live_id. Keep it after the
        // elapsedMillis call, because both calls use the same cache.
        LiveEnterTimeCache.getInstance().clear();
    }

    /**
     * 直播间_关闭_关闭弹窗
     */
    public static void logCloseWindowShow(String action) {
        // The action argument is sent under action through trackEvent.
        HashMap<String, String> kv = createParams(1);
        kv.put("action", action);
        trackEvent("liveroom_close_windows", "直播间_关闭_关闭弹窗", kv);
    }

    // The events above are sent through these names; they forward to EventTracker's senders.
    private static void track(Context context, String eventId, String eventTitle, HashMap<String, String> params) {
        // Every method that calls track lands here, so changing this line changes the sending path
        // for most Context-taking events in the class.
        sendEventWithBigData(context, eventId, eventTitle, params);
    }

    /**
     * The flag is passed unchanged to sendEventWithContext; both callers in this class pass false.
     */
    private static void trackWithFlag(Context context, String eventId, String eventTitle, HashMap<String, String> params, boolean bigDataAllowed) {
        sendEventWithContext(context, eventId, eventTitle, params, bigDataAllowed);
    }

    /**
     * Used by events that carry no parameters but do take a Context, including those that pass
     * getAppContext().
     */
    private static void trackNoParams(Context context, String eventId, String eventTitle) {
        sendEventWithContextNoParams(context, eventId, eventTitle);
    }

    /**
     * The Context-free, parameterless path; it calls sendEventNoParams with only the id and title.
     */
    private static void trackEventNoParams(String eventId, String eventTitle) {
        sendEventNoParams(eventId, eventTitle);
    }
}
