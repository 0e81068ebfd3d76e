/*
 * Returns the ARouter instance from the same launcher BaseMapper that BaseLib.BaseMapper uses.
 */
package com.talvavan.lingjidashi.base.lib;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 路由实例（同 BaseLib.BaseMapper）
 */
public class RouterWrapper {

    public static class Router {
        public static ARouter getInstance() {
            return app.router.android.core.launcher.BaseMapper.getRouter();
        }
    }
}
