/*
 * Builds the self-control seat actions for a seated user: a mic toggle, a camera toggle when the
 * room camera is open, and a leave-seat entry. Both states of each toggle are added first, and the
 * one that does not fit the callback's current state is then removed by list position. Any other
 * role, or a disabled callback, gets an empty list.
 */
package com.lanvovo.dashi.live.room.user.operation.menu.seat;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.ui.dialog.seatup.SeatUpOperationMenuBase;
import com.lanvovo.dashi.live.room.ui.dialog.seatup.SeatUpState;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * des  上麦用户操作菜单
 */
public class SeatUpUserOperationMenu extends SeatUpOperationMenuBase {

    public SeatUpUserOperationMenu(Context context, LiveRoleType targetUserRoleType, SeatUpState seatUpState) {
        super(context, targetUserRoleType, seatUpState);
    }

    @Override
    public List<OperationModel> buildSeatUpOperations(LinkedHashMap<Integer, OperationModel> operationIndexes) {
        // Any role other than SEAT_UP_USER, or a false isOperationEnabled, falls through to an
        // empty list.
        if (getUserRole() == UserRoleEnum.SEAT_UP_USER && getCallback().isOperationEnabled()) {
            List<OperationModel> seatUpOperations = new ArrayList<>();
            seatUpOperations.add(new OperationModel(getString(R.string.live_room_user_seat_up_operation_disable_mic_me), R.id.live_room_disable_mic_me));
            seatUpOperations.add(new OperationModel(getString(R.string.live_room_user_seat_up_operation_enable_mic_me), R.id.live_room_enable_mic_me));

            // 摄像头开启时才提供摄像头相关操作
            if (RoomManager.getInstance().isCameraOpened()) {
                seatUpOperations.add(new OperationModel(getString(R.string.live_room_user_seat_up_operation_enable_camera_me), R.id.live_room_enable_camera_me));
                seatUpOperations.add(new OperationModel(getString(R.string.live_room_user_seat_up_operation_disable_camera_me), R.id.live_room_disable_camera_me));
            }
            seatUpOperations.add(new OperationModel(getString(R.string.live_room_user_seat_up_operation_leave_seat_me), R.id.live_room_leave_seat));

            // At this point the list is [disable mic, enable mic, …]. When the mic is enabled,
            // index 1 is removed and "disable mic" stays; otherwise index 0 is removed.
            if (getCallback().isMicEnabled()) {
                seatUpOperations.remove(1);
            } else {
                seatUpOperations.remove(0);
            }

            // After the mic removal, the camera pair sits at index 1 (enable) and index 2
            // (disable). These indices hold only when this check agrees with the earlier one that
            // added the pair. Example: mic on and camera off gives [disable mic, enable camera,
            // leave seat].
            if (RoomManager.getInstance().isCameraOpened()) {
                if (getCallback().isCameraEnabled()) {
                    seatUpOperations.remove(1);
                } else {
                    seatUpOperations.remove(2);
                }
            }
            return seatUpOperations;
        }

        return emptyOperations();
    }

    private ArrayList<OperationModel> emptyOperations() {
        return new ArrayList<>();
    }
}
