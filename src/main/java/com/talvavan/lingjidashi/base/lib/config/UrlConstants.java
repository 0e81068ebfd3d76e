/*
 * Builds each H5 page address by appending a fixed path to ApiUrls.hostUrl, once, when the class
 * is initialised.
 */
package com.talvavan.lingjidashi.base.lib.config;

import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;

/**
 * H5 页面地址
 */
public class UrlConstants {
    /**
     * 举报页（H5）
     */
    public static final String REPORT_URL = ApiUrls.hostUrl + "/report";
    /**
     * An alias assigned from REPORT_URL, so both constants hold the same address.
     */
    public static final String DEFAULT_REPORT_URL = REPORT_URL;
    /**
     * 暖心举报页（H5）
     */
    public static final String HEART_WARM_REPORT_URL = ApiUrls.hostUrl + "/heart_warm_report";
    /**
     * 商城收货地址页（H5）
     */
    public static final String SHOP_ADDRESS_URL = ApiUrls.hostUrl + "/shop_address";
}
