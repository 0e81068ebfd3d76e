package com.lanvovo.dashi.live.room.ui.dialog;

/**
 * The action a user chose on a seat user's card. Exactly one flag is true per action.
 */
public interface SeatActionModel {

    boolean isClickFollowUser();

    boolean isClickUserHome();

    boolean isClickEnableMic();

    boolean isClickDisableMic();

    boolean isClickEnableCamera();

    boolean isClickDisableCamera();

    boolean isClickLeaveSeat();

    boolean isClickInviteSeatUp();

    boolean isClickJumpTopSeat();

    boolean isClickKickOutQueue();

    boolean isClickForbidTalk();

    boolean isClickCancelForbidTalk();

    boolean isClickKickOutRoom();

    boolean isClickSetupManager();

    boolean isClickCancelSetupManager();
}
