/*
 * One shared instance answers login state by whether a token is stored, and builds the token and
 * uid parameters for H5 pages, reading both from UserLoginStore on each call.
 */
package com.talvavan.lingjidashi.base.lib.user;

import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录状态与 H5 页面的公共参数（token、uid）
 */
public class UserCenter {
    private static final UserCenter INSTANCE = new UserCenter();

    public static UserCenter getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserLoginStore.getToken());
    }

    public Map<String, String> getCommonParams() {
        // A new map is made on every call, so a caller may add to it freely.
        Map<String, String> params = new HashMap<>();
        params.put("token", UserLoginStore.getToken());
        // Values go in exactly as stored, null or empty included.
        params.put("uid", UserLoginStore.getUid());
        return params;
    }
}
