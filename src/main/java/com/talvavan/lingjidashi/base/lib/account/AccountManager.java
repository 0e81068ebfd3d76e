/*
 * Eager singleton whose only check treats any non-empty stored token as logged in, which is the
 * same test AccountHelper.isLogin uses.
 */
package com.talvavan.lingjidashi.base.lib.account;

import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 登录状态（取自 UserLoginStore）
 */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(UserLoginStore.getToken());
    }
}
