/*
 * Reports whether the user is verified by asking UserLoginStore on each call.
 */
package com.talvavan.lingjidashi.base.lib.user;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 用户状态（取自 UserLoginStore）
 */
public class UserStatus {
    public static boolean isUserVerified() {
        return UserLoginStore.isVerified();
    }
}
