package com.lanvovo.dashi.live.enums;

import java.io.Serializable;

/**
 * A user's role in a live room together with the room-manager flag, which a role of its own
 * (a seated or queued user, for example) can carry as well.
 */
public class LiveRoleType implements Serializable {

    private UserRoleEnum userRole;

    private boolean roomManager;

    public LiveRoleType(UserRoleEnum userRole) {
        this.userRole = userRole;
    }

    public UserRoleEnum getUserRole() {
        return userRole;
    }

    public void setUserRole(UserRoleEnum userRole) {
        this.userRole = userRole;
    }

    public void setRoomManager(boolean roomManager) {
        this.roomManager = roomManager;
    }

    /**
     * A manager by role or by the room-manager flag.
     */
    public boolean isManager() {
        return roomManager || userRole == UserRoleEnum.MANAGER;
    }
}
