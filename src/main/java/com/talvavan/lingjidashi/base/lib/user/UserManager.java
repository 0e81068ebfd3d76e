/*
 * One shared instance, reachable through both getInstance and getUserInfo, passes token, uid and
 * teacher state through from UserLoginStore on each call, while the two payment switches return
 * fixed values.
 */
package com.talvavan.lingjidashi.base.lib.user;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 登录用户信息（取自 UserLoginStore）
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public static UserManager getUserInfo() {
        return INSTANCE;
    }

    public String getToken() {
        return UserLoginStore.getToken();
    }

    public String getUid() {
        return UserLoginStore.getUid();
    }

    public boolean isTeacher() {
        return UserLoginStore.isTeacher();
    }

    /**
     * 只能用元宝支付
     */
    public boolean isIngotPayOnly() {
        // Fixed at false whatever the user's state.
        return false;
    }

    public boolean isWechatAppPayEnabled() {
        // Fixed at true whatever the user's state.
        return true;
    }
}
