/*
 * Turns an IM group-join result into the next value of the flow, or into an error that ends the
 * join chain.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.exception.RoomInitFailException;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.LoginFlowModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 判断是否成功加入群组
 */
class ImResultCheckStep implements Function<IMResultModel, Observable<LoginFlowModel>> {

    final ImLoginStep loginStep;
    final LoginFlowModel flowModel;

    ImResultCheckStep(ImLoginStep loginStep, LoginFlowModel flowModel) {
        this.loginStep = loginStep;
        this.flowModel = flowModel;
    }

    @Override
    public Observable<LoginFlowModel> apply(IMResultModel imResultModel) throws Exception {
        // A disbanded group is treated the same as a success, so only the other results stop the
        // chain.
        if (imResultModel.isSuccess() || imResultModel.isGroupDisband()) {
            flowModel.imRsult = imResultModel;
            return Observable.just(flowModel);
        } else {
            // The result code is carried inside RoomInitFailException, and this error ends the
            // flatMap chain before GroupJoinStep runs.
            return Observable.error(new RoomInitFailException(imResultModel.getCode()));
        }
    }
}
