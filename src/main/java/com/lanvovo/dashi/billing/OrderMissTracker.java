/*
 * Sends analytics events for the order-loss protection levels, each tagged with the order id.
 * Level 0 is labelled as the order check, level 1 as the second check, level 2 as the cache check
 * and level 3 as the keychain check. The parameter map comes from createParams and the event goes
 * out through the inherited trackEventWithParams.
 */
package com.lanvovo.dashi.billing;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import java.util.HashMap;

public class OrderMissTracker extends EventTracker {

    public static void trackOrderMissLevel3(Context context, String oid) {
        HashMap<String, String> map = createParams(1);
        map.put("$order_id", oid);
        trackEventWithParams(context, "V150_order_miss_protected_level_3", "防丢单埋点：钥匙串校验", map);
    }

    public static void trackOrderMissLevel2(Context context, String oid) {
        HashMap<String, String> map = createParams(1);
        map.put("$order_id", oid);
        trackEventWithParams(context, "V150_order_miss_protected_level_2", "防丢单埋点：缓存校验", map);
    }

    public static void trackOrderMissLevel1(Context context, String oid) {
        HashMap<String, String> map = createParams(1);
        map.put("$order_id", oid);
        trackEventWithParams(context, "V150_order_miss_protected_level_1", "防丢单埋点：二次校验", map);
    }

    public static void trackOrderMissLevel0(Context context, String oid) {
        HashMap<String, String> map = createParams(1);
        map.put("$order_id", oid);
        trackEventWithParams(context, "V150_order_miss_protected_level_0", "防丢单埋点：订单校验", map);
    }
}
