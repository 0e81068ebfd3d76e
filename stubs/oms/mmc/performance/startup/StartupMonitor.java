// Stand-in for the maker's StartupMonitor (not served): notes when the application's start began.
package oms.mmc.performance.startup;

import android.content.Context;
import android.os.SystemClock;

public final class StartupMonitor {

    private static final StartupMonitor INSTANCE = new StartupMonitor();
    private long attachTime;

    private StartupMonitor() {
    }

    public static StartupMonitor getInstance() {
        return INSTANCE;
    }

    public void onAttachBaseContext(Context base) {
        attachTime = SystemClock.elapsedRealtime();
    }

    /** Milliseconds since attachBaseContext, or -1 before it. */
    public long getElapsedSinceAttach() {
        return attachTime == 0 ? -1 : SystemClock.elapsedRealtime() - attachTime;
    }
}
