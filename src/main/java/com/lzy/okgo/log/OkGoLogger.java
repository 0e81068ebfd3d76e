/*
 * Static logging helper: the short-named methods pass a message and the shared tag to a level
 * method, and each level method first checks the shared enabled flag. Of the level methods, only
 * the error one writes to Android's Log, so the other levels never produce output. configure
 * replaces both the tag and the flag, and every later call reads them.
 */
package com.lzy.okgo.log;

import android.util.Log;

/**
 * <p>描述：Http的log日志管理</p>
 */
public class OkGoLogger {

    /**
     * Shared tag read by the short-named methods; it changes only through configure.
     */
    private static String tag            = "";
    private static boolean     enabled        = true;
    public static void v(String msg) {
            logDebug(tag, msg);
    }

    public static void d(String msg) {
            logVerbose(tag, msg);
    }

    public static void i(String msg) {
            logInfo(tag, msg);
    }

    public static void e(String msg) {
            logError(tag, msg);
    }

    public static void w(String msg) {
            logWarn(tag, msg);
    }

    /**
     * Passes the current tag back to configure, so only the flag changes.
     */
    public static void setEnabled(boolean enabled) {
        configure(tag,enabled);
    }

    public static void logDebug(String tag, String msg) {
        if (enabled) {
            // no output at this level
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (enabled) {
            // no output at this level
        }
    }

    public static void logInfo(String tag, String msg) {
        if (enabled) {
            // no output at this level
        }
    }

    public static void logWarn(String tag, String msg) {
        if (enabled) {
            // no output at this level
        }
    }

    public static void logError(String tag, String msg) {
        // The only level that writes anything; when enabled is false, errors are dropped too.
        if (enabled) {
            Log.e(tag, msg);
        }
    }


    public static void configure(String tag, boolean enabled) {
        OkGoLogger.tag = tag;
        OkGoLogger.enabled = enabled;
    }
    /**
     * Prints through the throwable itself, not through Log or the tag; a null throwable is
     * ignored.
     */
    public static void printStackTrace(Throwable t) {
        if (enabled) {
            if (t != null) {
                t.printStackTrace();
            }
        }
    }


}
