/*
 * Declares the callbacks a room receives for incoming IM messages, one method per message kind,
 * each handed that message's parsed model. Most take one livestream model. onSendUser also gets a
 * String, onRoomRefresh carries nothing and onCountUpdate carries only an int. The interface
 * extends nothing, so unlike the room views it is not a room component.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.livestream.model.IMAlertMsgModel;
import com.lanvovo.dashi.livestream.model.IMBaziAnimationModel;
import com.lanvovo.dashi.livestream.model.IMChannalBroadcastModel;
import com.lanvovo.dashi.livestream.model.IMControlCameraModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMFreeConnectModel;
import com.lanvovo.dashi.livestream.model.IMGroupJoinSuccessModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMKickOutModel;
import com.lanvovo.dashi.livestream.model.IMMoneyNotEnoughModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPaidConnectModel;
import com.lanvovo.dashi.livestream.model.IMPauseLiveModel;
import com.lanvovo.dashi.livestream.model.IMPbFrameUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRestoreLiveModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMServiceReservationModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.lanvovo.dashi.livestream.model.IMToastMsgModel;
import com.lanvovo.dashi.livestream.model.IMUserBuyServerModel;
import com.lanvovo.dashi.livestream.model.IMUserCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserPbModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;

/**
 * Every one of the 36 methods is abstract, so an implementer must supply each callback, even as an
 * empty body for messages it ignores.
 */
public interface ImMessageListener {
    void onSeatList(IMSeatListModel model);

    void onRoomInfo(IMRoomInfoModel model);

    void onPauseLive(IMPauseLiveModel model);

    /**
     * Takes a String alongside the model; it is the only callback that pairs a model with extra
     * data.
     */
    void onSendUser(IMSendUserModel model, String message);

    void onControlCamera(IMControlCameraModel model);

    void onControlMic(IMControlmicModel model);

    void onInviteSeat(IMInviteSitModel model);

    void onOutSeat(IMOutSitModel model);

    void onAlertMessage(IMAlertMsgModel model);

    void onToastMessage(IMToastMsgModel model);

    /**
     * Gets no data with the call, so anything refreshed has to be read from elsewhere.
     */
    void onRoomRefresh();

    void onChannelBroadcast(IMChannalBroadcastModel model);

    /**
     * Its model comes from the room model package rather than the livestream models the other
     * callbacks use.
     */
    void onStatistics(StatisticsourceModel model);

    void onPbFrameUpdate(IMPbFrameUpdateModel model);

    void onUserPb(IMUserPbModel model);

    void onMoneyNotEnough(IMMoneyNotEnoughModel model);

    void onLiveOver(IMOverLiveModel model);

    void onRestoreLive(IMRestoreLiveModel model);

    void onBaziAnimation(IMBaziAnimationModel model);

    void onServiceReservation(IMServiceReservationModel model);

    void onKickOut(IMKickOutModel model);

    void onGroupJoinSuccess(IMGroupJoinSuccessModel model);

    void onEnterTip(IMEnterTipModel model);

    void onRewardList(IMRewardListModel model);

    void onUserReward(IMUserRewardModel model);

    void onUserBuyServer(IMUserBuyServerModel model);

    /**
     * Receives the same IMUserRewardCoinModel type that ApplySeatView.showApplyReward takes, so
     * the model can be handed straight to that view.
     */
    void onUserRewardCoin(IMUserRewardCoinModel model);

    void onServerCard(IMServerCardModel model);

    void onPbStateUpdate(IMPbStateUpdateModel model);

    void onRoomPopularity(IMRoomPopularityModel model);

    void onPaidConnect(IMPaidConnectModel model);

    void onFreeConnect(IMFreeConnectModel model);

    void onShopCart(IMShopCartModel model);

    void onPbTimeUpdate(IMPbTimeUpdateModel model);

    void onUserCoin(IMUserCoinModel model);

    /**
     * Passes a bare int with no model; the interface puts no bound on it, so zero or negative
     * counts reach the implementer unchanged.
     */
    void onCountUpdate(int count);
}
