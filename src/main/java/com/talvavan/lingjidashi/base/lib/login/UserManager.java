/*
 * An eager singleton without fields. isTeacher rereads UserLoginStore on each call and gives the
 * same answer as UserConfig.isTeacher.
 */
package com.talvavan.lingjidashi.base.lib.login;

/**
 * 登录用户信息（取自 UserLoginStore）
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isTeacher() {
        return UserLoginStore.isTeacher();
    }
}
