/*
 * Writes a new ingot balance string into UserLoginStore, the same store IngotStore and UserAccount
 * read.
 */
package com.talvavan.lingjidashi.base.lib.user;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 元宝余额（存于 UserLoginStore）
 */
public class UserCoinCache {
    public static void setIngot(String ingot) {
        UserLoginStore.setIngot(ingot);
    }
}
