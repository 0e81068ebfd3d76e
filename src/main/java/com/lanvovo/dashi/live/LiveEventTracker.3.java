package com.lanvovo.dashi.live;

import android.content.Context;

import analytics.sdk.event.report.EventReporter;
import oms.mmc.analytics.AnalyticsAgent;

// Static helpers that report live room events to the analytics services.
public class LiveEventTracker {

    // 点赞按钮点击事件
    public static void trackLikeStarClick(Context context, String live_id, String t_uid, String l_id) {
        // Each event goes out three times: once through AnalyticsAgent as a single packed string,
        // then through the secondary and the default EventReporter. The event name must match in
        // all three calls, or the three reports no longer line up.
        AnalyticsAgent.onEvent(context, "V62_live_room_like_star_click",
                String.format("live_id:%s,t_uid:%s,l_id:%s", live_id, t_uid, l_id));
        // This copy goes through the reporter returned by secondary(). The next statement repeats
        // the same name and params on the default reporter, so any change here needs the same
        // change there.
        EventReporter.getInstance().secondary().event("V62_live_room_like_star_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .send();
        EventReporter.getInstance().event("V62_live_room_like_star_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .send();
    }

    // 离开麦位事件
    public static void trackLeaveSeatClick(Context context, String live_id, String t_uid, String l_id) {
        // Same three-way send as trackLikeStarClick. Rename the event in all three calls together.
        AnalyticsAgent.onEvent(context, "V62_live_room_leave_seat_click",
                String.format("live_id:%s,t_uid:%s,l_id:%s", live_id, t_uid, l_id));
        EventReporter.getInstance().secondary()
                .event("V62_live_room_leave_seat_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .send();
        EventReporter.getInstance().event("V62_live_room_leave_seat_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .send();
    }

    // 输入事件
    public static void trackInputClick(Context context, String live_id, String t_uid, String l_id) {
        AnalyticsAgent.onEvent(context, "V62_live_room_input_click",
                String.format("live_id:%s,t_uid:%s,l_id:%s", live_id, t_uid, l_id));
        EventReporter.getInstance().secondary().event("V62_live_room_input_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .send();
        EventReporter.getInstance().event("V62_live_room_input_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .send();
    }

    // 隐藏公告点击事件
    public static void trackAnnounceHideClick(Context context, String live_id, String t_uid, String l_id) {
        AnalyticsAgent.onEvent(context, "V62_live_room_announce_hide_click",
                String.format("live_id:%s,t_uid:%s,l_id:%s", live_id, t_uid, l_id));
        EventReporter.getInstance().secondary()
                .event("V62_live_room_announce_hide_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .send();
        EventReporter.getInstance().event("V62_live_room_announce_hide_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .send();
    }

    // 关闭直播间点击事件
    public static void trackRoomCloseClick(Context context, String live_id, String t_uid, String l_id) {
        AnalyticsAgent.onEvent(context, "V62_live_room_close_click",
                String.format("live_id:%s,t_uid:%s,l_id:%s", live_id, t_uid, l_id));
        EventReporter.getInstance().secondary().event("V62_live_room_close_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .send();
        EventReporter.getInstance().event("V62_live_room_close_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .send();
    }

    // 关闭麦克风点击事件
    public static void trackCloseMicClick(Context context, String live_id, String t_uid, String l_id) {
        AnalyticsAgent.onEvent(context, "V62_live_room_close_mic_click",
                String.format("live_id:%s,t_uid:%s,l_id:%s", live_id, t_uid, l_id));
        EventReporter.getInstance().secondary().event("V62_live_room_close_mic_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .send();
        EventReporter.getInstance().event("V62_live_room_close_mic_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .send();
    }

    // 直播卡片弹出事件
    public static void trackLiveCardPop(Context context, String live_id, String service_id, String l_id) {
        // This event carries service_id in place of t_uid. The packed string and both param lists
        // must use the same keys.
        AnalyticsAgent.onEvent(context, "V130_live_card_pop",
                String.format("live_id:%s,service_id:%s,l_id:%s", live_id, service_id, l_id));
        EventReporter.getInstance().secondary().event("V130_live_card_pop")
                .param("live_id", live_id)
                .param("service_id", service_id)
                .param("l_id", l_id)
                .build()
                .send();
        // Same keys as the secondary copy above, including service_id.
        EventReporter.getInstance().event("V130_live_card_pop")
                .param("live_id", live_id)
                .param("service_id", service_id)
                .param("l_id", l_id)
                .build()
                .send();
    }

    // 八字图片点击事件
    public static void trackBaziPicClick(Context context, String live_id, String t_uid, String l_id) {
        // Same three-way send. The name and the three keys must match in each call.
        AnalyticsAgent.onEvent(context, "V62_live_room_bazi_pic_click",
                String.format("live_id:%s,t_uid:%s,l_id:%s", live_id, t_uid, l_id));
        EventReporter.getInstance().secondary().event("V62_live_room_bazi_pic_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .send();
        EventReporter.getInstance().event("V62_live_room_bazi_pic_click")
                .param("live_id", live_id)
                .param("t_uid", t_uid)
                .param("l_id", l_id)
                .build()
                .send();
    }
}
