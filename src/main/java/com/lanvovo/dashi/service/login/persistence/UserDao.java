/*
 * Operations on the local user table: insert, update, delete one or all, and a lookup by user id.
 */
package com.lanvovo.dashi.service.login.persistence;

import com.lanvovo.dashi.service.login.User;

/**
 * 本地用户表 user_info_table 的读写，实现见 Mapper。
 */
public interface UserDao {

    void updateUser(User user);

    void insertUser(User user);

    void deleteUser(User user);

    void deleteAll();

    /**
     * The callers shown take a null result to mean no stored user.
     */
    User findUserById(String userId);
}
