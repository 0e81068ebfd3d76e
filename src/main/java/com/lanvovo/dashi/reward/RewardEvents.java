package com.lanvovo.dashi.reward;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

/**
 * Click events of the reward drawer's pages.
 */
public class RewardEvents {

    public static void onBackPackEmptyClick() {
        EventTracker.trackEvent("liveroom_backpack_empty_click", "直播间_背包_空背包点击");
    }
}
