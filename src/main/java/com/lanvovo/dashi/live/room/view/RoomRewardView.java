/*
 * Declares reward display as a Component. It has a plain show call plus views for coin rewards and
 * for server cards tagged with an OrderSourceEnum. It also shows the results of coin and user
 * rewards.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;

public interface RoomRewardView extends Component {
    void showReward();

    /**
     * Needs both the statistics source model and the coin model, unlike showRewardCoinResult,
     * which takes the coin model alone.
     */
    void showRewardCoin(StatisticsourceModel data, IMUserRewardCoinModel iMUserRewardCoinModel);

    void showRewardCard(IMServerCardModel orSetData, OrderSourceEnum orderType);

    void showRewardCoinResult(IMUserRewardCoinModel iMUserRewardCoinModel);

    void showRewardResult(IMUserRewardModel userId);
}
