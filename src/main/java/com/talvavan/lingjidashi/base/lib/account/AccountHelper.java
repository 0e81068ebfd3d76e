/*
 * Static facade over UserLoginStore and AppConfig for account checks, where being logged in is
 * judged only by whether a token is stored.
 */
package com.talvavan.lingjidashi.base.lib.account;

import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 登录账号信息（取自 UserLoginStore）
 */
public class AccountHelper {

    public static boolean isLogin() {
        // A null or empty token counts as logged out.
        return !TextUtils.isEmpty(UserLoginStore.getToken());
    }

    public static String getUserId() {
        return UserLoginStore.getUid();
    }

    public static String getToken() {
        return UserLoginStore.getToken();
    }

    public static boolean isSvip() {
        return UserLoginStore.isSvip();
    }

    public static boolean isVisitorMode() {
        return UserLoginStore.isVisitorMode();
    }

    public static boolean isSimpleMode() {
        return AppConfig.getInstance().isSimpleMode();
    }

    /**
     * 未登录时不可操作
     */
    public static boolean isForbidOperate() {
        // The same test as isLogin, inverted, so visitor mode on its own does not change the
        // result.
        return !isLogin();
    }
}
