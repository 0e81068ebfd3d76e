/*
 * Reacts to the Boolean outcome of a seat-user action by closing the dialog and showing a toast,
 * then passes the same value downstream unchanged.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.dialog.SeatUserDialog;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.functions.Function;

class OperationResultHandler implements Function<Boolean, Boolean> {
    final UserStatusHandler userStatusHandler;
    final SeatUserDialog dialog;

    OperationResultHandler(final UserStatusHandler userStatusHandler,
                           final SeatUserDialog dialog) {
        this.userStatusHandler = userStatusHandler;
        this.dialog = dialog;
    }

    @Override
    public Boolean apply(Boolean isHandleSuccess)
            throws Exception {
        if (isHandleSuccess) {
            // Only success closes the dialog; on failure it stays open.
            dialog.dismiss();
            // The toast is chosen from the click flags that OperationActionHandler stored; if none
            // were stored, success shows nothing.
            if (userStatusHandler.roomTipComponent.seatItemState != null) {
                if (userStatusHandler.roomTipComponent.seatItemState.isClickFollowUser()) {
                    ToastUtils.showToast(userStatusHandler.roomTipComponent.getContext(),
                            R.string.live_room_follow_success);
                } else if (!userStatusHandler.roomTipComponent.seatItemState.isClickUserHome()) {
                    ToastUtils.showToast(userStatusHandler.roomTipComponent.getContext(),
                            R.string.base_operation_success);
                }
            }
        } else {
            ToastUtils.showToast(userStatusHandler.roomTipComponent.getContext(),
                    R.string.base_operation_fail);
        }
        return isHandleSuccess;
    }
}
