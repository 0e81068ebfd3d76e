/*
 * Reads service settings without caching: the verified flag comes from the login store on each
 * call, and the card limit is parsed from the online parameters on each call.
 */
package com.talvavan.lingjidashi.base.lib.config;

import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 服务相关配置
 */
public class ServiceConfig {

    public static boolean isVerified() {
        return UserLoginStore.isVerified();
    }

    /**
     * 服务卡片数量上限（在线参数 card_limit，缺省 0）
     */
    public static int getCardLimit() {
        try {
            // Parsing is strict: "12" gives 12, but "12 " or "abc" throw and give 0, as would a
            // null string.
            return Integer.parseInt(AppConfig.getInstance().getString("card_limit", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
