/*
 * Each accessor opens the preferences again from ContextHolder's Context and falls back to a fixed
 * default when the key is absent. Writes use apply(), so a later read in the same process sees the
 * new value at once while the disk write finishes in the background.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 应用设置的本地键值（SharedPreferences "dashi_kv"）；SVIP 开通状态存于 UserLoginStore
 */
public class BaseSettings {
    /**
     * These key strings name values already stored on disk; renaming one makes the old value
     * unreachable and its getter returns the default.
     */
    private static final String KEY_EXIT_CHECK = "key_exit_check_enabled";
    private static final String KEY_SVIP_RIGHTS_TIP = "key_svip_rights_tip_enabled";
    private static final String KEY_SVIP_EXPIRED_TIP = "key_svip_expired_tip";
    private static final String KEY_API_VERSION = "key_api_version";
    private static final String KEY_WELCOME_AD = "key_welcome_ad";
    private static final String KEY_CLIPBOARD = "key_clipboard_content";
    private static final String KEY_CALL_RECOMMEND = "key_call_recommend_enabled";

    private static SharedPreferences prefs() {
        Context context = ContextHolder.getInstance().getContext();
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences("dashi_kv", Context.MODE_PRIVATE);
    }

    public static void setExitCheckEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_EXIT_CHECK, enabled).apply();
    }

    public static boolean isExitCheckEnabled() {
        // Missing keys read as true here, for the SVIP rights tip and for call recommend; only the
        // SVIP expired tip defaults to false.
        return prefs().getBoolean(KEY_EXIT_CHECK, true);
    }

    public static void setSvipRightsTipEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_SVIP_RIGHTS_TIP, enabled).apply();
    }

    public static boolean isSvipRightsTipEnabled() {
        return prefs().getBoolean(KEY_SVIP_RIGHTS_TIP, true);
    }

    public static void setSvipExpiredTip(boolean show) {
        prefs().edit().putBoolean(KEY_SVIP_EXPIRED_TIP, show).apply();
    }

    public static boolean isSvipExpiredTip() {
        return prefs().getBoolean(KEY_SVIP_EXPIRED_TIP, false);
    }

    public static void setSvipOpen(boolean open) {
        UserLoginStore.setSvip(open);
    }

    public static void setApiVersion(int version) {
        prefs().edit().putInt(KEY_API_VERSION, version).apply();
    }

    public static int getApiVersion() {
        // Returns 0 when no version has been saved.
        return prefs().getInt(KEY_API_VERSION, 0);
    }

    public static void saveWelcomeAd(String adJson) {
        prefs().edit().putString(KEY_WELCOME_AD, adJson).apply();
    }

    public static String getWelcomeAd() {
        // Returns an empty string when nothing has been saved, and callers get that string rather
        // than null; the clipboard getter behaves the same way.
        return prefs().getString(KEY_WELCOME_AD, "");
    }

    public static void saveClipboardContent(String content) {
        prefs().edit().putString(KEY_CLIPBOARD, content).apply();
    }

    public static String getClipboardContent() {
        return prefs().getString(KEY_CLIPBOARD, "");
    }

    public static boolean isCallRecommendEnabled() {
        return prefs().getBoolean(KEY_CALL_RECOMMEND, true);
    }
}
