/*
 * Three static getters that all return the same UserLoginStore.getUid() value, so any of them can
 * stand in for another.
 */
package com.talvavan.lingjidashi.base.lib.login;

/**
 * 登录用户信息（取自 UserLoginStore）
 */
public class UserSession {
    public static String getUid() {
        return UserLoginStore.getUid();
    }

    public static String getUidValue() {
        return UserLoginStore.getUid();
    }

    public static String getUserId() {
        return UserLoginStore.getUid();
    }
}
