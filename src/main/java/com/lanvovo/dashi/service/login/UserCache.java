/*
 * Writes a changed user to the local table through a new UserLoginRepository, then hands it to
 * LoginStatistics.sendUserInfo.
 */
package com.lanvovo.dashi.service.login;

import com.lanvovo.dashi.service.login.persistence.UserLoginRepository;

/**
 * 把修改后的当前用户写回本地用户表，并告知各页面（action_update_user_info）。
 */
public class UserCache {

    private UserCache() {
    }

    public static void saveUser(User user) {
        // A null user is ignored, so nothing is saved and no listener is told.
        if (user == null) {
            return;
        }
        new UserLoginRepository().saveUser(user);
        LoginStatistics.sendUserInfo(user);
    }
}
