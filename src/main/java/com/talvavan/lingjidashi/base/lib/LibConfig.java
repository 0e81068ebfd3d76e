/*
 * Nested classes that forward to the shared AppConfig instance and to the stored user id, so
 * callers can reach both through one class.
 */
package com.talvavan.lingjidashi.base.lib;

/**
 * 基础库配置入口：应用配置（login.AppConfig）与登录信息（config.LoginPrefs）
 */
public class LibConfig {

    public static class AppConfig {
        public static com.talvavan.lingjidashi.base.lib.login.AppConfig getInstance() {
            return com.talvavan.lingjidashi.base.lib.login.AppConfig.getInstance();
        }
    }

    public static class LoginPrefs {
        public static String getUserId() {
            return com.talvavan.lingjidashi.base.lib.config.LoginPrefs.getUserId();
        }
    }
}
