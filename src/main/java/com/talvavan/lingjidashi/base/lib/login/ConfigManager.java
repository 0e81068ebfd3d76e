/*
 * Holds no state; getInstance returns the same object as AppConfig.getInstance().
 */
package com.talvavan.lingjidashi.base.lib.login;

/**
 * 应用配置与在线参数（同 login.AppConfig）
 */
public class ConfigManager {
    public static AppConfig getInstance() {
        return AppConfig.getInstance();
    }
}
