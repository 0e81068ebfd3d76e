package com.lanvovo.dashi.me;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

/**
 * Click events of the user header on the Me tab, sent just before the header opens the page.
 */
public class MeRouter extends EventTracker {

    private static final String MODULE = "我的-用户信息";

    public static void openItem(Context context) {
        trackModuleClick(MODULE, "个人主页");
    }

    public static void openDynamic(Context context) {
        trackModuleClick(MODULE, "动态");
    }

    public static void openCollect(Context context) {
        trackModuleClick(MODULE, "收藏");
    }

    public static void openTopic(Context context) {
        trackModuleClick(MODULE, "话题");
    }

    public static void openHistory(Context context) {
        trackModuleClick(MODULE, "历史");
    }
}
