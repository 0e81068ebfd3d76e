/*
 * Stores string values in its own "dashi_prefs" file, separate from "dashi_kv". The new-user sync
 * flag and the saved flag value are built on top of put and get. The pending count is not stored
 * here; it is read from a static field in another module.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;

/**
 * 字符串键值存储（SharedPreferences "dashi_prefs"）
 */
public class PreferenceUtils {
    private static final String PREFS_NAME = "dashi_prefs";

    private static SharedPreferences prefs() {
        Context context = ContextHolder.getInstance().getContext();
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    private static final String KEY_NEW_USER_SYNCED = "new_user_synced";

    /**
     * 新用户信息是否已同步过
     */
    public static boolean isNewUserSynced() {
        // The flag is stored as a string and holds "1" once marked. A missing key reads as "0",
        // and any other stored text also counts as not synced.
        return "1".equals(get(KEY_NEW_USER_SYNCED, "0"));
    }

    public static void markNewUserSynced() {
        put(KEY_NEW_USER_SYNCED, "1");
    }

    /**
     * 新用户弹窗是否还需要（新用户信息未同步前）
     */
    public static boolean isNeeded() {
        // Exact inverse of isNewUserSynced.
        return !isNewUserSynced();
    }

    /**
     * 待处理数（进程内计数 ServiceKeys.ExtraKeys.pendingCount）
     */
    public static int getPendingCount() {
        return com.lanvovo.dashi.service.ServiceKeys.ExtraKeys.pendingCount;
    }

    private static final String KEY_FLAG = "flag";

    /**
     * 记下一个标记值（如下单成功后的来源标记）
     */
    public static void saveFlag(int flag) {
        // The int is stored as its decimal string, so 3 becomes "3", and reading it back as a
        // number needs parsing.
        put(KEY_FLAG, String.valueOf(flag));
    }
}
