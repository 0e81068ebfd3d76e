package com.lanvovo.dashi.live.room.user.operation.menu;

/**
 * The row's own flags that decide which operations its menu offers beyond those of the roles.
 */
public interface OperationMenuCallback {

    boolean canShowProfile();

    /** Someone is on the seat. */
    boolean hasLink();

    boolean canInvite();

    boolean canManage();

    boolean canKick();

    /** The user is banned from talking in the room's group. */
    boolean isGroupUserForbid();
}
