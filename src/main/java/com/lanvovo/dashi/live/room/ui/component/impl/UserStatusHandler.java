/*
 * Turns the server's status response for a clicked seat avatar into a seat-user dialog session.
 * For valid data it builds the viewer's role and seat state, logs the avatar click, and shows the
 * dialog. It then chains the dialog's actions through OperationActionHandler and
 * OperationResultHandler, so each emitted Boolean is one handled action. The helper classes reach
 * the room component and the clicked avatar through this object's fields.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.dialog.SeatUserDialog;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 状态处理
 */
class UserStatusHandler implements Function<HttpModel<RoomUserStatusModel>, ObservableSource<Boolean>> {
    final RoomTipComponent roomTipComponent;
    final String clickSeatupAvatar;
    final IMRoomInfoModel selfRoleType;
    final LiveRoleType roomInfo;
    final boolean uid;

    UserStatusHandler(final RoomTipComponent roomTipComponent, final String clickSeatupAvatar, final IMRoomInfoModel selfRoleType,
                      final LiveRoleType roomInfo, final boolean uid) {
        this.roomTipComponent = roomTipComponent;
        this.clickSeatupAvatar = clickSeatupAvatar;
        this.selfRoleType = selfRoleType;
        this.roomInfo = roomInfo;
        this.uid = uid;
    }

    @Override
    public ObservableSource<Boolean> apply(HttpModel<RoomUserStatusModel> userStatusModel) throws Exception {
        // A null response or null data skips logging and the dialog, and FALSE goes to Observable.l
        // instead.
        if (userStatusModel != null && userStatusModel.getData() != null) {
            // The seat list view is looked up once per response and shared by the seat state and
            // the action handlers.
            SeatListView seatListView = roomTipComponent.getRoomContext().getSeatListView();
            RoomUserStatusModel data = userStatusModel.getData();
            SeatUpUserProfileModel applyInfo = data.getApplyInfo();

            UserRoleEnum userRoleEnum = data.getUserRoleEnum();
            RoomUserStatusModel.EmotionTest emotionTest = data.getEmotionTest();
            boolean isRoomManager = data.getBaseInfo().isRoomManager();
            // The dialog's role comes from the response's user role plus the base info's
            // room-manager flag, not from the constructor's roomInfo, which is passed to the
            // dialog separately.
            LiveRoleType liveRoleType = new LiveRoleType(userRoleEnum);
            liveRoleType.setRoomManager(isRoomManager);
            final SeatUserDialog.SeatItemState seatItemState = roomTipComponent.buildSeatItemState(seatListView, data, clickSeatupAvatar);
            final SeatUserDialog dialog = new SeatUserDialog(roomTipComponent.getContext(), roomTipComponent.getLifecycleOwner(),
                    new ApplyInfoCallback(this, applyInfo));
            // Logged once per response with data, before the dialog is shown.
            LiveRoomStats.logUserAvatarClick(roomTipComponent.getContext(), selfRoleType.getId(), clickSeatupAvatar);
            // Each dialog action is confirmed if needed and then executed, then mapped to a toast
            // and passed on as that action's success flag.
            return dialog.show(roomTipComponent.mineService, roomTipComponent.getActivity(), seatItemState, roomInfo, liveRoleType, uid, selfRoleType.getLiveSphereType(), emotionTest, roomTipComponent.isUserOnSeatOrApplying())
                    .actions()
                    .flatMap(new OperationActionHandler(this, seatItemState, seatListView, data))
                    .map(new OperationResultHandler(this, dialog));
        }
        return Observable.just(Boolean.FALSE);
    }
}
