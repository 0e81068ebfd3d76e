/*
 * Reads one online switch through login.AppConfig and returns false whenever the "live_bazi" value
 * is absent.
 */
package com.talvavan.lingjidashi.base.lib.base;

import com.talvavan.lingjidashi.base.lib.login.AppConfig;

/**
 * 直播间的开关：上麦前是否走八字排盘（在线参数 "live_bazi"，{"enable": bool}，默认否）
 */
public class LiveConfig {

    public static boolean isBaziEnabled() {
        return AppConfig.getInstance().getBoolean("live_bazi", false);
    }
}
