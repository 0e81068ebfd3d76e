/*
 * Maps an operation picked from a bottom sheet straight to the room component's seat action,
 * reusing the seat list view and status data held by an existing OperationActionHandler.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.ui.dialog.model.UserOperationModel;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class UserOperationHandler implements Function<OperationModel, ObservableSource<Boolean>> {
    final OperationActionHandler operationActionHandler;

    UserOperationHandler(final OperationActionHandler operationActionHandler) {
        this.operationActionHandler = operationActionHandler;
    }

    @Override
    public ObservableSource<Boolean> apply(OperationModel operationModel) throws Exception {
        // Any incoming model that is not a UserOperationModel throws ClassCastException here.
        UserOperationModel userOperationModel = (UserOperationModel) operationModel;
        OperationActionHandler handler = operationActionHandler;
        UserStatusHandler userStatusHandler = handler.userStatusHandler;
        // This path shows no confirm dialog and records no click flags on the room component.
        return userStatusHandler.roomTipComponent.handleSeatActionClick(userOperationModel, handler.seatListView, userStatusHandler.clickSeatupAvatar, handler.userStatus);
    }
}
