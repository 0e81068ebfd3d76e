/*
 * Static shortcut: recordFollow passes source and uid unchanged to FollowTracker.trackFollow.
 */
package com.lanvovo.dashi.service.login;

/**
 * 关注统计，经 FollowTracker 上报。
 */
public class FollowStateRecorder {

    private FollowStateRecorder() {
    }

    public static void recordFollow(UserFollowSourceEnum source, String uid) {
        FollowTracker.trackFollow(source, uid);
    }
}
