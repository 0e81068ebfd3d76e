// Stand-in for the maker's FileUtils (not served): the device id the app reports (the project's
// DeviceIdUtils keeps it) and an empty-text check.
package oms.mmc.fileutil;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.utils.DeviceIdUtils;

public final class FileUtils {

    private FileUtils() {
    }

    public static String getDeviceId(Context context) {
        return DeviceIdUtils.getDeviceId(context);
    }

    /** Null, empty or only whitespace. */
    public static boolean isEmptyString(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Null or empty. */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
