package com.talvavan.lingjidashi.base.lib.account;

import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 登录状态（取自 UserLoginStore）
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(UserLoginStore.getToken());
    }
}
