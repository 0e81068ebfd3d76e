/*
 * Declares one callback per kind of room IM message, each taking that message's parsed model, for
 * whichever handler the message component dispatches to. None has a default body, so every
 * implementer must provide each method. A few break the pattern: onUnreadCount gets a plain count,
 * onFollowHost gets nothing, onShowReward gets a StatisticsourceModel and onQuitTip gets the
 * sender and a peer string.
 */
package com.lanvovo.dashi.live.room.view.api;

import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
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

/**
 * The room's IM messages, one callback per message type, as the message component dispatches
 * them to its handler.
 */
public interface ImMessageCallback {

    void onPbTimeUpdate(IMPbTimeUpdateModel model);

    void onPbStateUpdate(IMPbStateUpdateModel model);

    void onUserPb(IMUserPbModel model);

    /**
     * Only a number arrives, with no message model to read.
     */
    void onUnreadCount(int count);

    void onMoneyNotEnough(IMMoneyNotEnoughModel model);

    void onControlCamera(IMControlCameraModel model);

    void onToastMsg(IMToastMsgModel model);

    /**
     * The model is an IMControlmicModel, the type RoomStreamView.updateMicState compares against
     * the room's last mic state by uid and by its "on" or "off" event.
     */
    void onControlMic(IMControlmicModel model);

    void onInviteSit(IMInviteSitModel model);

    void onOutSit(IMOutSitModel model);

    /**
     * IMSeatListModel is the type RoomDataApi reads the head sitter's uid from, as the first entry
     * of getSitUserList.
     */
    void onSeatList(IMSeatListModel model);

    void onBaziAnimation(IMBaziAnimationModel model);

    void onEnterTip(IMEnterTipModel model);

    void onKickOut(IMKickOutModel model);

    void onPauseLive(IMPauseLiveModel model);

    /**
     * Takes a StatisticsourceModel, the type RoomActionApi.showRewardPanel hands on to
     * recordRewardStatistic.
     */
    void onShowReward(StatisticsourceModel model);

    void onAlertMsg(IMAlertMsgModel model);

    void onUserCoin(IMUserCoinModel model);

    void onOverLive(IMOverLiveModel model);

    void onRestoreLive(IMRestoreLiveModel model);

    void onRewardList(IMRewardListModel model);

    void onServerCard(IMServerCardModel model);

    /**
     * No model is passed; the call itself is the whole message.
     */
    void onFollowHost();

    void onServiceReservation(IMServiceReservationModel model);

    void onUserRewardCoin(IMUserRewardCoinModel model);

    /**
     * IMRoomInfoModel is the type SeatListView reads isPaidCall from and passes to fetchSeatList.
     */
    void onRoomInfo(IMRoomInfoModel model);

    void onGroupJoinSuccess(IMGroupJoinSuccessModel model);

    /**
     * Gets the sending user and a peer string instead of one message model.
     */
    void onQuitTip(IMSendUserModel sendUser, String peer);

    void onPbFrameUpdate(IMPbFrameUpdateModel model);

    void onRoomPopularity(IMRoomPopularityModel model);

    void onUserBuyServer(IMUserBuyServerModel model);

    /**
     * RoomActionApi hands this model to showFreeConnectDialog.
     */
    void onFreeConnect(IMFreeConnectModel model);

    void onShopCart(IMShopCartModel model);

    /**
     * RoomActionApi hands this model to showConnectEnd, the call-end notice.
     */
    void onPaidConnect(IMPaidConnectModel model);

    void onChannelBroadcast(IMChannalBroadcastModel model);

    void onUserReward(IMUserRewardModel model);
}
