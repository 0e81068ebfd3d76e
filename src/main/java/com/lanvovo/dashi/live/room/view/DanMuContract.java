/*
 * Feeds the bullet-comment component four streams: chat messages, service reservations, rewards
 * and bids, each through its own setter.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.live.room.widget.danmu.DanMuData;
import com.lanvovo.dashi.live.room.widget.danmu.message.DanMuMessage;
import com.lanvovo.dashi.live.room.widget.danmu.reward.RewardDanMuModel;
import com.lanvovo.dashi.livestream.model.IMBidEventModel;
import com.lanvovo.dashi.livestream.model.IMServiceReservationModel;

import java.util.List;

/**
 * 弹幕组件
 */
public interface DanMuContract extends Component {

    /**
     * 设置弹幕
     */
    void setMessages(DanMuData<DanMuMessage> data);

    /**
     * 设置预约信息
     */
    void setReservations(List<IMServiceReservationModel.ReservationModel> reservations);

    /**
     * 设置奖励
     */
    void setRewards(DanMuData<RewardDanMuModel> data);

    /**
     * Bids come as user models taken from bid events and arrive in the same DanMuData wrapper as
     * messages and rewards, while reservations arrive as a plain list.
     */
    void setBids(DanMuData<IMBidEventModel.UserModel> data);
}
