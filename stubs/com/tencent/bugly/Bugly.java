// Stand-in for Bugly (crash reporting is not rebuilt here): init keeps its settings; nothing is sent.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    private static String appId;

    public static synchronized void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        Bugly.appId = appId;
    }
}
