/*
 * An eager singleton with no fields. isIngotRecharge rereads the online parameter on every call
 * and passes true as the fallback.
 */
package com.talvavan.lingjidashi.base.lib.store;

import com.talvavan.lingjidashi.base.lib.login.AppConfig;

/**
 * 用户相关的开关：余额不足时是否去元宝充值页（在线参数 "ingot_recharge"，{"enable": bool}，默认是）
 */
public class UserStore {

    private static final UserStore INSTANCE = new UserStore();

    public static UserStore getInstance() {
        return INSTANCE;
    }

    public boolean isIngotRecharge() {
        return AppConfig.getInstance().getBoolean("ingot_recharge", true);
    }
}
