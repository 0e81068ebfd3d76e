/*
 * Builds the bottom bar of a seated user: picture, mic, "more" and gift buttons, each tap
 * forwarded with this bar's role to bottomBarState when it is set. The mic button is kept in a
 * field so that onDataChanged can later show the mic state on it. The role is fixed in the
 * constructor.
 */
package com.lanvovo.dashi.live.room.widget.bottombar.visitor;

import android.widget.ImageButton;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarData;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

/**
 * The bar of a user on a seat: the input box, a picture for the host, the mic switch, "more" (the
 * tool box) and the gift button. The mic button shows whether the mic is on.
 */
public class SeatUpBarState extends BaseBottomBar {

    private final UserRoleEnum role;
    private ImageButton micButton;

    public SeatUpBarState(LiveRoleType roleType) {
        UserRoleEnum userRole = roleType == null ? null : roleType.getUserRole();
        // Falls back to SEAT_UP_USER when the role type or its user role is null, so getRole never
        // returns null.
        this.role = userRole == null ? UserRoleEnum.SEAT_UP_USER : userRole;
    }

    @Override
    protected void addButtons(DynamicBar dynamicBar) {
        addActionButton(dynamicBar, R.drawable.base_item_add_picture, R.id.live_room_bottom_bar_picture_btn, v -> {
            if (bottomBarState != null) {
                bottomBarState.onPictureClick(role);
            }
        });
        // addButton is used here instead of addActionButton because the view must be kept for
        // onDataChanged; the selector drawable gives it a look for each selected state.
        micButton = dynamicBar.addButton(R.drawable.live_room_bottom_bar_enable_mic_btn_selector, R.id.live_room_bottom_bar_enable_mic_btn);
        micButton.setOnClickListener(v -> {
            if (bottomBarState != null) {
                // toggleMic returns something to subscribe to, and the tap only starts it; the
                // button's look changes later, through onDataChanged.
                bottomBarState.toggleMic(role).subscribe(done -> {
                }, error -> {
                });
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
    public void onDataChanged(BottomBarData data) {
        // micButton stays null until addButtons runs, so bar data that arrives before the bar is
        // built is not shown here.
        if (micButton != null) {
            micButton.setSelected(data.isMicOn());
        }
    }

    @Override
    public UserRoleEnum getRole() {
        return role;
    }
}
