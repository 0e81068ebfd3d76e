/*
 * Gives the H5 home page address by reading ApiUrls.hostUrl on every call.
 */
package com.talvavan.lingjidashi.base.lib.tracking;

/**
 * H5 首页地址
 */
public class HomeRouteStore {

    public static String getHomeUrl() {
        return ApiUrls.hostUrl;
    }
}
