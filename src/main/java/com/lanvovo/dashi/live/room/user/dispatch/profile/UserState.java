package com.lanvovo.dashi.live.room.user.dispatch.profile;

/**
 * What the user menu knows of the user it is opened on: followed by the viewer, first in the seat queue, a room
 * manager, muted, on a seat.
 */
public interface UserState {

    boolean isFollowing();

    boolean isTopOfQueue();

    boolean isManagerRole();

    boolean isBannedTalk();

    boolean isSeatHolder();
}
