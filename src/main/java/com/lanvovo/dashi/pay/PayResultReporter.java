/*
 * Sends a payment outcome to tracking. Success is reported through PayTrackUtils with the live
 * service-card way, and failure through EventTracker as a fixed event. A null context drops the
 * report.
 */
package com.lanvovo.dashi.pay;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

/**
 * Reports how a live-room service-card payment ended to the pay tracking.
 */
public class PayResultReporter {
    /**
     * The pay-way label used for every success this class reports.
     */
    private static final String WAY_LIVE_SERVER_CARD = "live_server_card";
    private final Context context;

    public PayResultReporter(Context context) {
        this.context = context;
    }

    public void report(boolean success) {
        // A null context is ignored, so no report is sent.
        if (context == null) {
            return;
        }
        if (success) {
            PayTrackUtils.trackPaySuccess(context, WAY_LIVE_SERVER_CARD);
        } else {
            EventTracker.track(context, "V149_pay_fail", "支付服务-支付失败");
        }
    }
}
