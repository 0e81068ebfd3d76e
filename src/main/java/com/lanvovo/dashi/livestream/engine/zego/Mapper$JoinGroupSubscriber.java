package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import oms.mmc.fileutil.Logger;

/**
 * Wraps one join request for groupId. Both success and failure are reported through onNext, never
 * as an error signal.
 */
class Mapper$JoinGroupSubscriber implements ObservableOnSubscribe<IMResultModel> {
    final Mapper mapper;
    final String groupId;

    Mapper$JoinGroupSubscriber(final Mapper mapper,
                               final String groupId) {
        this.mapper = mapper;
        this.groupId = groupId;
    }

    @Override
    public void subscribe(final ObservableEmitter<IMResultModel> it) throws Exception {
        TIMGroupManager.getInstance().applyJoinGroup(this.groupId, "apply", new TIMCallBack() {
            @Override
            public void onError(int i, String str) {
                // A failure is passed on as a result flagged false, carrying the SDK code and
                // description.
                Logger.error("RoomIMEngineImplByTim", "applyGroup fail code:" + i + "  desc:" + str);
                IMResultModel iMResultModel = new IMResultModel(false);
                iMResultModel.setCode(i);
                iMResultModel.setMsg(str);
                it.onNext(iMResultModel);
            }

            @Override
            public void onSuccess() {
                // Stored before emitting, so anything reacting to the success already sees
                // joinedGroupId set.
                Mapper$JoinGroupSubscriber.this.mapper.joinedGroupId = Mapper$JoinGroupSubscriber.this.groupId;
                it.onNext(new IMResultModel(true));
            }
        });
    }
}
