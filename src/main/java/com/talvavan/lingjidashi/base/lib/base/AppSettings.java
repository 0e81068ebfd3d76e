/*
 * Reports whether the keyguard is currently locked, using ContextHolder's Context; a missing
 * KeyguardManager counts as unlocked.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.app.KeyguardManager;
import android.content.Context;

import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;

/**
 * 系统状态
 */
public class AppSettings {

    /**
     * 屏幕是否处于锁屏状态
     */
    public static boolean isScreenLocked() {
        Context context = ContextHolder.getInstance().getContext();
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }
}
