/*
 * Builds wallet page addresses by appending fixed paths to ApiUrls.hostUrl at call time, and picks
 * the pay type from BaseMapper's GM mode. getUrl returns its argument unchanged.
 */
package com.talvavan.lingjidashi.base.lib.config;

import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;

/**
 * 钱包相关的页面地址与支付方式
 */
public class RouterUrls {
    private static final RouterUrls INSTANCE = new RouterUrls();

    public static RouterUrls getInstance() {
        return INSTANCE;
    }

    public String getUrl(String path) {
        return path;
    }

    /**
     * 充值说明页（H5）
     */
    public String getRechargeInfoUrl() {
        // hostUrl is read on each call, so a changed host shows up in the next address returned.
        return ApiUrls.hostUrl + "/recharge/info";
    }

    /**
     * 元宝说明页（H5）
     */
    public String getIngotInfoUrl() {
        return ApiUrls.hostUrl + "/ingot/info";
    }

    /**
     * GM 渠道用 "gm"，否则为空
     */
    public String getPayType() {
        return BaseMapper.getInstance().isGmMode() ? BaseMapper.GM_MODE : "";
    }
}
