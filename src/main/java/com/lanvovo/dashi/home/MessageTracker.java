package com.lanvovo.dashi.home;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

/**
 * Click events of the message entries reached through an action (push, banner, web), and the fans
 * group last opened that way.
 */
public final class MessageTracker {

    private static String groupId = "";

    private MessageTracker() {
    }

    public static void trackNotice(Context context) {
        EventTracker.trackModuleClick("message_notice_action", "消息_系统通知");
    }

    public static void trackCoupon(Context context) {
        EventTracker.trackModuleClick("message_coupon_action", "消息_优惠券消息");
    }

    public static void trackService(Context context) {
        EventTracker.trackModuleClick("message_service_action", "消息_服务消息");
    }

    public static void trackCallTeacher(Context context) {
        EventTracker.trackModuleClick("message_call_teacher_action", "消息_连线老师");
    }

    public static void setGroupId(String id) {
        groupId = id == null ? "" : id;
    }

    public static String getGroupId() {
        return groupId;
    }
}
