/*
 * pushFragment returns the inherited navigation(path, bundle) result unchanged, typed as Object,
 * so callers must cast it.
 */
package com.talvavan.lingjidashi.base.lib.router;

import android.os.Bundle;

/**
 * 路由入口（同 RouterHelper）
 */
public class ARouterUtils extends RouterHelper {

    /**
     * 打开一个页面（Fragment 路由由其宿主页面展示）
     */
    public static Object pushFragment(String path, Bundle bundle) {
        return navigation(path, bundle);
    }
}
