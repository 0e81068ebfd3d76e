package com.lanvovo.dashi.answer;

import android.app.Activity;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import java.util.HashMap;

/**
 * Statistics the consult room reports about what the user taps in it.
 */
public final class AnswerStat {

    private AnswerStat() {
    }

    /**
     * A relax tool's detail opened from a chat card; the room kind tells a free chat from a paid one.
     */
    public static void trackRelaxDetail(Activity activity, boolean freeChat, String type) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("type", type);
        params.put("room", freeChat ? "free_chat" : "pay_chat");
        EventTracker.trackEventWithParams("chat_room_relax_detail", "咨询室_解压工具_详情", params);
    }

    /**
     * A voice call to the teacher started from the room.
     */
    public static void postIdOnly(Activity activity, String teacherUid) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("t_uid", teacherUid);
        EventTracker.trackEventWithParams("chat_room_call_teacher", "咨询室_呼叫老师", params);
    }

    /**
     * The free room's order button tapped (a first order; a repeat order is tracked by the room).
     */
    public static void onOrderClick() {
        EventTracker.trackEvent("chat_room_order", "咨询室_下单");
    }

    /**
     * The finished consultation's "consult again" card tapped.
     */
    public static void postEmptyRequest(Activity activity) {
        EventTracker.trackEvent("chat_room_consult_again", "咨询室_再次咨询");
    }
}
