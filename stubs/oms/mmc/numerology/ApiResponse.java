// Stand-in for the maker's date text helper (not served): lunar date of a calendar, and the calendar's
// solar date and hour as Chinese text.
package oms.mmc.numerology;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

public final class ApiResponse {

    private ApiResponse() {
    }

    public static Lunar toLunar(Calendar calendar, boolean lateZiNextDay) {
        return LunarConverter.solarToLunar(calendar, lateZiNextDay);
    }

    /** e.g. "2024年02月10日 12时" (the app's yyyy年MM月dd日 HH时); with the hour unknown the hour is left off. */
    public static String getLunarInfo(Context context, Calendar calendar, boolean hourUnknown) {
        String text = String.format(Locale.getDefault(), "%d年%02d月%02d日", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        return hourUnknown ? text : text + String.format(Locale.getDefault(), " %02d时", calendar.get(Calendar.HOUR_OF_DAY));
    }
}
