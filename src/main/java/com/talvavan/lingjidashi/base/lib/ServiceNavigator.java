/*
 * Starts navigation for a prepared Postcard through the router helper and returns whatever that
 * navigation returns, as Object.
 */
package com.talvavan.lingjidashi.base.lib;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * 路由导航（同 router.RouterHelper.navigate）
 */
public class ServiceNavigator {

    public static class Navigator {
        public static Object navigation(Postcard postcard) {
            return com.talvavan.lingjidashi.base.lib.router.RouterHelper.navigate(postcard);
        }
    }
}
