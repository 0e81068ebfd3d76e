/*
 * Keeps a per-user boolean flag in the MMKV store "dashi_ucenter". The key is the prefix followed
 * directly by the uid, and reads return false until a value is written.
 */
package com.lanvovo.dashi.ucenter;

import com.talvavan.lingjidashi.base.lib.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

/**
 * 高级服务提示显示状态缓存.
 */
public class AdvancedServerTipCache {
    private static final String KEY_PREFIX = "ucenter_show_advanced_server_tip";

    public static MMKV getStore() {
        return MMKV.mmkvWithID("dashi_ucenter", 2);
    }

    /**
     * A null uid makes String.concat throw NullPointerException. The same happens on write.
     */
    public static boolean getShowAdvancedServerTip(String uid) {
        return MmkvUtils.getBoolean(getStore(), KEY_PREFIX.concat(uid), false);
    }

    public static void setShowAdvancedServerTip(String uid, boolean show) {
        MmkvUtils.putBoolean(getStore(), KEY_PREFIX.concat(uid), show);
    }
}
