package com.lanvovo.dashi.service.login;

import com.lanvovo.dashi.service.login.persistence.UserLoginRepository;

/**
 * 把修改后的当前用户写回本地用户表。
 */
public class UserCache {

    private UserCache() {
    }

    public static void saveUser(User user) {
        if (user == null) {
            return;
        }
        new UserLoginRepository().saveUser(user);
    }
}
