/*
 * Wraps one LoginService that Gson reads from the key login_service; with no setter, only
 * deserialization fills it.
 */
package com.lanvovo.dashi.service.provider;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.LoginService;
import java.io.Serializable;

public class ServiceProvider implements Serializable {

    @SerializedName("login_service")
    private LoginService loginService;

    public LoginService getLoginService() {
        return loginService;
    }

}
