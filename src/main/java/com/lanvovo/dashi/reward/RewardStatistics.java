/*
 * Sends gift drawer events to EventTracker, each with a fixed event id and label, and most of them
 * with the live room's lid as a parameter. Methods take an Activity only where the tracker call
 * they use needs one. showRewardToast is the one member that shows something to the user instead
 * of tracking.
 */
package com.lanvovo.dashi.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.HashMap;

/**
 * Statistics of the gift drawer: tabs, gift and backpack sends, and the chosen coin.
 */
public class RewardStatistics {

    /**
     * A new map on every call, so callers can add their own keys without touching another event's
     * parameters.
     */
    private static HashMap<String, String> lidParams(String lid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lid", lid);
        return params;
    }

    public static void reportPackageGo(String lid) {
        EventTracker.trackEventWithParams("liveroom_backpack_go", "直播间_背包_去获取", lidParams(lid));
    }

    public static void reportPackageRecharge(String lid) {
        EventTracker.trackEventWithParams("liveroom_backpack_recharge", "直播间_背包_充值", lidParams(lid));
    }

    public static void reportBackpackTab(String lid) {
        EventTracker.trackEventWithParams("liveroom_backpack_tab", "直播间_背包_标签", lidParams(lid));
    }

    public static void reportGiftSend() {
        EventTracker.trackEvent("liveroom_gift_send", "直播间_礼物_发送");
    }

    /**
     * Every value is sent as a string: a coin of 520 goes as "520", and count is passed through as
     * given.
     */
    public static void reportPackageSend(String lid, String giftId, String description, String count, int coin) {
        HashMap<String, String> params = lidParams(lid);
        params.put("gift_id", giftId);
        params.put("description", description);
        params.put("number", count);
        params.put("coin", String.valueOf(coin));
        EventTracker.trackEventWithParams("liveroom_backpack_send", "直播间_背包_赠送", params);
    }

    public static void reportCoinReward(Activity activity, String lid, int coin) {
        HashMap<String, String> params = lidParams(lid);
        params.put("coin", String.valueOf(coin));
        EventTracker.trackEventWithParams(activity, "liveroom_gift_select", "直播间_礼物_选择", params);
    }

    /**
     * Shows the chosen gift's description, when it has one.
     */
    public static void showRewardToast(Activity activity, String description) {
        // Nothing is shown when there is no activity, or for a null or empty description.
        if (activity == null || TextUtils.isEmpty(description)) {
            return;
        }
        ToastUtils.showToast(activity, description);
    }

    public static void reportFreeReward(Activity activity) {
        // Sent with null parameters, unlike the lid-based events.
        EventTracker.trackEventWithParams(activity, "liveroom_gift_free", "直播间_礼物_免费", null);
    }

    public static void reportRewardAttempt(Activity activity) {
        EventTracker.trackEventWithParams(activity, "liveroom_gift_not_enough", "直播间_礼物_余额不足", null);
    }
}
