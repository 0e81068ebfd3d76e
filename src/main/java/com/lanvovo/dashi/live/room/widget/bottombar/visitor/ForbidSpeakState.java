/*
 * Builds the bottom bar of a user who may not speak: a share button, a "more" button and the gift
 * button, in that order. Each tap is passed on with this bar's role, and only when bottomBarState
 * is set. The role is fixed when the object is made.
 */
package com.lanvovo.dashi.live.room.widget.bottombar.visitor;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

/**
 * The bar of a muted user: the same buttons as a listener's (share, "more", the gift); sending a
 * message is refused with the mute notice.
 */
public class ForbidSpeakState extends BaseBottomBar {

    private final UserRoleEnum role;

    public ForbidSpeakState(LiveRoleType roleType) {
        UserRoleEnum userRole = roleType == null ? null : roleType.getUserRole();
        // Takes the role from the role type and falls back to FORBID_SPEAK when the role type or
        // its user role is null, so getRole never returns null.
        this.role = userRole == null ? UserRoleEnum.FORBID_SPEAK : userRole;
    }

    @Override
    protected void addButtons(DynamicBar dynamicBar) {
        // Share and "more" carry the same role, so whoever handles them can tell which bar the tap
        // came from.
        addActionButton(dynamicBar, R.drawable.live_room_bottom_bar_share_btn, R.id.live_room_bottom_bar_share_btn, v -> {
            if (bottomBarState != null) {
                bottomBarState.onShareClick(role);
            }
        });
        addActionButton(dynamicBar, R.drawable.live_room_bottom_bar_more_btn, R.id.live_room_bottom_bar_more_btn, v -> {
            if (bottomBarState != null) {
                bottomBarState.onMoreClick(role);
            }
        });
        addRewardButton(dynamicBar, role);
    }

    @Override
    public UserRoleEnum getRole() {
        return role;
    }
}
