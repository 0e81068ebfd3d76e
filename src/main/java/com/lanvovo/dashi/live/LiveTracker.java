package com.lanvovo.dashi.live;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

/**
 * Live-room events for the analytics stand-in.
 */
public final class LiveTracker {

    private LiveTracker() {
    }

    /**
     * The host left a live that had not started because the network was gone.
     */
    public static void onTeacherExit() {
        EventTracker.trackModuleClick("live_teacher_exit_offline", "直播_老师断网退出");
    }
}
