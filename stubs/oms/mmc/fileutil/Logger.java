// Stand-in for the maker's Logger (not served): error logging to android.util.Log, the debug switch,
// and the app's channel for reports.
package oms.mmc.fileutil;

import android.content.Context;
import android.util.Log;

import oms.mmc.channel.ChannelHelper;

public final class Logger {

    public static boolean DEBUG = false;
    public static final int TYPE_LIVE = 1;

    private Logger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable e) {
        Log.e("Logger", String.valueOf(msg), e);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static String getChannel(Context context) {
        return ChannelHelper.getChannel(context);
    }
}
