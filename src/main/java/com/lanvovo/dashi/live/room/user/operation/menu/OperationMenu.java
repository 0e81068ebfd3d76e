package com.lanvovo.dashi.live.room.user.operation.menu;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The operations the current user may take on one room member: the host and the room's managers
 * operate on the others, by the member's place in the room (on the seat, first in the queue, in the
 * queue, audience); a ban is offered or lifted by the member's ban state.
 */
public class OperationMenu {

    private final Context context;
    private final List<OperationModel> operations = new ArrayList<>();

    public OperationMenu(Context context) {
        this.context = context;
    }

    public OperationMenu withRoles(LiveRoleType self, LiveRoleType target, OperationMenuCallback callback) {
        operations.clear();
        UserRoleEnum selfRole = self == null ? null : self.getUserRole();
        boolean host = selfRole == UserRoleEnum.TEACHER;
        boolean manager = self != null && self.isManager();
        if ((!host && !manager) || target == null) {
            return this;
        }
        UserRoleEnum role = target.getUserRole();
        boolean forbid = callback != null && callback.isGroupUserForbid();
        if (callback != null && callback.canShowProfile()
                || role == UserRoleEnum.SEAT_UP_USER || role == UserRoleEnum.SEAT_QUEUE_FIRST_USER || role == UserRoleEnum.SEAT_QUEUE_USER) {
            add(R.string.live_room_operation_watch_profile, R.id.live_room_watch_profile);
        }
        if (role == UserRoleEnum.SEAT_UP_USER) {
            add(R.string.live_room_operation_please_leave_seat, R.id.live_room_please_leave_seat);
            if (host) {
                add(R.string.live_room_operation_extra_time, R.id.live_room_extra_time);
            }
        } else if (role == UserRoleEnum.SEAT_QUEUE_FIRST_USER) {
            // the first in the queue goes up once the seat is free
            if (callback == null || !callback.hasLink() || callback.canInvite()) {
                add(R.string.live_room_operation_invitation_seat_up, R.id.live_room_invitation_seat_up);
            }
            add(R.string.live_room_operation_kick_out_queue, R.id.live_room_kick_out_queue);
        } else if (role == UserRoleEnum.SEAT_QUEUE_USER) {
            add(R.string.live_room_operation_jump_top_seat, R.id.live_room_jump_top_seat);
            add(R.string.live_room_operation_kick_out_queue, R.id.live_room_kick_out_queue);
        }
        if (role != UserRoleEnum.TEACHER) {
            if (forbid) {
                add(R.string.live_room_operation_cancel_ban_talk, R.id.live_room_cancel_ban_talk);
            } else {
                add(R.string.live_room_operation_ban_talk, R.id.live_room_ban_talk);
            }
            // only the host names or removes the room's managers
            if (host || callback != null && callback.canManage()) {
                if (target.isManager()) {
                    add(R.string.live_room_operation_cancel_setup_manager, R.id.live_room_cancel_setup_manager);
                } else {
                    add(R.string.live_room_operation_setup_manager, R.id.live_room_setup_manager);
                }
            }
            if (host || !target.isManager() || callback != null && callback.canKick()) {
                add(R.string.live_room_operation_kick_out_room, R.id.live_room_kick_out_room);
            }
        }
        return this;
    }

    private void add(int nameRes, int id) {
        operations.add(new OperationModel(context.getString(nameRes), id));
    }

    public List<OperationModel> getOperations() {
        return new ArrayList<>(operations);
    }
}
