// Stand-in for Bugly's BuglyLog (crash reporting is not rebuilt here): the lines go to the device log.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class BuglyLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
