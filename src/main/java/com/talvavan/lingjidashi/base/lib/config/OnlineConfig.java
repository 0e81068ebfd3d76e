/*
 * Eagerly created singleton whose two getters pass each key and default straight to
 * login.AppConfig, looked up on every call. Nothing is cached here, so these values change
 * whenever AppConfig's values change.
 */
package com.talvavan.lingjidashi.base.lib.config;

import com.talvavan.lingjidashi.base.lib.login.AppConfig;

/**
 * 在线参数（存放与读取见 login.AppConfig）
 */
public class OnlineConfig {
    private static final OnlineConfig INSTANCE = new OnlineConfig();

    public static OnlineConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        return AppConfig.getInstance().getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return AppConfig.getInstance().getBoolean(key, defaultValue);
    }
}
