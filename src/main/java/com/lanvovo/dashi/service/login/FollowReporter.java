/*
 * Static shortcut that passes a follow, with its source and uid unchanged, to
 * FollowTracker.trackFollow.
 */
package com.lanvovo.dashi.service.login;

/**
 * 关注统计，经 FollowTracker 上报。
 */
public class FollowReporter {

    private FollowReporter() {
    }

    public static void reportFollow(UserFollowSourceEnum source, String uid) {
        FollowTracker.trackFollow(source, uid);
    }
}
