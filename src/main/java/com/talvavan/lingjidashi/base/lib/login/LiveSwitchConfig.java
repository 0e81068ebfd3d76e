/*
 * Keeps no state; getInstance passes AppConfig.getInstance() through unchanged.
 */
package com.talvavan.lingjidashi.base.lib.login;

/**
 * 应用配置与在线参数（同 AppConfig）
 */
public class LiveSwitchConfig {
    public static AppConfig getInstance() {
        return AppConfig.getInstance();
    }
}
