// Stand-in for the maker's lunar date value (not served): one lunar date (a leap month is its number plus
// 12) with the Gregorian day it came from, and the Chinese names the callers show for month, day and hour.
package oms.mmc.numerology;

import android.content.Context;

public class Lunar {

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    private final int lunarYear;
    private final int lunarMonth;
    private final int lunarDay;
    private final int solarYear;
    private final int solarMonth;
    private final int solarDay;

    public Lunar(int lunarYear, int lunarMonth, int lunarDay, int solarYear, int solarMonth, int solarDay) {
        this.lunarYear = lunarYear;
        this.lunarMonth = lunarMonth;
        this.lunarDay = lunarDay;
        this.solarYear = solarYear;
        this.solarMonth = solarMonth;
        this.solarDay = solarDay;
    }

    public int getLunarYear() {
        return lunarYear;
    }

    /** 1-12, or the leap month's number plus 12. */
    public int getLunarMonth() {
        return lunarMonth;
    }

    public int getLunarDay() {
        return lunarDay;
    }

    public boolean isLeapMonth() {
        return lunarMonth > 12;
    }

    public int getSolarYear() {
        return solarYear;
    }

    public int getSolarMonth() {
        return solarMonth;
    }

    public int getSolarDay() {
        return solarDay;
    }

    /** e.g. "正月", "闰四月". */
    public static String getLunarMonthString(Context context, Lunar lunar) {
        return monthName(lunar.getLunarMonth());
    }

    /** e.g. "初一", "十五", "廿三", "三十". */
    public static String getLunarDayString(Context context, Lunar lunar) {
        return dayName(lunar.getLunarDay());
    }

    /**
     * The two-hour period of a clock hour, e.g. 13 gives "未时". With zaowan set, hour 0 is "早子时" and
     * hour 23 "晚子时"; without it both are "子时".
     */
    public static String getLunarTimeStringZaowan(Context context, int hour, boolean zaowan) {
        int index = ((hour + 1) / 2) % 12;
        String name = BRANCHES[index] + "时";
        if (zaowan && index == 0) {
            return (hour == 23 ? "晚" : "早") + name;
        }
        return name;
    }

    public static String monthName(int month) {
        boolean leap = month > 12;
        int m = leap ? month - 12 : month;
        return (leap ? "闰" : "") + MONTH_NAMES[m - 1] + "月";
    }

    public static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DIGITS[day % 10];
    }
}
