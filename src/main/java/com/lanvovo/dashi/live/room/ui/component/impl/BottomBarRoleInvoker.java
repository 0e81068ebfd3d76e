/*
 * Wraps a BottomBarComponent$Callback and a user role in a no-argument Kotlin function, so each
 * invoke applies that fixed role to the callback and returns null.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.enums.UserRoleEnum;

import kotlin.jvm.functions.Function0;

public final class BottomBarRoleInvoker implements Function0 {
    public final BottomBarComponent$Callback bottomBarComponent;
    public final UserRoleEnum userRole;

    public BottomBarRoleInvoker(BottomBarComponent$Callback callback, UserRoleEnum userRoleEnum) {
        this.bottomBarComponent = callback;
        this.userRole = userRoleEnum;
    }

    @Override
    public final Object invoke() {
        this.bottomBarComponent.applyRole(this.userRole);
        return null;
    }
}
