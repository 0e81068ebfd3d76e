// Stand-in for the maker's MyExceptionHandler (not served): when enabled, an uncaught-exception handler
// that logs the crash (with the stack trace in debug) before handing it to the previous handler.
package oms.mmc.util;

import android.util.Log;

public final class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "MyExceptionHandler";
    private static boolean debug;
    private static Thread.UncaughtExceptionHandler previous;
    private static MyExceptionHandler installed;

    private MyExceptionHandler() {
    }

    public static void setDebug(boolean debug) {
        MyExceptionHandler.debug = debug;
    }

    public static synchronized void setEnabled(boolean enabled) {
        if (enabled && installed == null) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            installed = new MyExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(installed);
        } else if (!enabled && installed != null) {
            if (Thread.getDefaultUncaughtExceptionHandler() == installed) {
                Thread.setDefaultUncaughtExceptionHandler(previous);
            }
            installed = null;
            previous = null;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (debug) {
            Log.e(TAG, "Uncaught exception in " + thread.getName(), throwable);
        } else {
            Log.e(TAG, "Uncaught exception in " + thread.getName() + ": " + throwable);
        }
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
