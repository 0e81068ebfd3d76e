package com.talvavan.lingjidashi.base.lib.base;

import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 登录用户（取自 UserLoginStore）
 */
public class UserHelper {

    /**
     * 未登录（没有 token）即游客
     */
    public static boolean isGuest() {
        // Guest status rests on the token alone, and TextUtils.isEmpty treats a null token the
        // same as a zero-length one.
        return TextUtils.isEmpty(UserLoginStore.getToken());
    }
}
