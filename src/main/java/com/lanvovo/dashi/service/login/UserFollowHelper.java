/*
 * Both methods pass the source and uid unchanged to FollowTracker.trackFollow, so they behave the
 * same.
 */
package com.lanvovo.dashi.service.login;

/**
 * 关注统计，经 FollowTracker 上报。
 */
public class UserFollowHelper {

    private UserFollowHelper() {
    }

    public static void onUserFollowed(UserFollowSourceEnum source, String uid) {
        FollowTracker.trackFollow(source, uid);
    }

    public static void reportFollow(UserFollowSourceEnum source, String uid) {
        FollowTracker.trackFollow(source, uid);
    }
}
