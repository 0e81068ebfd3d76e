package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.LoginFlowModel;

import io.reactivex.Wwww;
import io.reactivex.functions.Function;

/**
 * 用于加入 IM 群组
 */
class ImLoginStep implements Function<LoginFlowModel, Wwww<LoginFlowModel>> {
    final IMRoomInfoModel roomInfo;

    final LiveCoreComponent liveCoreComponent;

    ImLoginStep(LiveCoreComponent liveCoreComponent, IMRoomInfoModel roomInfo) {
        this.liveCoreComponent = liveCoreComponent;
        this.roomInfo = roomInfo;
    }

    @Override
    public Wwww<LoginFlowModel> apply(LoginFlowModel m) throws Exception {
        // Joins the IM group with the flow's user info, then chains ImResultCheckStep and
        // GroupJoinStep, both sharing this step's room info and the same flow model.
        return liveCoreComponent.getRoomContext().getRoomApi()
                        .joinImGroup(m.userInfo, roomInfo.getImGroupId())
                        .Xxxxxxxxxx(new ImResultCheckStep(this, m))
                        .Xxxxxxxxxx(new GroupJoinStep(this));
    }
}
