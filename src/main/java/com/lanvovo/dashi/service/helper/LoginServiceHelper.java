/*
 * Every failure path (no number obtained, a request error, an unsuccessful reply, or an empty
 * token) ends in loginView.onCreateData with the untouched bundle. Only a successful reply that
 * carries a non-empty token reaches onMessage.
 */
package com.lanvovo.dashi.service.helper;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.LoginView;
import com.lanvovo.dashi.service.login.model.LoginModel;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import standin.signin.CarrierOneClick;

/**
 * 登录入口的分流：可以一键登录（运营商取号）时走一键登录，拿到 token 后回调 LoginView.onMessage；
 * 否则交给 LoginView.onCreateData 打开验证码登录页。
 * 本构建的一键登录 SDK 是替身（standin.signin.CarrierOneClick），没有 SIM 卡时取号失败。
 */
public class LoginServiceHelper {

    /**
     * No instances; register is static.
     */
    private LoginServiceHelper() {
    }

    /**
     * @param bundle    登录页参数，原样转给登录页
     * @param sourceTag 调用方标识
     * @param loginView 登录流程回调
     */
    public static void register(Bundle bundle, String sourceTag, LoginView loginView) {
        // Without a view no result could be delivered, so no login is started.
        if (loginView == null) {
            return;
        }
        CarrierOneClick.login(new CarrierOneClick.Callback() {
            @Override
            public void onConfirmed(String phoneNumber) {
                // The number from the one-click step goes to the server with the caller's tag,
                // using the application context from ContextHolder rather than an activity.
                LoginService.Request.loginByShanyan(ContextHolder.getInstance().getContext(), sourceTag, phoneNumber)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(model -> {
                            LoginModel data = model.getData();
                            // The token counts only when the reply is successful, has data, and
                            // the token is non-empty; if any of these is missing, the flow falls
                            // back to the code login.
                            if (model.success() && data != null && !TextUtils.isEmpty(data.getToken())) {
                                loginView.onMessage(data.getToken());
                            } else {
                                // 一键登录失败，改用验证码登录
                                loginView.onCreateData(bundle);
                            }
                        }, e -> loginView.onCreateData(bundle));
            }

            @Override
            public void onFailed() {
                // 取号失败，改用验证码登录
                loginView.onCreateData(bundle);
            }
        });
    }
}
