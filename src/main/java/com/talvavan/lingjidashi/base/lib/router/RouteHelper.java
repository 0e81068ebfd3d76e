/*
 * An eager singleton. getPath is an identity mapping that returns the given path unchanged,
 * including null.
 */
package com.talvavan.lingjidashi.base.lib.router;

/**
 * 路由路径表：路径原样使用
 */
public class RouteHelper implements com.talvavan.lingjidashi.base.lib.tracking.RouterPaths {
    private static final RouteHelper INSTANCE = new RouteHelper();

    public static RouteHelper getInstance() {
        return INSTANCE;
    }

    public String getPath(String path) {
        return path;
    }
}
