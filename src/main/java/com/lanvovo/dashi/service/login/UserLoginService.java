/*
 * Contract for user data. One part covers the local table: save, update, delete, clear, and lookup
 * by uid. The other covers network calls that return an Observable of HttpModel wrapping a User,
 * each taking a request tag.
 */
package com.lanvovo.dashi.service.login;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

/**
 * 用户数据来源：本地用户表与用户相关接口。
 */
public interface UserLoginService {

    void saveUser(User user);

    void deleteUser(User user);

    void updateUser(User user);

    /**
     * 当前登录用户的资料
     */
    Observable<HttpModel<User>> getUserInfo(String tag);

    Observable<HttpModel<User>> bindAccount(String tag);

    Observable<HttpModel<User>> guestLogin(String tag);

    void clearLocalUser();

    /**
     * UserViewModel treats a null result as "no stored user".
     */
    User getLocalUser(String uid);

    /**
     * The argument order here is uid then tag, unlike getUser.
     */
    Observable<HttpModel<User>> bindGuest(String uid, String tag);

    /**
     * 指定用户的资料；uid 为空时为当前用户
     */
    Observable<HttpModel<User>> getUser(String tag, String uid);
}
