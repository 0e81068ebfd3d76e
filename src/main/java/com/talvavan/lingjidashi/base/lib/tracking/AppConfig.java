/*
 * The protected constructor means only subclasses and this package can create instances.
 */
package com.talvavan.lingjidashi.base.lib.tracking;

/**
 * 应用配置（同 login.AppConfig）
 */
public class AppConfig extends com.talvavan.lingjidashi.base.lib.login.AppConfig {
    protected AppConfig() {
    }
}
