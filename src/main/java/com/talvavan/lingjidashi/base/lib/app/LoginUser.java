/*
 * The user id is UserLoginStore's uid, read again on each call.
 */
package com.talvavan.lingjidashi.base.lib.app;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 登录用户（取自 UserLoginStore）
 */
public class LoginUser {
    public static String getUserId() {
        return UserLoginStore.getUid();
    }
}
