/*
 * Static event helpers for the home tab bar. Each one sends a fixed module-click id and a Chinese
 * label to EventTracker.trackModuleClick. The private constructor keeps the class from being
 * instantiated.
 */
package com.lanvovo.dashi.home;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

/**
 * Click and show events of the home tab bar.
 */
public final class HomeStatistics {

    private HomeStatistics() {
    }

    public static void trackHomeInit() {
        EventTracker.trackModuleClick("home_init", "首页_初始化");
    }

    public static void trackTabClick(Context context) {
        EventTracker.trackModuleClick("home_tab_click", "首页_tab点击");
    }

    public static void trackMessageTab(Context context) {
        EventTracker.trackModuleClick("home_tab_message", "首页_消息tab");
    }

    public static void trackMineTab(Context context) {
        EventTracker.trackModuleClick("home_tab_mine", "首页_我的tab");
    }

    public static void trackLiveEntry(Context context) {
        EventTracker.trackModuleClick("home_tab_live_entry", "首页_直播入口");
    }

    /**
     * Sends home_tab_fm_resume, the id for returning to the FM live room, not a plain FM tab
     * click.
     */
    public static void trackFmClick() {
        EventTracker.trackModuleClick("home_tab_fm_resume", "首页_回到FM直播间");
    }
}
