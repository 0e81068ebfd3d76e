/*
 * Keeps privacy consent as one boolean in its own "dashi_privacy" file. The static isAgreed and
 * setAgreed do the work. The singleton lets code that needs an object ask the same flag through
 * isPrivacyAgreed.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;

/**
 * 隐私协议同意状态：全应用只此一个标记（KeyValueStore.isAgreed/setAgreed/saveProtocolAgreed、
 * LoginPrefs.setProtocolAgreed 都读写这里）。
 */
public class PrivacyManager {
    private static final String PREFS_NAME = "dashi_privacy";
    private static final String KEY_AGREED = "key_privacy_agreed";

    private static final PrivacyManager INSTANCE = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        Context context = ContextHolder.getInstance().getContext();
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isAgreed() {
        // False until setAgreed(true) runs, so a fresh install counts as not agreed.
        return prefs().getBoolean(KEY_AGREED, false);
    }

    public static void setAgreed(boolean agreed) {
        // apply updates the in-memory value at once, so an isAgreed call right after this sees the
        // new value before the disk write ends.
        prefs().edit().putBoolean(KEY_AGREED, agreed).apply();
    }

    /**
     * 供统计 SDK 询问是否已同意隐私协议
     */
    public boolean isPrivacyAgreed() {
        return isAgreed();
    }
}
