/*
 * Declares yes-or-no permission checks for speaking, drawing, managing, inviting, kicking and
 * muting.
 */
package com.lanvovo.dashi.live.room.user.operation.menu;

public interface BaseMapper {

    boolean canSpeak();

    boolean canDraw();

    boolean canManage();

    boolean canInvite();

    boolean canKick();

    boolean canMute();
}
