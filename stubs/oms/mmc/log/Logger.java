// Stand-in for the maker's logger (not served): writes to the Android log.
package oms.mmc.log;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
