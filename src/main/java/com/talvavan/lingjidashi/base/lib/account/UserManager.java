/*
 * Static account lookups from UserLoginStore, plus a user type that maps the teacher flag to the
 * two constants below.
 */
package com.talvavan.lingjidashi.base.lib.account;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 登录账号信息（取自 UserLoginStore）
 */
public class UserManager {
    /**
     * The only return values of getUserType.
     */
    public static final int USER_TYPE_USER = 0;
    public static final int USER_TYPE_TEACHER = 1;

    public static String getUserId() {
        return UserLoginStore.getUid();
    }

    public static String getToken() {
        return UserLoginStore.getToken();
    }

    /**
     * 用户类型：老师 1，普通用户 0
     */
    public static int getUserType() {
        return UserLoginStore.isTeacher() ? USER_TYPE_TEACHER : USER_TYPE_USER;
    }
}
