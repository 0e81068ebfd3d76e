package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMCallBack;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import oms.mmc.fileutil.Logger;

/**
 * Joins and quits IM groups through the Tim group manager and remembers the group last joined.
 */
public class Mapper {

    String joinedGroupId;

    /**
     * Applies to join the group; the result is flagged false with the SDK code when it fails.
     */
    public Observable<IMResultModel> joinGroup(String groupId) {
        return Observable.create(new JoinGroupSubscriber(this, groupId));
    }

    public String getJoinedGroupId() {
        return joinedGroupId;
    }

    /**
     * Quits the group, and forgets the joined group when it is the one left.
     */
    public void leaveGroup(String groupId) {
        TIMGroupManager.getInstance().quitGroup(groupId, null);
        if (joinedGroupId != null && joinedGroupId.equals(groupId)) {
            joinedGroupId = null;
        }
    }

    /**
     * Wraps one join request for groupId. Both success and failure are reported through onNext, never
     * as an error signal.
     */
    static class JoinGroupSubscriber implements ObservableOnSubscribe<IMResultModel> {
        final Mapper mapper;
        final String groupId;

        JoinGroupSubscriber(final Mapper mapper,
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
                    JoinGroupSubscriber.this.mapper.joinedGroupId = JoinGroupSubscriber.this.groupId;
                    it.onNext(new IMResultModel(true));
                }
            });
        }
    }
}
