/*
 * Keeps one-time guide flags in the shared "dashi_kv" preferences file, the same file that
 * KeyValueStore, LiveRoomCache and SvipPreferences use. The guide flag turns itself off the first
 * time it is read. The live recommend flag keeps its value until a caller writes it through
 * setShowLiveRecommend.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;

/**
 * 引导提示的本地标记
 */
public class GuideConfig {
    private static final String KEY_SHOW_GUIDE = "key_fm_show_guide";
    private static final String KEY_SHOW_LIVE_RECOMMEND = "key_fm_show_live_recommend";

    private static SharedPreferences prefs() {
        Context context = ContextHolder.getInstance().getContext();
        return context.getSharedPreferences("dashi_kv", Context.MODE_PRIVATE);
    }

    /**
     * 引导只显示一次
     */
    public static boolean shouldShowGuide() {
        // A missing key reads as true, so a fresh install shows the guide. That first call then
        // stores false, so later calls return false even if the screen never showed the guide.
        boolean show = prefs().getBoolean(KEY_SHOW_GUIDE, true);
        if (show) {
            prefs().edit().putBoolean(KEY_SHOW_GUIDE, false).apply();
        }
        return show;
    }

    public static boolean shouldShowLiveRecommend() {
        return prefs().getBoolean(KEY_SHOW_LIVE_RECOMMEND, true);
    }

    public static void setShowLiveRecommend(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_LIVE_RECOMMEND, show).apply();
    }

    /**
     * 播放页打开时调用；标记留给退出时的直播推荐，由它在弹出时清除
     */
    public static void onLiveRecommendChecked() {
    }
}
