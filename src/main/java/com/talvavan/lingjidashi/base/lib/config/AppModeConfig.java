/*
 * Limited mode is the negation of UserLoginStore.isVerified; this class stores nothing itself.
 */
package com.talvavan.lingjidashi.base.lib.config;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 应用模式
 */
public class AppModeConfig {

    /**
     * 受限模式：审核开关未放开（UserLoginStore.isVerified 为 false）
     */
    public static boolean isLimitedMode() {
        return !UserLoginStore.isVerified();
    }
}
