/*
 * Static only. isH5Recharge reads AppConfig on every call and passes false as the fallback.
 */
package com.talvavan.lingjidashi.base.lib.store;

import com.talvavan.lingjidashi.base.lib.login.AppConfig;

/**
 * 钱包相关的开关：充值是否走 H5 页面（在线参数 "h5_recharge"，{"enable": bool}，默认否）
 */
public class WalletStore {

    public static boolean isH5Recharge() {
        return AppConfig.getInstance().getBoolean("h5_recharge", false);
    }
}
