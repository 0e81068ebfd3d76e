package com.lanvovo.dashi.live.room.seat.view;

import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.talvavan.lingjidashi.base.lib.common.callback.ActionCallback;

import io.reactivex.Observable;

/**
 * The room helper's side of the seat invitations and the room-wide notices: the host's invitation
 * to a seat, leaving the IM group, and the notices for a kick-out, a forced offline, a frozen room
 * and a muted user.
 */
public interface InviteSeatView {

    /** A plain notice with one button. */
    void showMessage(String alertMsg);

    /** The host invites the current user to a seat; close runs when the user accepts. */
    void acceptInvite(IMInviteSitModel inviteSitModel, ActionCallback close);

    /** Logged in elsewhere: the notice, then the room closes and the login opens. */
    void dismissInvite();

    /** Leaves the room's IM group; emits true when done. */
    Observable<Boolean> checkInviteEnabled();

    /** The room is frozen. */
    void showLoading();

    /** The user is muted. */
    void showInviteDialog();

    /** Kicked out of the room: the notice, then the room closes. */
    void hideInviteDialog();

    /** Leaves the room's IM group, without waiting for the answer. */
    void refreshSeats();
}
