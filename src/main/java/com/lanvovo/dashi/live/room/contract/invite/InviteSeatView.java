package com.lanvovo.dashi.live.room.contract.invite;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.contract.component.RoomTipContract;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * What the seat button asks of the room before and after a seat application: the paid-call price
 * confirmation, the tips for muted users and visitors, and the server's answer. Each is the tip
 * component's own action.
 */
public interface InviteSeatView extends RoomTipContract {

    Context getContext();

    /**
     * Asks a paid-call viewer to accept the per-minute price (a balance short of five minutes is offered a top-up instead);
     * onConfirm runs only when he agrees.
     */
    default void showPayCallDialog(String price, Runnable onConfirm) {
        applySeat(price, onConfirm::run);
    }

    default void showForbidSpeak() {
        ToastUtils.show(getContext(), R.string.live_room_forbid_speak_tip);
    }

    /** A seated user taps the seat button: leaving the seat, after confirming. */
    default void onSeatUpUserClick() {
        confirmLeaveSeat();
    }
}
