/*
 * Listens to the live-stream IM engine's event stream, keeps only chat messages meant for the
 * current room and the local user, and passes certain message types to a room UI listener as
 * actions. Each incoming message gets its sender, a self flag and a host flag before it is routed.
 * Room and user state are read from the shared room view model on every call, so nothing is cached
 * between messages. The subscription starts in the constructor and runs until stopListening
 * disposes it.
 */
package com.lanvovo.dashi.live.room.ui.helper.impl;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.room.LiveRoomViewModels;
import com.lanvovo.dashi.live.room.listener.action.RoomImEventListener;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.livestream.im.ImEngine;
import com.lanvovo.dashi.livestream.config.LiveConfig;
import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMAlertMsgModel;
import com.lanvovo.dashi.livestream.model.IMBaziAnimationModel;
import com.lanvovo.dashi.livestream.model.IMBidEventModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMEnterWarningModel;
import com.lanvovo.dashi.livestream.model.IMFollowCardModel;
import com.lanvovo.dashi.livestream.model.IMFollowUserModel;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMKickOutModel;
import com.lanvovo.dashi.livestream.model.IMLiveCountDownModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPauseLiveModel;
import com.lanvovo.dashi.livestream.model.IMRestoreLiveModel;
import com.lanvovo.dashi.livestream.model.IMRewardCardModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMServiceReservationModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.lanvovo.dashi.livestream.model.IMShareModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.lanvovo.dashi.livestream.model.IMSystemBroadcastModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.model.IMUserBuyServerModel;
import com.lanvovo.dashi.livestream.model.IMUserCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RoomImMessageHelper {

    /**
     * IM engine taken from the LiveStreamManager singleton; its event dispatcher supplies every
     * event this helper handles.
     */
    private ImEngine imEventBus;
    /**
     * Receives the UI-level actions (force offline, kick out, seat invite, leave room, login tip,
     * bid events) that handleMessage picks from message types.
     */
    private RoomImEventListener liveController;

    /**
     * Kept so stopListening can end the dispatcher subscription; it stays non-null once the
     * constructor returns.
     */
    private Disposable eventDisposable;

    /**
     * The listener is built before subscribe is called, so the event lambda never sees a null
     * liveController.
     */
    public RoomImMessageHelper(LifecycleOwner lifecycleOwner) {
        imEventBus = LiveStreamManager.getInstance().getImEngine();
        liveController = new LiveRoomUiHelper(lifecycleOwner, getRoomViewModel());

        eventDisposable = imEventBus.getEventDispatcher().subscribe((Consumer<ImEventInfo>) imEventInfo -> {
            // Only successful message events reach handleMessage, always marked as live (isHistory
            // false); failed messages and any other event kinds, apart from force-offline, are
            // ignored.
            if (imEventInfo.isMsg() && imEventInfo.isSuccess()) {
                handleMessage(imEventInfo.getIMMessage(), false);
            } else if (imEventInfo.isForceOffline()) {
                liveController.forceOffline();
            }
        });
    }

    /**
     * The disposed check makes repeat calls harmless, but the config state below is set on every
     * call.
     */
    public void stopListening() {
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
        // Writes 1000 to the global LiveConfig state whether or not a subscription was still
        // active.
        LiveConfig.getInstance().setState(1000);
    }

    /**
     * Looked up from the RoomComponentManager singleton on each call, so it can be null;
     * handleMessage checks for that before reading room data.
     */
    public LiveRoomViewModels getRoomViewModel() {
        return RoomComponentManager.getInstance().getViewModel();
    }

    /**
     * Discards the message without notice when its payload or sender is missing, or when the room
     * view model, room info or own user info is not yet available.
     */
    private void handleMessage(IMMessageInfoModel imMessageInfoModel, boolean isHistory) {
        IIMBaseModel msgInfo = imMessageInfoModel.getMsgInfo();
        if (msgInfo == null) {
            return;
        }

        IMSendUserModel userInfo = imMessageInfoModel.getUserInfo();
        if (userInfo == null) {
            return;
        }
        // The sender is attached before the room checks, so the payload carries it even if a later
        // guard drops the message.
        msgInfo.setSendUser(userInfo);

        if (getRoomViewModel() == null) {
            return;
        }
        if (getRoomViewModel().getLiveRoomViewModel().getRoomInfo().getValue() == null) {
            return;
        }
        IMRoomInfoModel roomInfo = getRoomViewModel().getLiveRoomViewModel().getRoomInfo().getValue().getRoomInfo();
        IMSendUserModel userSelf = getRoomViewModel().getLiveRoomViewModel().getUserInfo().getValue();
        if (userSelf == null) {
            return;
        }
        // Self flag: true when the local user's uid equals the sender's uid, for example both
        // "42".
        msgInfo.setSelf(userSelf.getUid().equals(msgInfo.getSendUser().getUid()));

        // Host flag describes the local user, not the sender: it is true when the room's host uid
        // matches the local uid.
        msgInfo.setHost(roomInfo.getHostInfo().getUid().equals(userSelf.getUid()));

        // Live messages for another room or another recipient are dropped, but a coin-balance
        // message still saves its coin count to LoginPrefs first; history messages skip this
        // filter.
        if (!isHistory && !isMessageForMe(imMessageInfoModel)) {
            // 不是发给自己的消息，只更新金币数
            if (msgInfo instanceof IMUserCoinModel) {
                LoginPrefs.saveCoinNum(((IMUserCoinModel) msgInfo).getCoinNum());
            }
            return;
        }
        // Dispatch on the payload's runtime type: only the first matching instanceof branch runs,
        // and only some branches call the listener.
        if (msgInfo instanceof IMEnterTipModel) {
            ((IMEnterTipModel) msgInfo).setNickname(imMessageInfoModel.getUserInfo().getNickname());
        } else if (msgInfo instanceof IMRoomInfoModel) {
            // 房间信息
            IMRoomInfoModel roomInfoModel = (IMRoomInfoModel) msgInfo;
        } else if (msgInfo instanceof IMRoomPopularityModel) {
            IMRoomPopularityModel roomPopularityModel = (IMRoomPopularityModel) msgInfo;
        } else if (msgInfo instanceof IMUserRewardModel) {
            // 奖励
        } else if (msgInfo instanceof IMUserRewardCoinModel) {
            IMUserRewardCoinModel iMUserRewardCoinModel = (IMUserRewardCoinModel) msgInfo;
        } else if (msgInfo instanceof IMUserBuyServerModel) {
            IMUserBuyServerModel userBuyServerModel = (IMUserBuyServerModel) msgInfo;
        } else if (msgInfo instanceof IMBaziAnimationModel) {
            IMBaziAnimationModel baziAnimationModel = (IMBaziAnimationModel) msgInfo;
        } else if (msgInfo instanceof IMSeatListModel) {
            IMSeatListModel seatListModel = (IMSeatListModel) msgInfo;
        } else if (msgInfo instanceof IMInviteSitModel) {
            IMInviteSitModel inviteSitModel = (IMInviteSitModel) msgInfo;
            // The first recipient in toUserInfo becomes the invited user id; with no recipients
            // the id is left as it was, and handleSeatApply is still called with a null second
            // argument.
            IMToUserModel tempModel = imMessageInfoModel.getToUserInfo();
            if (tempModel != null && tempModel.getList() != null && !tempModel.getList().isEmpty()) {
                inviteSitModel.setInviteUserId(imMessageInfoModel.getToUserInfo().getList().get(0));
            }
            liveController.handleSeatApply(inviteSitModel, null);
        } else if (msgInfo instanceof IMOutSitModel) {
            IMOutSitModel outSitModel = (IMOutSitModel) msgInfo;
        } else if (msgInfo instanceof IMKickOutModel) {
            // A kick-out message that passed the filter removes the local user through the
            // listener.
            liveController.kickOut();
        } else if (msgInfo instanceof IMPauseLiveModel) {
            IMPauseLiveModel iPauseLiveModel = (IMPauseLiveModel) msgInfo;
        } else if (msgInfo instanceof IMRestoreLiveModel) {
            IMRestoreLiveModel iRestoreLiveModel = (IMRestoreLiveModel) msgInfo;
        } else if (msgInfo instanceof IMOverLiveModel) {
            // An end-of-live message makes the listener leave the room.
            liveController.leaveLiveRoom();
        } else if (msgInfo instanceof IMControlmicModel) {
            IMControlmicModel iControlmicModel = (IMControlmicModel) msgInfo;
        } else if (msgInfo instanceof IMAlertMsgModel) {
            IMAlertMsgModel alertMsgModel = (IMAlertMsgModel) msgInfo;
            // Alert payloads are shown as the login tip dialog through the listener.
            liveController.showLoginTipDialog(alertMsgModel);
        } else if (msgInfo instanceof IMShopCartModel) {
            // 购物车操作
            IMShopCartModel shopCartModel = (IMShopCartModel) msgInfo;
        } else if (msgInfo instanceof IMRewardListModel) {
            IMRewardListModel rewardListModel = (IMRewardListModel) msgInfo;
        } else if (msgInfo instanceof IMLiveCountDownModel) {
            IMLiveCountDownModel liveCountDownModel = (IMLiveCountDownModel) msgInfo;
        } else if (msgInfo instanceof IMBidEventModel) {
            IMBidEventModel bidEventModel = (IMBidEventModel) msgInfo;

            // Bid events are forwarded unchanged to the listener.
            liveController.onBidEvent(bidEventModel);
        } else if (msgInfo instanceof IMServiceReservationModel) {
            IMServiceReservationModel serviceReservationModel = (IMServiceReservationModel) msgInfo;
        }

        if (msgInfo instanceof IMTextModel ||
                msgInfo instanceof IMImageModel ||
                msgInfo instanceof IMEnterWarningModel ||
                msgInfo instanceof IMFollowUserModel ||
                msgInfo instanceof IMRewardCardModel ||
                msgInfo instanceof IMFollowCardModel ||
                msgInfo instanceof IMServerCardModel ||
                msgInfo instanceof IMSystemBroadcastModel ||
                msgInfo instanceof IMUserRewardCoinModel ||
                msgInfo instanceof IMShareModel) {
        }
    }

    /**
     * Two checks in order: the session peer must equal the room's IM group id, then a non-empty
     * recipient list must contain the local uid; a null session skips the first check, and a null
     * or empty list counts as a group message.
     */
    private boolean isMessageForMe(IMMessageInfoModel imMessageInfoModel) {
        IMSessionInfoModel sessionInfoModel = imMessageInfoModel.getSessionInfo();
        // Reads room info without null checks, relying on handleMessage having confirmed that room
        // info and own user info are present before calling here.
        IMRoomInfoModel roomInfoModel = getRoomViewModel().getLiveRoomViewModel().getRoomInfo().getValue().getRoomInfo();
        if (sessionInfoModel != null) {
            // 房间的聊天群id
            String groupId = roomInfoModel.getImGroupId();
            String peer = sessionInfoModel.getPeer();
            // A null peer fails this check, because equals(null) returns false, so the message is
            // treated as belonging to another room.
            if (!groupId.equals(peer)) {
                // 非自己房间的消息，不处理
                return false;
            }
        }
        IMToUserModel imToUserModel = imMessageInfoModel.getToUserInfo();
        String uid = getRoomViewModel().getLiveRoomViewModel().getUserInfo().getValue().getUid();
        if (imToUserModel != null) {
            if (imToUserModel.getList() != null && !imToUserModel.getList().isEmpty()) {
                // 指定了接收人，只有包含自己时才处理
                List<String> toUserIds = imToUserModel.getList();
                for (String toUser : toUserIds) {
                    // Exact string match: with recipients ["7", "9"] and local uid "9" this
                    // returns true; with uid "8" the loop ends and false is returned.
                    if (toUser.equals(uid)) {
                        return true;
                    }
                }
                return false;
            }
            // 群聊
        }
        // 群聊不需要校验
        return true;
    }
}
