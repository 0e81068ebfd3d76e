/*
 * An eager singleton with a private constructor. Each call to init forwards to
 * AppConfig.requestOnlineParams, and init does no deduplication of its own.
 */
package com.talvavan.lingjidashi.base.lib.login;

/**
 * 启动页数据加载完成后的启动工作：拉取在线参数（AppConfig 缓存 30 分钟）。
 */
public class StartupHelper {
    private static final StartupHelper INSTANCE = new StartupHelper();

    public static StartupHelper getInstance() {
        return INSTANCE;
    }

    private StartupHelper() {
    }

    public void init() {
        AppConfig.getInstance().requestOnlineParams();
    }
}
