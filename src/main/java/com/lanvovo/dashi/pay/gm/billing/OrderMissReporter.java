/*
 * Reports a possible missed order at one of four checking stages. Each call sends the same order
 * ID to two analytics systems: an AnalyticsManager event whose key ends in the stage level 0 to 3,
 * and an EventTracker event with a stage-specific name. The four methods differ only in these two
 * strings and keep no state.
 */
package com.lanvovo.dashi.pay.gm.billing;

import android.content.Context;

import oms.mmc.analytics.AnalyticsManager;
import tracker.sdk.event.core.EventTracker;

/**
 * 防丢单埋点上报
 */
public class OrderMissReporter {

    /**
     * 订单校验阶段的防丢单埋点
     *
     * @param context Context
     * @param xid     订单 ID
     */
    public static void reportOrderMiss(Context context, String xid) {
        // The label is formatted as o_id: followed by the ID, so xid "A1" gives "o_id:A1" and a
        // null xid gives "o_id:null".
        AnalyticsManager.onEvent(context, "V150_order_miss_protected_level_0", String.format("o_id:%s", xid));

        // Built and reported at once, carrying the raw ID under the o_id parameter rather than the
        // formatted label.
        EventTracker.builder()
                .setEventName("防丢单埋点：订单校验")
                .addParam("o_id", xid).build()
                .report();
    }

    /**
     * 二次校验阶段的防丢单埋点
     *
     * @param context Context
     * @param xid     订单 ID
     */
    public static void reportSecondCheckMiss(Context context, String xid) {
        AnalyticsManager.onEvent(context, "V150_order_miss_protected_level_1", String.format("o_id:%s", xid));

        EventTracker.builder()
                .setEventName("防丢单埋点：二次校验")
                .addParam("o_id", xid).build()
                .report();
    }

    /**
     * 缓存校验阶段的防丢单埋点
     *
     * @param context Context
     * @param xid     订单 ID
     */
    public static void reportCacheMiss(Context context, String xid) {
        // Same pair of reports as the other stages, with level 2 in the key.
        AnalyticsManager.onEvent(context, "V150_order_miss_protected_level_2", String.format("o_id:%s", xid));

        EventTracker.builder()
                .setEventName("防丢单埋点：缓存校验")
                .addParam("o_id", xid).build()
                .report();
    }

    /**
     * 钥匙串校验阶段的防丢单埋点
     *
     * @param context Context
     * @param xid     订单 ID
     */
    public static void reportKeychainMiss(Context context, String xid) {
        AnalyticsManager.onEvent(context, "V150_order_miss_protected_level_3", String.format("o_id:%s", xid));

        EventTracker.builder()
                .setEventName("防丢单埋点：钥匙串校验")
                .addParam("o_id", xid).build()
                .report();
    }
}
