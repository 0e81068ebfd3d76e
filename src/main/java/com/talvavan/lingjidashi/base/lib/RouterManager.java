/*
 * Looks up a routed service by path through the router helper and returns it as Object, which
 * leaves the cast to the caller.
 */
package com.talvavan.lingjidashi.base.lib;

/**
 * 按路由路径取服务（同 router.RouterHelper.findService）
 */
public class RouterManager {

    public static class ServiceFinder {
        public static Object getService(String path) {
            return com.talvavan.lingjidashi.base.lib.router.RouterHelper.findService(path);
        }
    }
}
