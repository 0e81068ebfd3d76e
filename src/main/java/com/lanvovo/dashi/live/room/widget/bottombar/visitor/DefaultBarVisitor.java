package com.lanvovo.dashi.live.room.widget.bottombar.visitor;

import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

/**
 * The bar before the user's role in the room is known: the input box and the gift button.
 */
public class DefaultBarVisitor extends BaseBottomBar {

    private UserRoleEnum role = UserRoleEnum.NORMAL_USER;

    public void setRole(UserRoleEnum role) {
        this.role = role;
    }

    @Override
    protected void addButtons(DynamicBar dynamicBar) {
        addRewardButton(dynamicBar, role);
    }

    @Override
    public UserRoleEnum getRole() {
        return role;
    }
}
