/*
 * A one-argument Kotlin callback that casts its argument to LiveInfoModel, passes it to the
 * handler's onLiveInfoLoaded and returns null.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.service.live.LiveInfoModel;

import kotlin.jvm.functions.Function1;

public final class RoomInfoLoadedAction implements Function1 {
    public final RoomTipComponent.LiveInfoHandler handler;

    public RoomInfoLoadedAction(RoomTipComponent.LiveInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object liveInfo) {
        // An argument that is not a LiveInfoModel throws ClassCastException here.
        this.handler.onLiveInfoLoaded((LiveInfoModel) liveInfo);
        return null;
    }
}
