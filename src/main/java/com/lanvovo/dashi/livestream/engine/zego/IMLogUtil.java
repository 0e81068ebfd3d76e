package com.lanvovo.dashi.livestream.engine.zego;

import android.util.Log;

/**
 * Writes IM traces (instructions and notices with their raw data) to the log.
 */
public class IMLogUtil {
    private static final String TAG = "IMLog";

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
