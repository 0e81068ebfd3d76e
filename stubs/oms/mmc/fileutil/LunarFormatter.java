// Stand-in for the maker's date text formatter (not served): Gregorian and lunar dates as Chinese text,
// e.g. "公历2024年2月10日" and "农历2024年闰四月初一".
package oms.mmc.fileutil;

import android.content.Context;

import oms.mmc.numerology.Lunar;

public final class LunarFormatter {

    private LunarFormatter() {
    }

    public static String formatSolar(Context context, int year, int month, int day) {
        return "公历" + year + "年" + month + "月" + day + "日";
    }

    /** month is 1-12; isLeapMonth marks the leap month of that number. */
    public static String formatLunar(Context context, int year, int month, int day, boolean isLeapMonth) {
        return "农历" + year + "年" + Lunar.monthName(isLeapMonth ? month + 12 : month) + Lunar.dayName(day);
    }
}
