/*
 * Builds string-to-string parameter maps and sends each one as a single
 * EventTracker.trackModuleEvent call, for logins, follows and the current user's profile. Every
 * login method goes through trackLogin, which adds login_way and is_new_user and picks the event
 * id and title from isNewUser. Follow and unfollow share trackFollowEvent and differ only in event
 * id and title. All members are static, and the private constructor blocks instances.
 */
package com.lanvovo.dashi.service.login;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import java.util.HashMap;

/**
 * 登录、关注与用户属性统计，经 EventTracker 上报。
 */
public class FollowTracker {

    private FollowTracker() {
    }

    /**
     * 手机号登录
     *
     * @param isNewUser 是否新注册用户
     * @param mobile    登录的手机号
     */
    public static void trackPhoneLogin(boolean isNewUser, String mobile) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Only phone login adds a field of its own. Its map is passed as extra, so trackLogin
        // writes its keys into this same map.
        trackLogin("phone", isNewUser, params);
    }

    public static void trackQq(boolean isNewUser) {
        trackLogin("qq", isNewUser, null);
    }

    public static void trackWeChat(boolean isNewUser) {
        trackLogin("wechat", isNewUser, null);
    }

    public static void trackGoogle(boolean isNewUser) {
        trackLogin("google", isNewUser, null);
    }

    public static void trackFacebook(boolean isNewUser) {
        trackLogin("facebook", isNewUser, null);
    }

    private static void trackLogin(String way, boolean isNewUser, HashMap<String, String> extra) {
        // A non-null extra is filled in place, not copied. For example, trackQq(true) sends
        // register_success with {login_way=qq, is_new_user=1}, and trackQq(false) sends
        // login_success with is_new_user=0.
        HashMap<String, String> params = extra != null ? extra : new HashMap<>();
        params.put("login_way", way);
        params.put("is_new_user", isNewUser ? "1" : "0");
        EventTracker.trackModuleEvent(isNewUser ? "register_success" : "login_success", isNewUser ? "注册成功" : "登录成功", params);
    }

    /**
     * 关注用户
     */
    public static void trackFollow(UserFollowSourceEnum source, String uid) {
        trackFollowEvent("follow_user", "关注", source, uid);
    }

    /**
     * 取消关注用户
     */
    public static void trackUnfollow(UserFollowSourceEnum source, String uid) {
        trackFollowEvent("unfollow_user", "取消关注", source, uid);
    }

    private static void trackFollowEvent(String eventId, String title, UserFollowSourceEnum source, String uid) {
        HashMap<String, String> params = new HashMap<>();
        // A null source leaves the source key out. The uid is always put, even when it is null.
        if (source != null) {
            params.put("source", source.getSource());
        }
        params.put("uid", uid);
        EventTracker.trackModuleEvent(eventId, title, params);
    }

    /**
     * 上报当前用户属性；null 表示未登录
     */
    public static void trackUser(User user) {
        HashMap<String, String> params = new HashMap<>();
        // A logged-out (null) user reports is_login=0 and nothing else. Sex and level are sent as
        // decimal strings.
        params.put("is_login", user != null ? "1" : "0");
        if (user != null) {
            params.put("uid", user.getUid());
            params.put("sex", String.valueOf(user.getSex()));
            params.put("level", String.valueOf(user.getLevel()));
        }
        EventTracker.trackModuleEvent("user_profile", "用户属性", params);
    }
}
