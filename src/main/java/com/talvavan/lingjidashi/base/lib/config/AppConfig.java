/*
 * Adds one online switch to login.AppConfig. isNoChat reads it through the inherited getInstance
 * and returns false when the key is absent.
 */
package com.talvavan.lingjidashi.base.lib.config;

/**
 * 应用配置（同 login.AppConfig）
 */
public class AppConfig extends com.talvavan.lingjidashi.base.lib.login.AppConfig {
    protected AppConfig() {
    }

    /** 在线参数 "no_chat"（{"enable": bool}）打开时，老师页不能发起咨询 */
    public static boolean isNoChat() {
        return getInstance().getBoolean("no_chat", false);
    }
}
