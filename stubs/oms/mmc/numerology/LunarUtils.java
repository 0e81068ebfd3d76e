// Stand-in for the maker's lunar helpers (not served): leap months, month lengths and conversions, over
// LunarCalendar. A leap month is written as its number plus 12.
package oms.mmc.numerology;

import java.util.Calendar;

public final class LunarUtils {

    private LunarUtils() {
    }

    public static Lunar solarToLunar(int year, int month, int day) {
        return LunarCalendar.solarToLunar(year, month, day);
    }

    public static Calendar lunarToSolar(int lunarYear, int month, int day) {
        return LunarCalendar.toSolarCalendar(lunarYear, month, day);
    }

    public static int getLeapMonth(int lunarYear) {
        return LunarCalendar.getLeapMonth(lunarYear);
    }

    public static int getLeapMonthDays(int lunarYear) {
        return LunarCalendar.getLeapMonthDays(lunarYear);
    }

    public static int getLunarMonthDays(int lunarYear, int month) {
        return LunarCalendar.getMonthDays(lunarYear, month);
    }
}
