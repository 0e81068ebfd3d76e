/*
 * Sends the click events of the Me tab's orders row: every method reports the same module name
 * with its own label, and none of them reads its context.
 */
package com.lanvovo.dashi.me;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

/**
 * Click events of the orders row on the Me tab.
 */
public class MeStatistics extends EventTracker {

    /**
     * Shared module name under which all five order labels are grouped.
     */
    private static final String MODULE = "我的-订单";

    public static void clickOrderItem(Context context) {
        trackModuleClick(MODULE, "订单");
    }

    public static void clickConsult(Context context) {
        trackModuleClick(MODULE, "咨询订单");
    }

    public static void clickFast(Context context) {
        trackModuleClick(MODULE, "快速测算订单");
    }

    public static void clickQuestion(Context context) {
        trackModuleClick(MODULE, "问答订单");
    }

    public static void clickEavesdrop(Context context) {
        trackModuleClick(MODULE, "偷听订单");
    }
}
