/*
 * Holds one shared, mutable WebConfig for the process, reached through getInstance; the nested
 * Holder creates the instance on first access.
 */
package oms.mmc.app.fragment.config;

import oms.mmc.web.WebConfig;

public class FragmentConfig {

    private WebConfig webConfig;

    private static class Holder {
        private static FragmentConfig INSTANCE = new FragmentConfig();
    }

    public static FragmentConfig getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 获取Web模块的相关配置
     */
    public WebConfig getWebConfig() {
        // Returns null until setWebConfig has been called.
        return webConfig;
    }

    private FragmentConfig() {
    }

    /**
     * 设置Web模块的相关配置
     */
    public FragmentConfig setWebConfig(WebConfig webConfig) {
        this.webConfig = webConfig;
        // Returning this lets setup calls chain off getInstance().
        return this;
    }

}
