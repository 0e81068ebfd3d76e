package com.talvavan.lingjidashi.base.lib.config;

import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;

/**
 * 接口地址（见 ApiUrls）
 */
public class UrlConfig {
    public static final String PAY_CONSULT_ROOM_URL = ApiUrls.PAY_CONSULT_ROOM_URL;
    /** The H5 host, the base of shared page links. */
    public static final String BASE_URL = ApiUrls.hostUrl;
}
