// Stand-in for the maker's file-util logger (not served): writes to the Android log.
package oms.mmc.fileutil;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "oms.mmc";

    private LogUtil() {
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}
