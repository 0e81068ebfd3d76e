/*
 * Eager singleton that answers login and SVIP checks from UserLoginStore and holds one
 * ConsultLauncher registered from outside. The launcher is an instance field on the single
 * instance, so the last setConsultLauncher call wins.
 */
package com.talvavan.lingjidashi.base.lib.account;

import android.app.Activity;
import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 登录状态（取自 UserLoginStore）
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(UserLoginStore.getToken());
    }

    public boolean isSvip() {
        return UserLoginStore.isSvip();
    }

    /**
     * 咨询入口：由咨询模块登记，未登记时为 null
     */
    public interface ConsultLauncher {
        void startConsult(Activity activity, String uid);
    }

    /**
     * Replaced by each setConsultLauncher call, and passing null clears it.
     */
    private ConsultLauncher consultLauncher;

    public ConsultLauncher getConsultLauncher() {
        return consultLauncher;
    }

    public void setConsultLauncher(ConsultLauncher consultLauncher) {
        this.consultLauncher = consultLauncher;
    }
}
