/*
 * Given a login flow model, this step joins the IM group named in the room info. ImResultCheckStep
 * then turns a failed join into an error, and GroupJoinStep passes the model on to the IM login
 * check. Both later steps read roomInfo and liveCoreComponent from this instance instead of
 * getting them as arguments.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.LoginFlowModel;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 用于加入 IM 群组
 */
class ImLoginStep implements Function<LoginFlowModel, ObservableSource<LoginFlowModel>> {
    final IMRoomInfoModel roomInfo;

    final LiveCoreComponent liveCoreComponent;

    ImLoginStep(LiveCoreComponent liveCoreComponent, IMRoomInfoModel roomInfo) {
        this.liveCoreComponent = liveCoreComponent;
        this.roomInfo = roomInfo;
    }

    @Override
    public ObservableSource<LoginFlowModel> apply(LoginFlowModel m) throws Exception {
        return liveCoreComponent.getRoomContext().getImComponent()
                        .joinGroup(m.userInfo, roomInfo.getImGroupId())
                        .flatMap(new ImResultCheckStep(this, m))
                        .flatMap(new GroupJoinStep(this));
    }
}
