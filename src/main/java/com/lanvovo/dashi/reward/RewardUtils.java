package com.lanvovo.dashi.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import java.util.HashMap;

/**
 * Reports of a reward (the coin, its source and its description, keyed by the live room lid) and
 * the event that asks the open reward list to refresh.
 */
public class RewardUtils {

    /**
     * Posted on RxBus when a paid reward is refused while rewards are switched off.
     */
    public static final String ACTION_REFRESH_REWARD_LIST = "action_refresh_reward_list";

    public static void reportCoin(Activity activity, String lid, int coin) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lid", lid);
        params.put("coin", String.valueOf(coin));
        EventTracker.trackEventWithParams(activity, "liveroom_reward_coin", "直播间_打赏_金币", params);
    }

    public static void reportCoinSource(Activity activity, String lid, int coin, String source, String sourceCn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lid", lid);
        params.put("coin", String.valueOf(coin));
        params.put("source", source);
        params.put("source_cn", sourceCn);
        EventTracker.trackEventWithParams(activity, "liveroom_reward_source", "直播间_打赏_来源", params);
    }

    public static void reportDetailCoin(Activity activity, String lid, int coin) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lid", lid);
        params.put("coin", String.valueOf(coin));
        EventTracker.trackEventWithParams(activity, "liveroom_reward_detail", "直播间_打赏_明细", params);
    }

    public static void reportDescription(Activity activity, String lid, String description) {
        if (TextUtils.isEmpty(description)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("lid", lid);
        params.put("description", description);
        EventTracker.trackEventWithParams(activity, "liveroom_reward_description", "直播间_打赏_描述", params);
    }

    public static void refreshRewardList() {
        RxBus.getInstance().post(ACTION_REFRESH_REWARD_LIST, "");
    }
}
