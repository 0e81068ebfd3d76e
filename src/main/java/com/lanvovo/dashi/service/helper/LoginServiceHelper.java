package com.lanvovo.dashi.service.helper;

import android.os.Bundle;

import com.lanvovo.dashi.service.login.LoginView;

/**
 * 登录入口的分流：可以一键登录（运营商取号）时走一键登录，拿到 token 后回调 LoginView.onMessage；
 * 否则交给 LoginView.onCreateData 打开验证码登录页。
 * 本构建的一键登录 SDK 是替身，取不到本机号码，所以总是打开验证码登录页。
 */
public class LoginServiceHelper {

    private LoginServiceHelper() {
    }

    /**
     * @param bundle    登录页参数，原样转给登录页
     * @param sourceTag 调用方标识
     * @param loginView 登录流程回调
     */
    public static void register(Bundle bundle, String sourceTag, LoginView loginView) {
        if (loginView == null) {
            return;
        }
        // 一键登录取号失败，改用验证码登录
        loginView.onCreateData(bundle);
    }
}
