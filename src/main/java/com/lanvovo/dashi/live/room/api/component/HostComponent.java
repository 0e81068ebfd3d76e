package com.lanvovo.dashi.live.room.api.component;

/**
 * The roles in the room: who hosts, who manages, who listens, and the switch of the current
 * user's role.
 */
public interface HostComponent {

    void setForbidSpeakRole();

    boolean isHost(String userUid);

    boolean isAudience();

    boolean isRoomManager(String uid);

    void setTeacherRole();

    void setVisitorRole();

    void setSeatQueueRole();

    void setNormalRole();

    void setSeatUpRole();

    default boolean isHostUser(String uid) {
        return isHost(uid);
    }

    /**
     * Whether the current user speaks in the room (hosts or sits on a seat), not just listens.
     */
    default boolean isSpeaker() {
        return !isAudience();
    }

    /*
     * The host's card and fans-group state, shown in the room's top bar.
     */

    /** The host's card (profile, follow, home page), the host loaded first as the top bar's avatar does. */
    default void showHostCard() {
        com.lanvovo.dashi.live.room.ui.component.impl.TopBarComponent topBar =
                com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager.getInstance().getTopBarComponent();
        if (topBar != null) {
            topBar.refreshUserInfo();
        }
    }

    /** The host's info area again, after the fans-group state changed. */
    default void refreshGroupState() {
        com.lanvovo.dashi.live.room.ui.component.impl.TopBarComponent topBar =
                com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager.getInstance().getTopBarComponent();
        if (topBar != null) {
            topBar.refreshHostInfo();
        }
    }
}
