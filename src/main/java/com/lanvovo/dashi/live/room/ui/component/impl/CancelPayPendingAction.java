/*
 * A no-argument Kotlin callback that forwards each invocation to the tip component's
 * runCancelPayPending and returns null as its result.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

public final class CancelPayPendingAction implements kotlin.jvm.functions.Function0 {
    public final RoomTipComponent roomTipComponent;

    public CancelPayPendingAction(RoomTipComponent component) {
        this.roomTipComponent = component;
    }

    @Override
    public final Object invoke() {
        this.roomTipComponent.runCancelPayPending();
        return null;
    }
}
