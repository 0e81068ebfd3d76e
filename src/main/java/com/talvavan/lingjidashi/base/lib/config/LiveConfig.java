/*
 * Returns the shared login.AppConfig instance; this class is separate from base.LiveConfig.
 */
package com.talvavan.lingjidashi.base.lib.config;

import com.talvavan.lingjidashi.base.lib.login.AppConfig;

/**
 * 应用配置与在线参数（同 login.AppConfig）
 */
public class LiveConfig {
    public static AppConfig getInstance() {
        return AppConfig.getInstance();
    }
}
