/*
 * Connects the login code to two sources of user data: a local store reached through the DAO from
 * LingDataBase, and remote endpoints reached through HttpRequestUtils. The save, update, delete,
 * clear and lookup methods pass straight to that DAO. Each of the five network methods builds a
 * fresh request and returns an Observable whose response is parsed as HttpModel<User>. The network
 * methods share no state with each other or with the DAO, so callers decide whether and when a
 * fetched User is written locally.
 */
package com.lanvovo.dashi.service.login.persistence;

import android.text.TextUtils;

import com.lanvovo.dashi.service.LingDataBase;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserLoginService;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.google.gson.reflect.TypeToken;
import oms.mmc.fileutil.FileUtils;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public class UserLoginRepository implements UserLoginService {
    /**
     * Fetched once in the constructor, so the database must be obtainable when the repository is
     * created.
     */
    private final UserDao dao;

    public UserLoginRepository() {
        this.dao = LingDataBase.getDatabase().getUserDao();
    }

    @Override
    public void saveUser(User user) {
        dao.insertUser(user);
    }

    @Override
    public void deleteUser(User user) {
        dao.deleteUser(user);
    }

    @Override
    public void updateUser(User user) {
        dao.updateUser(user);
    }

    @Override
    public Observable<HttpModel<User>> getUserInfo(String tag) {
        // The anonymous TypeToken subclass keeps the generic argument User at runtime, which
        // HttpModel.class alone could not carry; each network method rebuilds the same Type.
        Type type = new TypeToken<HttpModel<User>>() {
        }.getType();
        String url = ApiUrls.userInfo;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        return HttpRequestUtils.request(AppContextHolder.getInstance().getContext(), tag, method, url, type, params);
    }

    @Override
    public Observable<HttpModel<User>> bindAccount(String tag) {
        Type type = new TypeToken<HttpModel<User>>() {
        }.getType();
        // Same endpoint as bindGuest, but this request carries no parameters.
        String url = ApiUrls.bind;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        return HttpRequestUtils.request(AppContextHolder.getInstance().getContext(), tag, method, url, type, params);
    }

    @Override
    public Observable<HttpModel<User>> guestLogin(String tag) {
        Type type = new TypeToken<HttpModel<User>>() {
        }.getType();
        String url = ApiUrls.guest;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // The guest id is the device id with "android_" in front, so device id abc123 is sent as
        // "android_abc123".
        params.put("guest_id", "android_" + FileUtils.getDeviceId(AppContextHolder.getInstance().getContext()));
        return HttpRequestUtils.request(AppContextHolder.getInstance().getContext(), tag, method, url, type, params);
    }

    @Override
    public void clearLocalUser() {
        dao.deleteAll();
    }

    @Override
    public User getLocalUser(String uid) {
        return dao.findUserById(uid);
    }

    @Override
    public Observable<HttpModel<User>> bindGuest(String uid, String tag) {
        Type type = new TypeToken<HttpModel<User>>() {
        }.getType();
        String url = ApiUrls.bind;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // The caller's uid is sent unchanged as guest_id, without the "android_" prefix that
        // guestLogin adds.
        params.put("guest_id", uid);
        return HttpRequestUtils.request(AppContextHolder.getInstance().getContext(), tag, method, url, type, params);
    }

    @Override
    public Observable<HttpModel<User>> getUser(String tag, String uid) {
        Type type = new TypeToken<HttpModel<User>>() {
        }.getType();
        String url = ApiUrls.user;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        // TextUtils.isEmpty is true for both null and "", so either one sends the request with no
        // uid parameter at all.
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        return HttpRequestUtils.request(AppContextHolder.getInstance().getContext(), tag, method, url, type, params);
    }
}
