package com.lanvovo.dashi.live.room.listener.action;

import com.lanvovo.dashi.livestream.model.IMAlertMsgModel;
import com.lanvovo.dashi.livestream.model.IMBidEventModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;

import io.reactivex.Observable;
import com.talvavan.lingjidashi.base.lib.view.callback.BaseMapper;

/**
 * Callbacks for the room's IM connection lifecycle and for alert, bid and invite-sit events.
 */
public interface RoomImEventListener
{
    /**
     * 检测是否进行IM
     *
     * @return Observable
     */
    Observable<Boolean> checkEnterPermission();

    /**
     * IM连接成功
     */
    void onImConnected();

    /**
     * IM断开连接
     */
    void onImDisconnected();

    /**
     * IM重新连接成功
     */
    void onImReconnected();

    /**
     * IM消息同步完成
     */
    void onMessageSync();

    /**
     * 直播状态已改变倒计时结束
     */
    void onCountdownEnd();

    /**
     * 提醒消息
     *
     * @param resultModel
     */
    void onAlertMessage(IMAlertMsgModel resultModel);

    /**
     * 抢座事件
     *
     * @param seatsSeizeModel
     */
    void onBidEvent(IMBidEventModel seatsSeizeModel);

    /**
     * 邀请上麦
     * @param model
     * @param inviteSitCallBack mapper
     */
    void onInviteSit(IMInviteSitModel model, final BaseMapper inviteSitCallBack);
}
