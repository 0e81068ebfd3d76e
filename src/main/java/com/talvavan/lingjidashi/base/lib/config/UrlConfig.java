package com.talvavan.lingjidashi.base.lib.config;

import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;

/**
 * 接口地址（见 ApiUrls）
 */
public class UrlConfig {
    public static final String PAY_CONSULT_ROOM_URL = ApiUrls.PAY_CONSULT_ROOM_URL;
    /** The H5 host, the base of shared page links. */
    public static final String BASE_URL = ApiUrls.hostUrl;

    /** The H5 recharge page: the online parameter "h5_recharge_url", else the H5 host's /recharge. */
    public static String getRechargeUrl() {
        return AppConfig.getInstance().getString("h5_recharge_url", BASE_URL + "/recharge");
    }
}
