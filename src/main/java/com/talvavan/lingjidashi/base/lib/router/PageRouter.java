/*
 * openPage calls navigation(path) without a bundle and returns its result as an Object.
 */
package com.talvavan.lingjidashi.base.lib.router;

/**
 * 路由入口（同 RouterHelper）
 */
public class PageRouter extends RouterHelper {

    public static Object openPage(String path) {
        return navigation(path);
    }
}
