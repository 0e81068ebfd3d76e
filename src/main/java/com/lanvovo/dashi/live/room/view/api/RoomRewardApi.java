package com.lanvovo.dashi.live.room.view.api;

import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.drawer.RewardDrawerPresenter;

/**
 * Rewards (gifts) in the room as the seat and tip components use them; each is the room's gift
 * drawer's own call.
 */
public final class RoomRewardApi {

    private final RewardDrawerPresenter drawer;

    public RoomRewardApi(RewardDrawerPresenter drawer) {
        this.drawer = drawer;
    }

    /** Sends the chosen gift, recording where the reward started. */
    public void sendReward(StatisticsourceModel source, IMUserRewardCoinModel gift) {
        drawer.startReward(source, gift);
    }

    /** Opens the gift drawer for the host, recording where it was opened from. */
    public void recordReward(StatisticsourceModel source, String hostUid, String applyId, int selectPage) {
        drawer.reportRewardClick(source, hostUid, applyId, selectPage);
    }

    /** When the apply-call gift runs out, or 0 when there is none. */
    public long getFreeGiftExpireTime() {
        return drawer.getLastRewardTime();
    }

    /** Reloads the gift panel (the free gift comes and goes with it). */
    public void refresh() {
        drawer.refreshGiftPanel();
    }
}
