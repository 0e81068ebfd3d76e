package com.lanvovo.dashi.service.router;

import com.lanvovo.dashi.service.ServiceHub;
import com.lanvovo.dashi.service.login.LoginService;

/**
 * Looks up module services by their route.
 */
public class ServiceManager {

    public static LoginService getLoginService() {
        return ServiceHub.getLoginService();
    }
}
