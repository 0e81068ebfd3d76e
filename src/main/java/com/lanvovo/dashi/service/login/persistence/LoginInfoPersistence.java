package com.lanvovo.dashi.service.login.persistence;

import com.lanvovo.dashi.service.login.User;

/**
 * Reads and writes the locally stored user (the user table, through {@link UserLoginRepository}).
 */
public class LoginInfoPersistence {

    private final UserLoginRepository repository = new UserLoginRepository();

    public User getUser(String uid) {
        return repository.getLocalUser(uid);
    }

    public void saveUser(User user) {
        repository.saveUser(user);
    }
}
