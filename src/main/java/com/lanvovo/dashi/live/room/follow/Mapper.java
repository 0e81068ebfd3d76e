package com.lanvovo.dashi.live.room.follow;

/**
 * Callbacks around a follow request: start, end, and new state.
 */
public interface Mapper {
    /**
     * 关注状态变更
     *
     * @param isFollow 是否已关注
     */
    void onFollowStateChanged(boolean isFollow);

    /**
     * 开始关注
     */
    void onFollowStart();

    /**
     * 关注结束
     */
    void onFollowEnd();

}
