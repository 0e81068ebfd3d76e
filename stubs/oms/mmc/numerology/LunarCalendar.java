// Stand-in for the maker's lunar calendar engine (not served): converts between Gregorian and Chinese
// lunar dates with android.icu.util.ChineseCalendar. A leap month is written as its number plus 12.
package oms.mmc.numerology;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

public final class LunarCalendar {

    /** ChineseCalendar's extended year minus this gives the Gregorian year the lunar year starts in. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    private LunarCalendar() {
    }

    /** The lunar date of the Gregorian day that the calendar holds (its own time zone). */
    public static Lunar toLunar(Calendar solar) {
        return solarToLunar(solar.get(Calendar.YEAR), solar.get(Calendar.MONTH) + 1,
                solar.get(Calendar.DAY_OF_MONTH));
    }

    /** The lunar date of Gregorian year, month (1-12) and day. */
    public static Lunar solarToLunar(int year, int month, int day) {
        Calendar noon = Calendar.getInstance();
        noon.clear();
        noon.set(year, month - 1, day, 12, 0, 0);
        ChineseCalendar cc = new ChineseCalendar(noon.getTime());
        int lunarYear = cc.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
        int lunarMonth = cc.get(ChineseCalendar.MONTH) + 1;
        boolean leap = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        int lunarDay = cc.get(ChineseCalendar.DAY_OF_MONTH);
        return new Lunar(lunarYear, leap ? lunarMonth + 12 : lunarMonth, lunarDay, year, month, day);
    }

    /** The leap month of a lunar year (1-12), or 0 when the year has none. */
    public static int getLeapMonth(int lunarYear) {
        ChineseCalendar cc = monthStart(lunarYear, 1, false);
        int extended = lunarYear + EXTENDED_YEAR_OFFSET;
        while (cc.get(ChineseCalendar.EXTENDED_YEAR) == extended) {
            if (cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                return cc.get(ChineseCalendar.MONTH) + 1;
            }
            cc.add(ChineseCalendar.MONTH, 1);
        }
        return 0;
    }

    /** Days (29 or 30) of a lunar month; a month above 12 is the leap month; -1 if the year has no such month. */
    public static int getMonthDays(int lunarYear, int month) {
        boolean leap = month > 12;
        int m = leap ? month - 12 : month;
        if (m < 1 || m > 12 || (leap && getLeapMonth(lunarYear) != m)) {
            return -1;
        }
        ChineseCalendar cc = monthStart(lunarYear, m, leap);
        return cc.getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }

    /** Days of the year's leap month, 0 when it has none. */
    public static int getLeapMonthDays(int lunarYear) {
        int leap = getLeapMonth(lunarYear);
        return leap == 0 ? 0 : getMonthDays(lunarYear, leap + 12);
    }

    /** The Gregorian day of a lunar date (a month above 12 is the leap month), at midnight local time. */
    public static Calendar toSolarCalendar(int lunarYear, int month, int day) {
        boolean leap = month > 12;
        ChineseCalendar cc = monthStart(lunarYear, leap ? month - 12 : month, leap);
        cc.add(ChineseCalendar.DAY_OF_MONTH, day - 1);
        Calendar solar = Calendar.getInstance();
        solar.setTimeInMillis(cc.getTimeInMillis());
        int y = solar.get(Calendar.YEAR);
        int m = solar.get(Calendar.MONTH);
        int d = solar.get(Calendar.DAY_OF_MONTH);
        solar.clear();
        solar.set(y, m, d, 0, 0, 0);
        return solar;
    }

    private static ChineseCalendar monthStart(int lunarYear, int month, boolean leap) {
        ChineseCalendar cc = new ChineseCalendar();
        cc.clear();
        cc.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + EXTENDED_YEAR_OFFSET);
        cc.set(ChineseCalendar.MONTH, month - 1);
        cc.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
        cc.set(ChineseCalendar.DAY_OF_MONTH, 1);
        cc.set(ChineseCalendar.HOUR_OF_DAY, 12);
        cc.getTimeInMillis();
        return cc;
    }
}
