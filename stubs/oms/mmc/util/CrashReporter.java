// Stand-in for the maker's crash reporter (not served): writes the throwable to the Android log.
package oms.mmc.util;

import android.util.Log;

public final class CrashReporter {

    private CrashReporter() {
    }

    public static void report(String tag, Throwable throwable) {
        Log.e(tag, "reported", throwable);
    }
}
