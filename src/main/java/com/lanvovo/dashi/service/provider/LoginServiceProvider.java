package com.lanvovo.dashi.service.provider;

import com.lanvovo.dashi.service.ServiceHub;
import com.lanvovo.dashi.service.login.LoginService;

/**
 * Looks up the login module's service.
 */
public class LoginServiceProvider {

    public static LoginService get() {
        return ServiceHub.getLoginService();
    }
}
