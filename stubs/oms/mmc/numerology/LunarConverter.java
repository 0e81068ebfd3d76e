// Stand-in for the maker's solar-to-lunar converter (not served): see LunarCalendar for the conversion.
package oms.mmc.numerology;

import java.util.Calendar;

public final class LunarConverter {

    private LunarConverter() {
    }

    /**
     * The lunar date of the calendar's day. With lateZiNextDay set, a time from 23:00 on (the late zi
     * hour) counts as the next day.
     */
    public static Lunar solarToLunar(Calendar calendar, boolean lateZiNextDay) {
        Calendar day = (Calendar) calendar.clone();
        if (lateZiNextDay && day.get(Calendar.HOUR_OF_DAY) >= 23) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return LunarCalendar.toLunar(day);
    }

    public static Lunar toLunar(Calendar calendar, boolean lateZiNextDay) {
        return solarToLunar(calendar, lateZiNextDay);
    }
}
