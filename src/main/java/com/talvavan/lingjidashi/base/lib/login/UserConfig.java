/*
 * Static reads of the signed-in user's role from UserLoginStore, fetched afresh on each call.
 */
package com.talvavan.lingjidashi.base.lib.login;

/**
 * 登录用户信息（取自 UserLoginStore）
 */
public class UserConfig {
    public static final int USER_TYPE_USER = 0;
    public static final int USER_TYPE_TEACHER = 1;

    public static boolean isTeacher() {
        return UserLoginStore.isTeacher();
    }

    /**
     * 用户类型：老师 1，普通用户 0
     */
    public static int getUserType() {
        return isTeacher() ? USER_TYPE_TEACHER : USER_TYPE_USER;
    }

    /**
     * 快速通话已开放的普通用户
     */
    public static boolean isFreeCallUser() {
        // For a teacher the && stops early, so isCallQuickEnabled is never read and the result is
        // false.
        return !isTeacher() && UserLoginStore.isCallQuickEnabled();
    }
}
