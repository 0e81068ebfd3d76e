/*
 * getInstance and getRouter return the same eager singleton. path returns its argument unchanged,
 * so any route string passes through as given.
 */
package com.talvavan.lingjidashi.base.lib.config;

/**
 * 路由路径：path(path) 得到用于导航的路由路径
 */
public class RouteConfig {
    private static final RouteConfig INSTANCE = new RouteConfig();

    public static RouteConfig getInstance() {
        return INSTANCE;
    }

    public static RouteConfig getRouter() {
        return INSTANCE;
    }

    public String path(String path) {
        return path;
    }
}
