/*
 * Reads the ingot balance string straight from UserLoginStore on each call, with no parsing or
 * caching.
 */
package com.talvavan.lingjidashi.base.lib.user;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 元宝余额（存于 UserLoginStore）
 */
public class IngotStore {
    public static String getBalance() {
        return UserLoginStore.getIngot();
    }
}
