/*
 * Reports user actions on the new-user activity dialog, the home page and the live-room banner to
 * two analytics back ends at once. Each static method first sends a fixed event ID through
 * EventTracker, then builds a Tracker event with a readable label and submits it. The class keeps
 * no state and needs no call order, so any method can be called on its own whenever its action
 * happens.
 */
package com.lanvovo.dashi.newuseractivity;

import tracking.sdk.event.core.Tracker;

import android.content.Context;

import oms.mmc.analytics.EventTracker;

public class Mapper {

    /**
     * Records the dialog being shown, with the label "home page, activity dialog, popped up".
     */
    public static void trackDialogShow(Context context) {
        EventTracker.onEvent(context, "V140_newuseract_dialog_show");
        Tracker.getInstance().createEvent().setLabel("首页-活动弹窗-弹出").build().submit();
    }

    public static void trackRedBagClick(Context context) {
        EventTracker.onEvent(context, "V140_newuseract_redbag_click");
        Tracker.getInstance().createEvent().setLabel("首页-红包点击").build().submit();
    }

    public static void trackDialogNowGet(Context context) {
        EventTracker.onEvent(context, "V140_newuseract_dialog_now_get");
        Tracker.getInstance().createEvent().setLabel("首页-活动弹窗-立即领取").build().submit();
    }

    public static void trackDialogLookRecharge(Context context) {
        EventTracker.onEvent(context, "V140_newuseract_dialog_look_recharge");
        Tracker.getInstance().createEvent().setLabel("首页-弹窗弹出-查看充值活动").build().submit();
    }

    public static void trackDialogLoginGet(Context context) {
        EventTracker.onEvent(context, "V140_newuseract_dialog_login_get");
        Tracker.getInstance().createEvent().setLabel("首页-活动弹窗-登录领取").build().submit();
    }

    public static void trackDialogLookLive(Context context) {
        EventTracker.onEvent(context, "V140_newuseract_dialog_look_live");
        Tracker.getInstance().createEvent().setLabel("首页-弹窗弹出-去直播").build().submit();
    }

    public static void trackDialogClose(Context context) {
        EventTracker.onEvent(context, "V140_newuseract_dialog_close");
        Tracker.getInstance().createEvent().setLabel("首页-弹窗弹出-关闭").build().submit();
    }

    /**
     * The same imgUrl goes to both back ends, as the event value for EventTracker and as the
     * "img_url" parameter for Tracker, so both records of one banner can be matched. The value is
     * passed on unchecked.
     */
    public static void trackLiveBannerShow(Context context, String imgUrl) {
        EventTracker.onEventWithValue(context, "V150_live_banner_show", imgUrl);
        // The parameter has to be added before build(), because the built event is submitted
        // straight away.
        Tracker.getInstance().createEvent().setLabel("直播间banner展示量").putParam("img_url", imgUrl).build().submit();
    }

    public static void trackLiveBannerClick(Context context, String imgUrl) {
        EventTracker.onEventWithValue(context, "V150_live_banner_click", imgUrl);
        Tracker.getInstance().createEvent().setLabel("直播间banner点击").putParam("img_url", imgUrl).build().submit();
    }

    public static void trackLiveActivityClick(Context context) {
        EventTracker.onEvent(context, "V150_live_activity_click");
        Tracker.getInstance().createEvent().setLabel("新人活动-直播间弹窗点击").build().submit();
    }

    public static void trackHomeActivityClick(Context context) {
        EventTracker.onEvent(context, "V150_home_activity_click");
        Tracker.getInstance().createEvent().setLabel("新人活动 -首页弹窗点击").build().submit();
    }

    public static void trackHomeFloatWindowClick(Context context) {
        EventTracker.onEvent(context, "V150_home_float_window_click");
        Tracker.getInstance().createEvent().setLabel("新人活动 -首页新人活动悬浮点击").build().submit();
    }
}
