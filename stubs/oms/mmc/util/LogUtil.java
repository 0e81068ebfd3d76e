// Stand-in for the maker's LogUtil (not served): logging to android.util.Log; debug and log lines only
// when DebugConfig.DEBUG is on. LogUtils is another name for it.
package oms.mmc.util;

import android.util.Log;

public class LogUtil {

    protected LogUtil() {
    }

    private static String format(String msg, Object... args) {
        if (msg == null) return "";
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public static void d(String tag, String msg) {
        if (DebugConfig.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg, Object... args) {
        if (DebugConfig.DEBUG) Log.d(tag, format(msg, args));
    }

    public static void log(String tag, String msg) {
        if (DebugConfig.DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
