/*
 * Builds the operation menu for a user sitting on a seat, with entries keyed by view ids, and
 * prunes the mic and camera toggles against live state read from the SeatUpState callback.
 * buildOperationList produces every candidate entry. The inner OperationFilter, which applies only
 * to SEAT_UP_USER targets, removes entries from the id-keyed map it is handed. Camera entries are
 * added, and camera pruning runs, only while RoomManager reports a camera available, so the two
 * checks must stay in step. The class is abstract, and concrete subclasses complete it.
 */
package com.lanvovo.dashi.live.room.ui.dialog.seatup;

import android.content.Context;
import android.content.res.Resources;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.user.operation.menu.seat.SeatFilter;
import com.lanvovo.dashi.live.room.user.operation.menu.seat.SeatOperationDialog;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * desc   : 上麦用户操作弹窗
 *
 */
public abstract class SeatUpOperationDialog extends SeatOperationDialog {

    /**
     * The type Operation filter.
     */
    public class OperationFilter implements SeatFilter {

        /**
         * Edits the given map in place and returns that same map, keeping the mic and camera
         * toggles that act on the current state.
         */
        @Override
        public LinkedHashMap<Integer, OperationModel> filterOperations(LiveRoleType targetUserRoleType,
                                                                       LinkedHashMap<Integer, OperationModel> indexes) {
            boolean enableMic = getCallback().isMicEnabled();
            boolean enableCamera = getCallback().isCameraEnabled();
            // When the mic is on, only the disable entry remains; when it is off, only the enable
            // entry remains. For example, with the mic on, live_room_enable_mic is removed and
            // only "disable mic" is shown.
            if (enableMic) {
                indexes.remove(R.id.live_room_enable_mic);
            } else {
                indexes.remove(R.id.live_room_disable_mic);
            }
            // Skipped when no camera is available, because buildOperationList then added no camera
            // entries to remove.
            if (RoomManager.getInstance().isCameraAvailable()) {
                // When the camera is on, the enable entry is removed, leaving only the disable
                // toggle.
                if (enableCamera) {
                    indexes.remove(R.id.live_room_enable_camera);
                } else {
                    indexes.remove(R.id.live_room_enable_camera);
                    indexes.remove(R.id.live_room_disable_camera);
                }
            }
            return indexes;
        }

        /**
         * Limits this filter to targets in the seat-up role, leaving other roles untouched.
         */
        @Override
        public boolean isApplicable(UserRoleEnum targetUserRoleEnum) {
            return targetUserRoleEnum == UserRoleEnum.SEAT_UP_USER;
        }
    }

    /**
     * Instantiates a new Seat up operation dialog.
     *
     * @param context            the context
     * @param targetUserRoleType the target user role type
     * @param callback           the callback
     */
    public SeatUpOperationDialog(Context context, LiveRoleType targetUserRoleType, SeatUpState callback) {
        super(context, targetUserRoleType, callback);
    }

    /**
     * Returns the same camera availability flag that gates the camera entries in the menu.
     */
    public boolean canOperate() {
        return RoomManager.getInstance().isCameraAvailable();
    }

    /**
     * Narrows the callback type so the filter can read mic and camera state. The cast holds
     * because the constructor only accepts a SeatUpState.
     */
    @Override
    public SeatUpState getCallback() {
        return (SeatUpState) super.getCallback();
    }

    @Override
    protected List<OperationModel> buildOperationList(Context context) {
        Resources resources = context.getResources();
        List<OperationModel> list = new ArrayList<>();
        list.add(new OperationModel(resources.getString(R.string.live_room_user_seat_up_operation_enable_mic), R.id.live_room_enable_mic));
        list.add(new OperationModel(resources.getString(R.string.live_room_user_seat_up_operation_disable_mic), R.id.live_room_disable_mic));
        // Camera toggles are offered only when the room reports a camera available.
        if (RoomManager.getInstance().isCameraAvailable()) {
            list.add(new OperationModel(resources.getString(R.string.live_room_user_seat_up_operation_enable_camera), R.id.live_room_enable_camera));
            list.add(new OperationModel(resources.getString(R.string.live_room_user_seat_up_operation_disable_camera), R.id.live_room_disable_camera));
        }
        list.add(new OperationModel(getOperationString(R.string.live_room_operation_please_leave_seat), R.id.live_room_please_leave_seat));
        list.add(new OperationModel(resources.getString(R.string.live_room_user_seat_up_operation_user_home), R.id.live_room_watch_home));
        list.add(new OperationModel(resources.getString(R.string.live_room_user_seat_up_operation_more), R.id.live_room_more));
        list.add(new OperationModel(getOperationString(R.string.live_room_operation_jump_top_seat), R.id.live_room_jump_top_seat));
        list.add(new OperationModel(resources.getString(R.string.live_room_operation_kick_out_queue), R.id.live_room_kick_out_queue));

        // Both follow states are listed, each with its own text color: blue for follow, and a
        // secondary color for following.
        list.add(new OperationModel(getOperationString(R.string.live_room_follow_go), R.id.live_room_follow, R.color.base_txt_color_blue));
        list.add(new OperationModel(getOperationString(R.string.live_room_following), R.id.live_room_following, R.color.base_txt_color_normal_second3));

        list.add(new OperationModel(getOperationString(R.string.live_room_operation_ban_talk), R.id.live_room_ban_talk));
        list.add(new OperationModel(getOperationString(R.string.live_room_operation_cancel_ban_talk), R.id.live_room_cancel_ban_talk, R.color.base_text_color_red2));
        list.add(new OperationModel(getOperationString(R.string.live_room_operation_invitation_seat_up), R.id.live_room_invitation_seat_up));
        list.add(new OperationModel(getOperationString(R.string.live_room_operation_kick_out_room), R.id.live_room_kick_out_room));
        list.add(new OperationModel(getOperationString(R.string.live_room_operation_setup_manager), R.id.live_room_setup_manager));
        list.add(new OperationModel(getOperationString(R.string.live_room_operation_cancel_setup_manager), R.id.live_room_cancel_setup_manager));
        return list;
    }
}
