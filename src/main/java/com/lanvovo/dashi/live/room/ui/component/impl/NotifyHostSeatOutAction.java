/*
 * A no-argument Kotlin callback that calls the tip component's runNotifyHostSeatOut on each
 * invocation and returns null.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

public final class NotifyHostSeatOutAction implements kotlin.jvm.functions.Function0 {
    public final RoomTipComponent roomTipComponent;

    public NotifyHostSeatOutAction(RoomTipComponent component) {
        this.roomTipComponent = component;
    }

    @Override
    public final Object invoke() {
        this.roomTipComponent.runNotifyHostSeatOut();
        return null;
    }
}
