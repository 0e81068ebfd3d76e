/*
 * An eager singleton with no state. Because TextUtils.isEmpty treats both a null token and an
 * empty token as missing, either one counts as logged out, and the token is reread on every call.
 */
package com.talvavan.lingjidashi.base.lib.login;

import android.text.TextUtils;

/**
 * 登录状态：有 token 即已登录（数据见 UserLoginStore）
 */
public class LoginStateHolder {
    private static final LoginStateHolder INSTANCE = new LoginStateHolder();

    public static LoginStateHolder getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserLoginStore.getToken());
    }
}
