package com.lanvovo.dashi.live;

import android.content.Context;

import common.lib.track.event.EventTracker;
import oms.mmc.analytics.StatAgent;

// Static methods that send live-room tracking events for bag purchases,
// apply-seat actions, announcement clicks and room question-card clicks.
public class LiveEventTracker {

    /**
     * Sends one StatAgent event and one channel() tracker event. Unlike the V130 and V62 methods
     * below, it has no second send without channel().
     */
    public static void trackBagQuesServiceBuy(Context context, String uid, String serviceId, String lId) {
        // The StatAgent label calls the last value lid, while the tracker params call it l_id.
        // Each sink sees its own key, so keep each as written.
        StatAgent.onEvent(context,
                "V132_live_bag_ques_service_buy",
                String.format("t_uid:%s,service_id:%s,lid:%s", uid, serviceId, lId)
        );
        // This tracker event name differs from the StatAgent event id, so the two records cannot
        // be matched by name.
        EventTracker.getInstance()
                .channel()
                .event("购物袋_推荐提问_推荐服务_购买_点击")
                .param("t_uid", uid).param("service_id", serviceId)
                .param("l_id", lId)
                .build()
                .send();
    }

    /**
     * Records one purchase three times: a StatAgent label, a channel() tracker event and a plain
     * tracker event, all with the same id and values.
     */
    public static void trackLiveBagBuy(Context context, String liveId, String serviceId, String lId) {
        // String.format writes a null argument as the text "null". A value that contains ',' or
        // ':' makes the key:value label ambiguous.
        StatAgent.onEvent(context,
                "V130_live_bag_buy",
                String.format("live_id:%s,service_id:%s,l_id:%s", liveId, serviceId, lId)
        );
        EventTracker.getInstance()
                .channel().event("V130_live_bag_buy")
                .param("live_id", liveId).param("service_id", serviceId)
                .param("l_id", lId)
                .build()
                .send();

        // This is the second tracker send, without channel(). Removing either tracker call drops
        // that copy of the event.
        EventTracker.getInstance()
                .event("V130_live_bag_buy")
                .param("live_id", liveId).param("service_id", serviceId)
                .param("l_id", lId)
                .build()
                .send();
    }

    /**
     * Follows the same three-send pattern as trackLiveBagBuy, with t_uid in place of service_id.
     * The V62 methods below differ only in event id.
     */
    public static void trackApplySeatCommitClick(Context context, String liveId, String tUid, String lId) {
        StatAgent.onEvent(context,
                "V62_live_room_apply_seat_commit_click",
                String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId)
        );
        EventTracker.getInstance()
                .channel()
                .event("V62_live_room_apply_seat_commit_click")
                .param("live_id", liveId).param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .send();
        EventTracker.getInstance()
                .event("V62_live_room_apply_seat_commit_click")
                .param("live_id", liveId).param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .send();
    }

    public static void trackApplySeatClick(Context context, String liveId, String tUid, String lId) {
        StatAgent.onEvent(context,
                "V62_live_room_apply_seat_click",
                String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId)
        );
        EventTracker.getInstance()
                .channel()
                .event("V62_live_room_apply_seat_click")
                .param("live_id", liveId).param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .send();
        EventTracker.getInstance()
                .event("V62_live_room_apply_seat_click")
                .param("live_id", liveId).param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .send();
    }

    public static void trackAnnounceUcenterClick(Context context, String liveId, String tUid, String lId) {
        StatAgent.onEvent(context,
                "V62_live_announce_ucenter_click",
                String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId)
        );
        EventTracker.getInstance()
                .channel()
                .event("V62_live_announce_ucenter_click")
                .param("live_id", liveId).param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .send();
        EventTracker.getInstance()
                .event("V62_live_announce_ucenter_click")
                .param("live_id", liveId).param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .send();
    }

    public static void trackAnnounceEnnotifyDialogClick(Context context, String liveId, String tUid, String lId) {
        StatAgent.onEvent(context,
                "V62_live_announce_ennotify_dialog_click",
                String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId)
        );
        EventTracker.getInstance()
                .channel()
                .event("V62_live_announce_ennotify_dialog_click")
                .param("live_id", liveId).param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .send();
        EventTracker.getInstance()
                .event("V62_live_announce_ennotify_dialog_click")
                .param("live_id", liveId).param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .send();
    }

    public static void trackAnnounceFollowClick(Context context, String liveId, String tUid, String lId) {
        StatAgent.onEvent(context,
                "V62_live_announce_follow_click",
                String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId)
        );
        EventTracker.getInstance()
                .channel()
                .event("V62_live_announce_follow_click")
                .param("live_id", liveId).param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .send();
        EventTracker.getInstance()
                .event("V62_live_announce_follow_click")
                .param("live_id", liveId).param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .send();
    }

    public static void trackAnnounceEnterClick(Context context, String liveId, String tUid, String lId) {
        StatAgent.onEvent(context,
                "V62_live_announce_enter_click",
                String.format("live_id:%s,t_uid:%s,l_id:%s", liveId, tUid, lId)
        );
        EventTracker.getInstance()
                .channel().event("V62_live_announce_enter_click")
                .param("live_id", liveId).param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .send();
        EventTracker.getInstance()
                .event("V62_live_announce_enter_click")
                .param("live_id", liveId).param("t_uid", tUid)
                .param("l_id", lId)
                .build()
                .send();
    }

    /**
     * Like trackBagQuesServiceBuy, this sends only the StatAgent and channel() events. ques goes
     * unescaped into the comma-separated label, so a comma or colon in it blurs the field
     * boundaries.
     */
    public static void trackRoomQuesCardClick(Context context, String lId, String ques) {
        StatAgent.onEvent(context,
                "V134_live_room_ques_card",
                String.format("l_id:%s,ques:%s", lId, ques)
        );
        // As in trackBagQuesServiceBuy, the tracker event name does not match the StatAgent id.
        EventTracker.getInstance()
                .channel()
                .event("直播间-提问卡片-点击")
                .param("l_id", lId).param("ques", ques)
                .build()
                .send();
    }
}
