/*
 * A no-argument Kotlin callback that, on each invocation, hands the stored completion callback to
 * the tip component's runOnSeatUpAgreed and then returns null as its result.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

public final class ApplySeatTipAction implements kotlin.jvm.functions.Function0 {
    public final RoomTipComponent roomTipComponent;

    public final ApplyForSeatComponent.ApplyCallback completeCallback;

    public ApplySeatTipAction(RoomTipComponent component, ApplyForSeatComponent.ApplyCallback completeCallback) {
        this.roomTipComponent = component;
        this.completeCallback = completeCallback;
    }

    @Override
    public final Object invoke() {
        this.roomTipComponent.runOnSeatUpAgreed(this.completeCallback);
        return null;
    }
}
