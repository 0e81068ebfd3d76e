/*
 * Runs the same test as LoginStateHolder.isLoggedIn, but is static; a null or empty token means
 * logged out.
 */
package com.talvavan.lingjidashi.base.lib.login;

import android.text.TextUtils;

/**
 * 登录状态（取自 UserLoginStore）
 */
public class LoginStatus {
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserLoginStore.getToken());
    }
}
