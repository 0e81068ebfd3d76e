package com.talvavan.lingjidashi.base.lib.manager;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * The signed-in user as the lists read it.
 */
public final class UserManager {

    private UserManager() {
    }

    /** The signed-in user's id, "" when nobody is signed in. */
    public static String getUserId() {
        return UserLoginStore.getUid();
    }
}
