/*
 * Declares thirteen boolean queries, one per operation in the room user menu (seat, mic, follow,
 * home page, mute, kick and manager actions), whose meaning is left to implementers.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

public interface OperationListener {
    boolean isClickJumpTopSeat();

    boolean isClickEnableMic();

    boolean isClickDisableMic();

    boolean isClickFollowUser();

    boolean isClickUserHome();

    boolean isClickForbidTalk();

    boolean isClickCancelForbidTalk();

    boolean isClickKickOutQueue();

    boolean isClickKickOutRoom();

    boolean isClickLeaveSeat();

    boolean isClickInviteSeatUp();

    boolean isClickSetupManager();

    boolean isClickCancelSetupManager();
}
