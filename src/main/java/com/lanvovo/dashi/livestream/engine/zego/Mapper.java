package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.tencent.imsdk.TIMGroupManager;

import io.reactivex.Observable;

/**
 * Joins and quits IM groups through the Tim group manager and remembers the group last joined.
 */
public class Mapper {

    String joinedGroupId;

    /**
     * Applies to join the group; the result is flagged false with the SDK code when it fails.
     */
    public Observable<IMResultModel> joinGroup(String groupId) {
        return Observable.create(new Mapper$JoinGroupSubscriber(this, groupId));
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
}
