/*
 * Keeps two dialog-show flags in the shared "dashi_kv" file and forwards the opened state to
 * UserLoginStore, so only the dialog flags are stored here. Both flags default to false, so
 * neither dialog counts as due until its setter stores true.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * SVIP 弹窗的本地标记；开通状态存于 UserLoginStore
 */
public class SvipPreferences {
    private static final String KEY_SHOW_SVIP_INFO = "key_show_svip_info_dialog";
    private static final String KEY_SHOW_OPEN_SVIP = "key_show_open_svip_dialog";

    private static SharedPreferences prefs() {
        Context context = ContextHolder.getInstance().getContext();
        return context.getSharedPreferences("dashi_kv", Context.MODE_PRIVATE);
    }

    public static boolean isSvipOpened() {
        // Keeps no local copy; every call asks UserLoginStore.
        return UserLoginStore.isSvip();
    }

    public static void setShowSvipInfoDialog(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_SVIP_INFO, show).apply();
    }

    public static boolean isShowSvipInfoDialog() {
        return prefs().getBoolean(KEY_SHOW_SVIP_INFO, false);
    }

    public static void setShowOpenSvipDialog(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_OPEN_SVIP, show).apply();
    }

    public static boolean isShowOpenSvipDialog() {
        return prefs().getBoolean(KEY_SHOW_OPEN_SVIP, false);
    }
}
