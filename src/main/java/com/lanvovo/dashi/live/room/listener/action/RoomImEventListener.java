package com.lanvovo.dashi.live.room.listener.action;

import com.lanvovo.dashi.livestream.model.IMAlertMsgModel;
import com.lanvovo.dashi.livestream.model.IMBidEventModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;

import io.reactivex.Observable;
import com.talvavan.lingjidashi.base.lib.listener.callback.OnActionCallback;

/**
 * What the room does on its IM events: the group check, kick-out, mute and freeze notices, the
 * forced offline, the server's alerts, bids and a seat invitation. The names are those of the
 * room's helper (LiveRoomUiHelper), which answers them.
 */
public interface RoomImEventListener
{
    /**
     * Whether the user is still in the room's IM group; the room is left when not.
     *
     * @return Observable
     */
    Observable<Boolean> isImGroupJoined();

    /**
     * Runs the group check for its side effect only.
     */
    void onBidEventDummy();

    /**
     * Kicked out of the room: the notice, then the room closes.
     */
    void kickOut();

    /**
     * The user is muted.
     */
    void showForbidSpeakTip();

    /**
     * Logged in elsewhere: the notice, then the login.
     */
    void forceOffline();

    /**
     * The room is frozen.
     */
    void showFreezeTip();

    /**
     * An alert from the server.
     *
     * @param resultModel
     */
    void showLoginTipDialog(IMAlertMsgModel resultModel);

    /**
     * 抢座事件
     *
     * @param seatsSeizeModel
     */
    void onBidEvent(IMBidEventModel seatsSeizeModel);

    /**
     * 邀请上麦
     * @param model
     * @param callback run once the user is on the seat
     */
    void onSeatInviteAccept(IMInviteSitModel model, OnActionCallback callback);
}
