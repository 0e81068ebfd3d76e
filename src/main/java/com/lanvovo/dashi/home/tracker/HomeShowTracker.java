package com.lanvovo.dashi.home.tracker;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

/**
 * Show event of the home screen, sent once per home screen instance.
 */
public final class HomeShowTracker {

    private HomeShowTracker() {
    }

    public static void trackHomeShow(Context context, LifecycleOwner owner) {
        EventTracker.trackWindowShow("home_show", "首页_展示");
    }
}
