/*
 * Adds two display flags to an operation row and answers the seat-action questions by matching the
 * row's operation id against resource ids. Each isClick method asks is with its own ids, so the
 * row's id alone decides which actions it reports. The last and hide flags are only stored here,
 * and both are false until set.
 */
package com.lanvovo.dashi.live.room.ui.dialog.model;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.dialog.SeatActionModel;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

/**
 * One operation of a seated user's card: the operation row plus whether it ends the list (no
 * divider under it) and whether it is hidden. Read as a seat action by its operation id.
 */
public class UserOperationModel extends OperationModel implements SeatActionModel {

    private boolean last;
    private boolean hide;

    /**
     * Name, id and color go to the operation row unchanged, and the id set here is what every
     * seat-action check compares.
     */
    public UserOperationModel(String operationName, int operationId, int operationColor) {
        super(operationName, operationId, operationColor);
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    /**
     * Returns true when the operation id equals any given id. With no ids it returns false.
     */
    private boolean is(int... ids) {
        for (int id : ids) {
            if (getOperationId() == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isClickFollowUser() {
        return is(R.id.live_room_follow);
    }

    @Override
    public boolean isClickUserHome() {
        // Either of two ids counts here, so two different rows are read as the same action. The
        // mic, camera and leave-seat checks below work the same way.
        return is(R.id.live_room_watch_home, R.id.live_room_watch_profile);
    }

    @Override
    public boolean isClickEnableMic() {
        return is(R.id.live_room_enable_mic, R.id.live_room_enable_mic_me);
    }

    @Override
    public boolean isClickDisableMic() {
        return is(R.id.live_room_disable_mic, R.id.live_room_disable_mic_me);
    }

    @Override
    public boolean isClickEnableCamera() {
        return is(R.id.live_room_enable_camera, R.id.live_room_enable_camera_me);
    }

    @Override
    public boolean isClickDisableCamera() {
        return is(R.id.live_room_disable_camera, R.id.live_room_disable_camera_me);
    }

    @Override
    public boolean isClickLeaveSeat() {
        return is(R.id.live_room_please_leave_seat, R.id.live_room_leave_seat);
    }

    @Override
    public boolean isClickInviteSeatUp() {
        // Each check from here on matches a single id.
        return is(R.id.live_room_invitation_seat_up);
    }

    @Override
    public boolean isClickJumpTopSeat() {
        return is(R.id.live_room_jump_top_seat);
    }

    @Override
    public boolean isClickKickOutQueue() {
        return is(R.id.live_room_kick_out_queue);
    }

    @Override
    public boolean isClickForbidTalk() {
        return is(R.id.live_room_ban_talk);
    }

    @Override
    public boolean isClickCancelForbidTalk() {
        return is(R.id.live_room_cancel_ban_talk);
    }

    @Override
    public boolean isClickKickOutRoom() {
        return is(R.id.live_room_kick_out_room);
    }

    @Override
    public boolean isClickSetupManager() {
        return is(R.id.live_room_setup_manager);
    }

    @Override
    public boolean isClickCancelSetupManager() {
        return is(R.id.live_room_cancel_setup_manager);
    }
}
