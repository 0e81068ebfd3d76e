/*
 * A no-argument Kotlin callback that calls the tip component's runMarkOutGoingAnswer on each
 * invocation and returns null.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

public final class ShowRoomTipAction implements kotlin.jvm.functions.Function0 {
    public final RoomTipComponent roomTipComponent;

    public ShowRoomTipAction(RoomTipComponent component) {
        this.roomTipComponent = component;
    }

    @Override
    public final Object invoke() {
        this.roomTipComponent.runMarkOutGoingAnswer();
        return null;
    }
}
