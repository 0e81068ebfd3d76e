package com.talvavan.lingjidashi.base.lib.path;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Entry to the router that turns route paths into pages.
 */
public final class RoutePathMapper {

    private RoutePathMapper() {
    }

    public static ARouter get() {
        return ARouter.getInstance();
    }
}
