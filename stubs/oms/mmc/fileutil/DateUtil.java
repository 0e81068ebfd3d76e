// Stand-in for the maker's date formatter (not served): milliseconds since the epoch in a
// SimpleDateFormat pattern, local time zone.
package oms.mmc.fileutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {

    private DateUtil() {
    }

    public static String formatDate(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
