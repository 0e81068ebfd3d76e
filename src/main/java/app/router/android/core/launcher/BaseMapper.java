/*
 * Static accessors that hand back the shared router and application-config singletons, so callers
 * reach both through one class.
 */
package app.router.android.core.launcher;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;

/**
 * 路由与应用配置的入口
 */
public class BaseMapper {

    public static ARouter getRouter() {
        return ARouter.getInstance();
    }

    public static AppConfig getConfig() {
        return AppConfig.getInstance();
    }
}
