// Stand-in for the maker's device udid (not served): a random id made once and kept in the app's
// preferences.
package oms.mmc.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class UdidUtils {

    private static final String PREFS = "oms_mmc_udid";
    private static final String KEY = "udid";

    private UdidUtils() {
    }

    public static synchronized String getUdid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String udid = sp.getString(KEY, null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            sp.edit().putString(KEY, udid).apply();
        }
        return udid;
    }
}
