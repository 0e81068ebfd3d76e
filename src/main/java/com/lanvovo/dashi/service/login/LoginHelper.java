/*
 * Static entry points for login, session, user-info and chart calls, each taking a LoginService,
 * but none of them reads its arguments. The void methods do nothing and isLogin reports false.
 * Every method returning an Observable or a String yields null, so callers must check for null
 * before subscribing to or using a result.
 */
package com.lanvovo.dashi.service.login;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

/**
 * LoginService 各方法的默认空实现
 */
public final class LoginHelper {

    public static void initSdk(LoginService login, Context context) {
    }

    /**
     * 初始化运营商一键登录。一键登录 SDK 在本构建中是替身：不预取号码，登录入口总是走验证码登录。
     */
    public static void initShanyan(LoginService login, Context context, boolean onWelcomePage) {
    }

    public static void loginWithBundle(LoginService login, Bundle bundle, LifecycleOwner owner, LoginView loginView) {
    }

    public static void openLogin(LoginService login, Context context, boolean isNeedNotice) {
    }

    public static void logout(LoginService login) {
    }

    public static void observeLogin(LoginService login, LifecycleOwner owner, Observer observer) {
    }

    /**
     * Returns null rather than an empty Observable, so calling subscribe directly on the result
     * throws a NullPointerException.
     */
    public static Observable observeMessage(LoginService login, LifecycleOwner owner, String message) {
        return null;
    }

    public static void navigate(LoginService login, FragmentActivity activity, boolean isLoginSuc, boolean isExit, boolean isLogoutSuc) {
    }

    /**
     * Always returns false, so any branch gated on login takes the logged-out path.
     */
    public static boolean isLogin(LoginService login) {
        return false;
    }

    public static void refresh(LoginService login) {
    }

    public static Observable getUserInfo(LoginService login, LifecycleOwner owner) {
        return null;
    }

    public static String getUserId(LoginService login) {
        return null;
    }

    public static String getToken(LoginService login) {
        return null;
    }

    public static void clearLogin(LoginService login) {
    }

    public static Observable addUserBazi(LoginService login, LifecycleOwner owner, AddUserBaziParamsModel model) {
        return null;
    }

    public static Observable getBaziInfo(LoginService login, LifecycleOwner owner, String labelID) {
        return null;
    }

}
