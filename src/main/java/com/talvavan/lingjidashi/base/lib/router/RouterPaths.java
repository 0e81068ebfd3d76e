/*
 * Shares its simple name with the tracking interface it implements, which is why that interface is
 * written fully qualified. getPath returns its argument unchanged.
 */
package com.talvavan.lingjidashi.base.lib.router;

/**
 * 路由路径表：路径原样使用
 */
public class RouterPaths implements com.talvavan.lingjidashi.base.lib.tracking.RouterPaths {
    private static final RouterPaths INSTANCE = new RouterPaths();

    public static RouterPaths getInstance() {
        return INSTANCE;
    }

    public String getPath(String path) {
        return path;
    }
}
