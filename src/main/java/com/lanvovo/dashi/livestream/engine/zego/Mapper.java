package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.model.IMResultModel;

import io.reactivex.Observable;

/**
 * Joins IM groups through the Tim group manager and remembers the group last joined.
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
     * Forgets the joined group when it is the one left.
     */
    public void leaveGroup(String groupId) {
        if (joinedGroupId != null && joinedGroupId.equals(groupId)) {
            joinedGroupId = null;
        }
    }
}
