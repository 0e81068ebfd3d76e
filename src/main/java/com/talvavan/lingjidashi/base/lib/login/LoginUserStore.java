/*
 * An eager singleton with no fields of its own. Both instance methods read UserLoginStore on every
 * call, so no value cached here can go out of date.
 */
package com.talvavan.lingjidashi.base.lib.login;

/**
 * 登录用户信息（取自 UserLoginStore）
 */
public class LoginUserStore {
    private static final LoginUserStore INSTANCE = new LoginUserStore();

    public static LoginUserStore getInstance() {
        return INSTANCE;
    }

    public boolean isKillAllActivity() {
        return UserLoginStore.isKillAllActivity();
    }

    public String getUid() {
        return UserLoginStore.getUid();
    }
}
