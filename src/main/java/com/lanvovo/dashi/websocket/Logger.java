/*
 * Routes log calls through a static, swappable Printer: each level method forwards to it only when
 * a printer has been set and logging is enabled, and otherwise drops the call. Both settings are
 * process-wide static state, so setPrinter and setEnabled affect every caller.
 */
package com.lanvovo.dashi.websocket;

public class Logger {

    /**
     * Starts false, so nothing is printed until setEnabled(true) is called, even after a printer
     * is set.
     */
    private static boolean enabled;

    private static Printer printer;

    public static void d(String tag, String message, Object... args) {
        if (printer != null && enabled) {
            printer.d(tag, message, args);
        }
    }

    public static void i(String tag, String message, Object... args) {
        if (printer != null && enabled) {
            printer.i(tag, message, args);
        }
    }

    public static void w(String tag, String message, Object... args) {
        if (printer != null && enabled) {
            printer.w(tag, message, args);
        }
    }

    public static void setPrinter(Printer printer) {
        Logger.printer = printer;
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    /**
     * Sink that does the actual output; the second e overload lets an error carry its Throwable.
     */
    public interface Printer {

        void w(String tag, String message, Object... args);

        void e(String tag, String message, Object... args);

        void i(String tag, String message, Object... args);

        void d(String tag, String message, Object... args);

        void e(String tag, Throwable throwable, String message, Object... args);
    }

    public static void e(String tag2, String message, Object... args) {
        if (printer != null && enabled) {
            printer.e(tag2, message, args);
        }
    }

    public static void e(String tag2, Throwable throwable, String message, Object... args) {
        if (printer != null && enabled) {
            printer.e(tag2, throwable, message, args);
        }
    }
}
