/*
 * Login is derived rather than stored: a non-empty UserLoginStore token means logged in.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 本次启动的会话状态
 */
public class AppSession {
    /**
     * Static, so it starts true at each process start and is never persisted.
     */
    private static boolean needCheck = true;

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserLoginStore.getToken());
    }

    public static boolean isNeedCheck() {
        return needCheck;
    }

    public static void setNeedCheck(boolean check) {
        needCheck = check;
    }
}
