/*
 * Turns each click in the seat-user dialog into an observable outcome. The clicked flags are
 * recorded on the room component, and actions that require a seat confirmation first pass through
 * a confirm dialog. The room component's handleSeatActionClick then does the work, and
 * UserStatusHandler feeds the resulting Boolean stream into OperationResultHandler.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.ui.dialog.SeatUserDialog;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class OperationActionHandler implements Function<SeatUserDialog.ClickActionFlags,
        ObservableSource<Boolean>> {
    final UserStatusHandler userStatusHandler;
    final SeatUserDialog.SeatItemState seatItemState;
    final SeatListView seatListView;
    final RoomUserStatusModel userStatus;

    OperationActionHandler(final UserStatusHandler userStatusHandler,
                           final SeatUserDialog.SeatItemState seatItemState, final SeatListView seatListView,
                           final RoomUserStatusModel userStatus) {
        this.userStatusHandler = userStatusHandler;
        this.seatItemState = seatItemState;
        this.seatListView = seatListView;
        this.userStatus = userStatus;
    }

    @Override
    public ObservableSource<Boolean> apply(SeatUserDialog.ClickActionFlags actionModel)
            throws Exception {
        // Recorded before either branch so that OperationResultHandler can later pick its toast
        // from this same click. When a confirm is cancelled, the filter emits nothing, so no
        // result toast follows and the flags stay set.
        userStatusHandler.roomTipComponent.seatItemState = actionModel;
        // 需要确认的操作先弹出确认框，确认后再处理
        if (actionModel.isSeatActionRequired()) {
            // The confirm dialog is titled with the clicked seat item's user id; a confirm runs
            // the action.
            return new ConfirmDialog2(userStatusHandler.roomTipComponent.getContext(),
                    userStatusHandler.roomTipComponent.getLifecycleOwner())
                    .setTitleText(seatItemState.getUserId())
                    .showForResult()
                    .filter(ConfirmDialog2.ActionModel::isConfirm)
                    .flatMap(confirmed -> userStatusHandler.roomTipComponent.handleSeatActionClick(actionModel,
                            seatListView, userStatusHandler.clickSeatupAvatar, userStatus));
        } else {
            // Actions without the confirm flag run at once, with the same seat list, clicked
            // avatar and status data.
            return userStatusHandler.roomTipComponent.handleSeatActionClick(actionModel,
                    seatListView, userStatusHandler.clickSeatupAvatar, userStatus);
        }
    }
}
