package com.lanvovo.dashi.live.room.ui.dialog;

import com.lanvovo.dashi.live.room.model.RoomUserModel;

import io.reactivex.Observable;

/**
 * The operations chosen on room members, one stream each, for the helper that sends them to the
 * server.
 */
public interface EvaluateListener {

    /** The member's question and chart. */
    Observable<Action> seatUpEvents();

    /** Invite the first in the queue up to the seat. */
    Observable<Action> approveEvents();

    Observable<Action> forbidSpeakEvents();

    Observable<Action> allowSpeakEvents();

    /** Ask the member on the seat to leave it. */
    Observable<Action> rejectEvents();

    /** Take the member out of the queue. */
    Observable<Action> inviteEvents();

    /** Take the member out of the room. */
    Observable<Action> kickEvents();

    Observable<Action> setManagerEvents();

    Observable<Action> removeManagerEvents();

    /** Move the member to the top of the queue. */
    Observable<Action> blockEvents();

    /** One chosen operation: the member it is for. */
    final class Action {
        private final RoomUserModel user;

        public Action(RoomUserModel user) {
            this.user = user;
        }

        public RoomUserModel getUser() {
            return user;
        }
    }
}
