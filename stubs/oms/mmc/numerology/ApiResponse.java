// Stand-in for the maker's lunar text helper (not served): lunar date of a calendar and its full
// Chinese text (year, month, day and two-hour period).
package oms.mmc.numerology;

import android.content.Context;

import java.util.Calendar;

public final class ApiResponse {

    private ApiResponse() {
    }

    public static Lunar toLunar(Calendar calendar, boolean lateZiNextDay) {
        return LunarConverter.solarToLunar(calendar, lateZiNextDay);
    }

    /** e.g. "农历2024年正月初一午时"; with the hour unknown the period is left off. */
    public static String getLunarInfo(Context context, Calendar calendar, boolean hourUnknown) {
        Lunar lunar = toLunar(calendar, false);
        StringBuilder text = new StringBuilder("农历")
                .append(lunar.getLunarYear()).append("年")
                .append(Lunar.getLunarMonthString(context, lunar))
                .append(Lunar.getLunarDayString(context, lunar));
        if (!hourUnknown) {
            text.append(Lunar.getLunarTimeStringZaowan(context, calendar.get(Calendar.HOUR_OF_DAY), false));
        }
        return text.toString();
    }
}
