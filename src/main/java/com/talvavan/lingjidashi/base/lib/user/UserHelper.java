/*
 * Answers whether the logged-in user is a teacher by asking UserLoginStore on each call.
 */
package com.talvavan.lingjidashi.base.lib.user;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 登录用户信息（取自 UserLoginStore）
 */
public class UserHelper {
    public static boolean isTeacher() {
        return UserLoginStore.isTeacher();
    }
}
