/*
 * Reacts to role events from the tool box. Most events show one fixed toast, onRoleNamed does
 * nothing, and an invitation opens the room tip component's invite dialog. A request or update
 * event closes or resets the room and broadcasts a drawer-close intent when canOperate allows it,
 * and otherwise shows the toast. canOperate combines the sending user's type with a flag set from
 * outside through setCanEmotionTest.
 */
package com.lanvovo.dashi.live.room.widget.toolbox;

import android.content.Context;
import android.content.Intent;

import com.lanvovo.dashi.live.LiveApplication;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

public class RoleToolBoxHandler implements UserRoleListener {

    private final String tipMsg;

    /**
     * Field initializers run before the constructor body, so this context is already set when the
     * constructor resolves the tip string.
     */
    private final Context context = ContextHolder.getInstance().getContext();

    private boolean canEmotionTest;

    public RoleToolBoxHandler(int tipMsgResId) {
        // The toast text is resolved once here, so later resource changes are not picked up by
        // this instance.
        this.tipMsg = context.getResources().getString(tipMsgResId);
    }

    private void showTip() {
        ToastUtils.show(context, tipMsg);
    }

    private boolean canOperate() {
        // Allowed when the sending user's type equals 2 or the flag is set; for example, type 1
        // with the flag false gives false, and the caller shows the tip instead.
        return RoomComponentManager.getInstance().getSendUserInfo().getUserType() == 2 || canEmotionTest;
    }

    public void setCanEmotionTest(boolean mCanEmotionTest) {
        canEmotionTest = mCanEmotionTest;
    }

    @Override
    public void onRoleSelected(UserRoleEnum role) {
        showTip();
    }

    /**
     * Left empty, so this event shows no tip.
     */
    @Override
    public void onRoleNamed(UserRoleEnum role, String forbidType) {

    }

    @Override
    public void onRoleKicked(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onRoleSilenced(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onRoleBanned(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onRoleGranted(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onRoleRevoked(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onRoleEntered(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onRoleLeft(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onRoleInvited(UserRoleEnum role) {
        RoomComponentManager.getInstance().getRoomTipComponent().showInviteDialog();
    }

    @Override
    public void onRoleRequested(UserRoleEnum role) {
        // When allowed, the room is closed first and the broadcast follows; its action string must
        // match whatever receiver listens for it.
        if (canOperate()) {
            LiveApplication.closeRoom();
            BroadcastHelper.sendBroadcast(new Intent("extra_close_drawer"));
        } else {
            showTip();
        }
    }

    @Override
    public void onRoleApproved(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onRoleRejected(UserRoleEnum role) {
        showTip();
    }

    @Override
    public void onRoleUpdated(UserRoleEnum role) {
        // Same pattern as onRoleRequested, but it resets the room instead of closing it.
        if (canOperate()) {
            LiveApplication.resetRoom();
            BroadcastHelper.sendBroadcast(new Intent("extra_close_drawer"));
        } else {
            showTip();
        }
    }

    @Override
    public void onRoleReset(UserRoleEnum role) {
        showTip();
    }
}
