/*
 * Static forwarders to UserLoginStore. Each call reads the store afresh, and nothing is cached
 * here.
 */
package com.talvavan.lingjidashi.base.lib.login;

/**
 * 登录用户信息（取自 UserLoginStore）
 */
public class LoginHelper {
    public static boolean isVisitorMode() {
        return UserLoginStore.isVisitorMode();
    }

    public static String getUid() {
        return UserLoginStore.getUid();
    }
}
