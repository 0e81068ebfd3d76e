// Stand-in for the maker's device info (not served): the Android id, and the language and region of
// the device's locale.
package oms.mmc.util;

import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public static String getArea(Context context) {
        return Locale.getDefault().getCountry();
    }
}
