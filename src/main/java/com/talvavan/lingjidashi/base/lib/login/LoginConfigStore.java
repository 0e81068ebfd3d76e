/*
 * getMmkv returns AppConfig.getInstance(), the same object the other config accessors return.
 */
package com.talvavan.lingjidashi.base.lib.login;

/**
 * 在线参数（同 AppConfig：getString(key, default)）
 */
public class LoginConfigStore {

    public static AppConfig getMmkv() {
        return AppConfig.getInstance();
    }
}
