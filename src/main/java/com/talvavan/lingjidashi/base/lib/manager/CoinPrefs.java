package com.talvavan.lingjidashi.base.lib.manager;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * The user's stored coin (ingot) balance.
 */
public final class CoinPrefs {

    private CoinPrefs() {
    }

    /** The balance as stored, "0" when none is stored. */
    public static String getCoin() {
        return UserLoginStore.getIngot();
    }
}
