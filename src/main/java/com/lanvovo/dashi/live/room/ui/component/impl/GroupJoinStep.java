/*
 * The second stage of ImLoginStep's chain: once ImResultCheckStep lets the flow model through,
 * this step asks the core component to check the IM login with that model, the room id and the IM
 * group id.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.livestream.model.LoginFlowModel;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 以房间 id 和 IM 群组 id 继续登录流程
 */
class GroupJoinStep implements Function<LoginFlowModel, ObservableSource<LoginFlowModel>> {
    /**
     * The step that created this one, whose core component and room info are read here.
     */
    final ImLoginStep loginStep;

    GroupJoinStep(ImLoginStep loginStep) {
        this.loginStep = loginStep;
    }

    @Override
    public ObservableSource<LoginFlowModel> apply(LoginFlowModel m) throws Exception {
        return this.loginStep.liveCoreComponent.checkImLogin(m, loginStep.roomInfo.getId(), this.loginStep.roomInfo.getImGroupId());
    }
}
