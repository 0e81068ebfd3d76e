/*
 * Reports taps on the four message categories to the shared EventTracker, each under its own fixed
 * event key and Chinese label.
 */
package com.lanvovo.dashi.message;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

/**
 * Click events of the message pages.
 */
public final class MessageClickTracker {

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private MessageClickTracker() {
    }

    public static void trackInteractClick(Context context) {
        // Each call sends one fixed key and label, so renaming a key files later clicks under a
        // different event.
        EventTracker.trackModuleClick("message_interact_item", "消息_互动消息");
    }

    public static void trackCouponMessageClick(Context context) {
        EventTracker.trackModuleClick("message_coupon_item", "消息_优惠券消息");
    }

    public static void trackServerMessageClick(Context context) {
        EventTracker.trackModuleClick("message_server_item", "消息_服务消息");
    }

    public static void trackNoticeMessageClick(Context context) {
        EventTracker.trackModuleClick("message_notice_item", "消息_系统通知");
    }
}
