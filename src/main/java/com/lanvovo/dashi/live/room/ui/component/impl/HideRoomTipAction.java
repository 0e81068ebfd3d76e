/*
 * A no-argument Kotlin callback that calls the tip component's runStartPayConsult on each
 * invocation and returns null.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

public final class HideRoomTipAction implements kotlin.jvm.functions.Function0 {
    public final RoomTipComponent roomTipComponent;

    public HideRoomTipAction(RoomTipComponent component) {
        this.roomTipComponent = component;
    }

    @Override
    public final Object invoke() {
        this.roomTipComponent.runStartPayConsult();
        return null;
    }
}
