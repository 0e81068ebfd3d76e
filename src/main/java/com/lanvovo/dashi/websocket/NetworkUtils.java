/*
 * Static helpers that ask the system ConnectivityManager whether the active network can be used,
 * optionally requiring it to be Wi-Fi.
 */
package com.lanvovo.dashi.websocket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * With isWifiIdle true, a usable mobile or other non-Wi-Fi network still yields false; with no
     * active network the result is false either way.
     */
    public static boolean isNetworkAvailable(Context context, boolean isWifiIdle) {
        final NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(context);
        if (networkInfo == null) {
            return false;
        }

        if (!isWifiIdle) {
            return networkInfo.isAvailable();
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return networkInfo.isAvailable();
        } else {
            return false;
        }
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }
}
