/*
 * One shared instance decides whether the user must recharge, judging the ingot balance string
 * kept in UserLoginStore.
 */
package com.talvavan.lingjidashi.base.lib.user;

import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 用户账户（元宝余额存于 UserLoginStore）
 */
public class UserAccount {
    private static final UserAccount INSTANCE = new UserAccount();

    public static UserAccount getInstance() {
        return INSTANCE;
    }

    /**
     * 元宝余额为空或不大于 0 时需要充值
     */
    public boolean needRecharge() {
        String ingot = UserLoginStore.getIngot();
        if (TextUtils.isEmpty(ingot)) {
            return true;
        }
        try {
            // For example, "0.00" or "-3" gives true and "12.5" gives false, while text that does
            // not parse, such as "abc", lands in the catch and also gives true.
            return Double.parseDouble(ingot) <= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
