/*
 * Callbacks, each receiving a UserRoleEnum, that RoomToolBoxContext passes to the current
 * ToolBoxDrawerContract through setCallback, both when the listener is set and on each bind.
 */
package com.lanvovo.dashi.live.room.widget.toolbox;

import com.lanvovo.dashi.live.enums.UserRoleEnum;

public interface UserRoleListener {
    void onRoleSelected(UserRoleEnum to);

    /**
     * The only callback that carries a String name alongside the role.
     */
    void onRoleNamed(UserRoleEnum role, String name);

    void onRoleKicked(UserRoleEnum to);

    void onRoleSilenced(UserRoleEnum to);

    void onRoleBanned(UserRoleEnum to);

    void onRoleGranted(UserRoleEnum to);

    void onRoleRevoked(UserRoleEnum to);

    void onRoleEntered(UserRoleEnum to);

    void onRoleLeft(UserRoleEnum to);

    void onRoleInvited(UserRoleEnum to);

    void onRoleRequested(UserRoleEnum to);

    void onRoleApproved(UserRoleEnum to);

    void onRoleRejected(UserRoleEnum to);

    void onRoleUpdated(UserRoleEnum to);

    void onRoleReset(UserRoleEnum to);
}
