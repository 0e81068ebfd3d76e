/*
 * Returns the ARouter instance from BaseMapper.getRouter on each call and keeps no copy.
 */
package com.talvavan.lingjidashi.base.lib.config;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 路由实例（同 BaseLib.BaseMapper）
 */
public class Mapper {
    public static ARouter getInstance() {
        return app.router.android.core.launcher.BaseMapper.getRouter();
    }
}
