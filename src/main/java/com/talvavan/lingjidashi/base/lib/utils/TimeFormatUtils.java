/*
 * Turns second counts, timestamps and plain counts into display text: Chinese unit strings,
 * clock-style digits or coloured spans. It also answers same-day questions in the device's default
 * time zone. Duration helpers split seconds into days, hours, minutes and seconds by repeated
 * division and subtraction, then pad each part through the shared static DecimalFormat fields.
 * Date helpers build a fresh SimpleDateFormat or Calendar on every call, so pattern, locale and
 * zone come from the defaults at call time. Lunar text comes from the numerology library, using
 * ContextHolder's Context when only a seconds timestamp is given; several methods only forward to
 * others.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import oms.mmc.numerology.ApiResponse;
import oms.mmc.numerology.Lunar;

public class TimeFormatUtils {

    /**
     * The three constants are in milliseconds, unlike the second counts most methods here take.
     */
    public static final long tenMinutesMillis = 10 * 60 * 1000;
    public static final long twoHoursMillis = 2 * 60 * 60 * 1000;
    public static final long oneHourMillis = 60 * 60 * 1000;
    /**
     * "00" pads to at least two digits but never truncates, so 7 gives "07", 100 gives "100" and
     * -1 gives "-01".
     */
    public static DecimalFormat twoDigitFormat = new DecimalFormat("00");
    /**
     * Prints up to two decimals and drops trailing zeros, so 1.50 gives "1.5" and 2.0 gives "2".
     */
    public static DecimalFormat decimalTwoFormat = new DecimalFormat("0.##");
    public static DecimalFormat decimalOneFormat = new DecimalFormat("0.#");

    /**
     * 持续时间，秒，分
     */
    public static String formatDurationShort(long duration) {
        // The input is in seconds; anything from one minute up shows whole minutes only, so 125
        // gives "2分钟", while 45 gives "45秒".
        int minutes = (int) (duration / 60);
        if (minutes > 0) {
            return minutes + "分钟";
        } else {
            return duration + "秒";
        }
    }

    /**
     * 时间距现在
     */
    public static String formatTimeAgo(long timestamp) {
        long now = System.currentTimeMillis();
        // now is in milliseconds and is divided down, so timestamp must be in seconds. The tests
        // are strict, so exactly 60 seconds still gives "刚刚", and a future timestamp gives a
        // negative delta that also ends up at "刚刚". Example: 90000 seconds ago gives "1天前".
        long delta = now / 1000 - timestamp;
        if (delta > 24 * 60 * 60) {
            return delta / (24 * 60 * 60) + "天前";
        } else if (delta > 60 * 60) {
            return delta / (60 * 60) + "小时前";
        } else if (delta > 60) {
            return delta / (60) + "分钟前";
        }
        return "刚刚";
    }

    /**
     * 分钟秒
     */
    public static String formatMinutesSeconds(long totalSeconds) {
        // Minutes are not capped at 59: 125 gives "02:05", but 6000 gives "100:00".
        int minutes = (int) (totalSeconds / 60);
        int seconds = (int) (totalSeconds - minutes * 60);
        return twoDigitFormat.format(minutes) + ":" + twoDigitFormat.format(seconds);
    }

    /**
     * 时长, seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatDuration(long totalSeconds) {
        // Whole hours are taken off first and the rest goes through formatMinutesSeconds, so 3725
        // gives "01:02:05".
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return twoDigitFormat.format(hours) + ":" + formatMinutesSeconds(totalSeconds - hours * 3600);
        }
        return formatMinutesSeconds(totalSeconds);
    }

    /**
     * 时分秒
     */
    public static SpanStringBuilder appendHmsColored(SpanStringBuilder spanny, long totalSeconds) {
        // Only the three digit groups get the orange colour span; the unit characters stay plain.
        // The passed builder is appended to and returned so callers can chain.
        int hours = (int) (totalSeconds / 3600);
        long p60 = totalSeconds - (hours * 3600);
        int minutes = (int) (p60 / 60);
        int seconds = (int) (p60 - minutes * 60);

        spanny.appendSpan(twoDigitFormat.format(hours), new ForegroundColorSpan(Color.parseColor("#ef7932")));
        spanny.append("时");
        spanny.appendSpan(twoDigitFormat.format(minutes), new ForegroundColorSpan(Color.parseColor("#ef7932")));
        spanny.append("分");
        spanny.appendSpan(twoDigitFormat.format(seconds), new ForegroundColorSpan(Color.parseColor("#ef7932")));
        spanny.append("秒");
        return spanny;
    }

    public static SpanStringBuilder buildCountdownSpan(long mill) {
        if (mill < 0)
            return new SpanStringBuilder("");

        // The divisions by 60 and 3600 mean the argument is a second count; 3661 gives "01 : 01 :
        // 01". Hours are not capped at 24.
        int hour = (int) (mill / (60 * 60));
        long min_sec = mill - hour * 60 * 60;
        int min = (int) (min_sec / 60);
        long sec = min_sec - min * 60;

        SpanStringBuilder sb = new SpanStringBuilder();
        // Digit groups are white on a red background, and the " : " separators are red and bold.
        sb.appendSpans(twoDigitFormat.format(hour), new ForegroundColorSpan(Color.parseColor("#ffffff")), new BackgroundColorSpan(Color.parseColor("#cc2a1d")));
        sb.appendSpans(" : ", new ForegroundColorSpan(Color.parseColor("#cc2a1d")), new StyleSpan(Typeface.BOLD));
        sb.appendSpans(twoDigitFormat.format(min), new ForegroundColorSpan(Color.parseColor("#ffffff")), new BackgroundColorSpan(Color.parseColor("#cc2a1d")));
        sb.appendSpans(" : ", new ForegroundColorSpan(Color.parseColor("#cc2a1d")), new StyleSpan(Typeface.BOLD));
        sb.appendSpans(twoDigitFormat.format(sec), new ForegroundColorSpan(Color.parseColor("#ffffff")), new BackgroundColorSpan(Color.parseColor("#cc2a1d")));
        return sb;
    }

    /**
     * 时分秒,中文
     */
    public static String formatHmsChinese(long totalSeconds) {

        // Hours are not capped, so 93838 gives "26时03分58秒"; 3725 gives "01时02分05秒".
        int hours = (int) (totalSeconds / 3600);
        long p60 = totalSeconds - (hours * 3600);
        int minutes = (int) (p60 / 60);
        int seconds = (int) (p60 - minutes * 60);

        return twoDigitFormat.format(hours) + "时" + twoDigitFormat.format(minutes) + "分" + twoDigitFormat.format(seconds) + "秒";
    }

    public static String formatDhmsChinese(long totalSeconds) {
        // The test is strictly greater, so exactly 86400 takes the else branch and gives
        // "24小时00分00秒". Example: 90061 gives days 1, a remainder of 3661, and "01天01小时01分01秒".
        if (totalSeconds > 24 * 3600) {
            // 天时分秒
            int days = (int) (totalSeconds / (24 * 3600));
            long p24 = totalSeconds - ((days * 24) * 3600);
            int hours = (int) (p24 / 3600);
            long p60 = p24 - (hours * 3600);
            int minutes = (int) (p60 / 60);
            int seconds = (int) (p60 - minutes * 60);

            return twoDigitFormat.format(days) + "天" + twoDigitFormat.format(hours) + "小时" + twoDigitFormat.format(minutes) + "分" + twoDigitFormat.format(seconds) + "秒";
        } else {
            int hours = (int) (totalSeconds / 3600);
            long p60 = totalSeconds - (hours * 3600);
            int minutes = (int) (p60 / 60);
            int seconds = (int) (p60 - minutes * 60);
            return twoDigitFormat.format(hours) + "小时" + twoDigitFormat.format(minutes) + "分" + twoDigitFormat.format(seconds) + "秒";
        }
    }

    /**
     * 时分秒
     */
    public static String formatHmsColon(long remainingSeconds) {
        // Gives the same result as formatClockHms: 3725 gives "01:02:05".
        int hours = (int) (remainingSeconds / 3600);
        long p60 = remainingSeconds - (hours * 3600);
        int minutes = (int) (p60 / 60);
        int seconds = (int) (p60 - minutes * 60);

        return twoDigitFormat.format(hours) + ":" + twoDigitFormat.format(minutes) + ":" + twoDigitFormat.format(seconds);
    }

    /**
     * 小时分钟
     */
    public static String formatHourMinuteChinese(long totalSeconds) {
        // Leftover seconds are dropped, so 59 gives "00分钟" and 3725 gives "01小时02分钟".
        int hours = (int) (totalSeconds / 3600);
        long p60 = totalSeconds - (hours * 3600);
        int minutes = (int) (p60 / 60);
        if (hours > 0)
            return twoDigitFormat.format(hours) + "小时" + twoDigitFormat.format(minutes) + "分钟";

        return twoDigitFormat.format(minutes) + "分钟";
    }

    /**
     * 剩余时间，“几天 时分秒”
     */
    public static String formatDaysAndHms(long remainingSeconds) {
        // Only the day count is taken here; the rest is formatted by formatHmsColon.
        int days = (int) (remainingSeconds / (24 * 3600));
        long p_day = remainingSeconds - ((days * 24) * 3600);

        StringBuilder sb = new StringBuilder();

        if (days > 0) {
            sb.append(days).append("天");
        }
        // The space is added even when there are no days, so 3725 gives " 01:02:05", while 90061
        // gives "1天 01:01:01" with an unpadded day count.
        sb.append(" ").append(formatHmsColon(p_day));
        return sb.toString();
    }

    /**
     * Each unit appears only when it is non-zero and nothing is padded, so 0 gives an empty
     * string. The minute unit is "分钟" only when there are no days or hours, and "分" otherwise: 125
     * gives "2分钟5秒", but 3725 gives "1小时2分5秒".
     */
    public static String formatRemainingCompact(long remainingSeconds) {
        int days = (int) (remainingSeconds / (24 * 3600));
        long p_day = remainingSeconds - ((days) * 3600 * 24);

        int hours = (int) p_day / 3600;
        long p_hour = p_day - (hours * 3600);

        int minutes = (int) p_hour / 60;
        long p_minute = p_hour - (minutes * 60);

        int seconds = (int) p_minute;

        StringBuilder sb = new StringBuilder();

        if (days > 0)
            sb.append(days).append("天");
        if (hours > 0)
            sb.append(hours).append("小时");
        if (minutes > 0) {
            sb.append(minutes);
            if (days == 0 && hours == 0)
                sb.append("分钟");
            else
                sb.append("分");
        }
        if (seconds > 0)
            sb.append(seconds).append("秒");
        return sb.toString();
    }

    private static long localDayNumber(long timeMills, TimeZone tz) {
        // getOffset is taken for this instant, so daylight saving is included. Instants in the
        // same local calendar day then give the same whole-day quotient.
        long tzOffset = tz.getOffset(timeMills);
        return (timeMills + tzOffset) / (1000 * 60 * 60 * 24);
    }

    public static boolean isToday(long timeMills) {
        // Formats both the timestamp, in milliseconds, and the current time as "yyyyMMdd" in the
        // default locale and zone, and compares the two strings.
        return isSameDateFormatted(timeMills, "yyyyMMdd");
    }

    private static boolean isSameDateFormatted(long timeMills, String dateFormat) {
        String date = formatDate(dateFormat, timeMills);
        String today = TimeFormatUtils.formatNow(dateFormat);
        return date.equals(today);
    }

    /**
     * 两个时间戳是否是同一天，时间跨度要求1天以内
     */
    public static boolean isWithinSameDay(long ts1, long ts2) {
        // Pairs 24 hours or more apart return false without the day comparison. Closer pairs are
        // the same day only when their local day numbers from localDayNumber match.
        if (ts1 - ts2 < 24 * 60 * 60 * 1000 && ts1 - ts2 > -24 * 60 * 60 * 1000) {
            return TimeFormatUtils.localDayNumber(ts1, TimeZone.getDefault()) == TimeFormatUtils.localDayNumber(ts2, TimeZone.getDefault());
        } else {
            return false;
        }
    }

    /**
     * 剩余时间，时间用“几天 几小时”表示
     */
    public static String formatHoursAsDaysHours(int remainingHours) {
        // 26 gives "1天2小时", 24 gives "1天", and 0 gives an empty string.
        int days = remainingHours / 24;
        int hours = remainingHours % 24;
        StringBuilder sb = new StringBuilder();
        if (days > 0)
            sb.append(days).append("天");
        if (hours > 0)
            sb.append(hours).append("小时");
        return sb.toString();
    }

    /**
     * 当天结束，23:59:59
     */
    public static long getEndOfTodayMillis() {
        Calendar calendar = Calendar.getInstance();
        // Rebuilds today's year, month and date at 23:59:59 with zero milliseconds, in the default
        // time zone.
        calendar = new GregorianCalendar(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                23,
                59,
                59);
        return calendar.getTimeInMillis();
    }

    /**
     * 时区
     */
    public static int getTimeZoneOffsetHours() {
        // getRawOffset leaves out daylight saving, and integer division truncates, so a +5:30 zone
        // gives 5.
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }

    /**
     * format指定格式的时间戳
     *
     * @param s           SimpleDateFormat pattern
     * @param currentTime time in milliseconds
     */
    public static String formatDate(String s, long currentTime) {
        // A new formatter is built on every call, using the default locale and the default time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat(s, Locale.getDefault());
        return format.format(new Date(currentTime));
    }

    /**
     * format date time
     *
     * @param hour of day (24-hour)
     * @return "yyyy-MM-dd HH:mm"
     */
    public static String formatDateTime(int year, int month, int dayOfMonth, int hour, int minute) {
        // Each part is printed as passed, so a four-digit year prints whole, and a 0-based
        // Calendar.MONTH value must be incremented before calling.
        return twoDigitFormat.format(year) + "-"
                + twoDigitFormat.format(month) + "-"
                + twoDigitFormat.format(dayOfMonth) + " "
                + twoDigitFormat.format(hour) + ":"
                + twoDigitFormat.format(minute);
    }

    public static String formatNow(String format) {
        return formatDate(format, System.currentTimeMillis());
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Same as formatNow. */
    public static String formatCurrentTime(String format) {
        return formatNow(format);
    }

    /** Same as getLunarDateText. */
    public static String formatLunar(Context context, Calendar calendar, boolean isUnKnow) {
        return getLunarDateText(context, calendar, isUnKnow);
    }

    /** Same as parseDateMillis. */
    public static long parseTime(String format, String time) {
        return parseDateMillis(format, time);
    }

    public static String getLunarDateText(Context context, Calendar calendar, boolean isUnKnow) {
        // The hour is read before the lunar conversion and picks the time-of-day text. When
        // isUnKnow is set, that text is still computed but replaced by a fixed literal.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        Lunar lunarCalendar = ApiResponse.toLunar(calendar, false);
        String lunarYear = lunarCalendar.getLunarYear() + context.getString(R.string.oms_mmc_year);
        String lunarMonth = Lunar.getLunarMonthString(context, lunarCalendar);
        String lunarDay = Lunar.getLunarDayString(context, lunarCalendar);
        String lunarTime = Lunar.getLunarTimeStringZaowan(context, hour, false);
        if (isUnKnow) { // 时辰未知
            return String.format("%s%s%s%s", lunarYear, lunarMonth, lunarDay, "未知日期");
        } else {
            return String.format("%s%s%s%s", lunarYear, lunarMonth, lunarDay, lunarTime);
        }
    }

    public static String getLunarDateTextFromTimestamp(long timestamp, boolean isUnKnow) {
        Calendar lunarCalendar = Calendar.getInstance();
        // The argument is in seconds and is widened to milliseconds with a long multiply.
        lunarCalendar.setTimeInMillis(timestamp * 1000L);
        return getLunarDateText(ContextHolder.getInstance().getContext(), lunarCalendar, isUnKnow);
    }

    /**
     * tomorrow 00:00:00
     */
    public static long getStartOfTomorrowMillis() {
        Calendar calendar = Calendar.getInstance();
        // GregorianCalendar is lenient by default, so date + 1 on a month's last day rolls into
        // the next month and, if needed, the next year.
        calendar = new GregorianCalendar(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE) + 1,
                0,
                0,
                0);
        return calendar.getTimeInMillis();
    }

    /**
     * Rounds to at most two decimals: 3.14159f gives "3.14", and 2.0f gives "2".
     */
    public static String formatDecimalTwo(float number) {
        return decimalTwoFormat.format(number);
    }

    public static String formatDecimalOne(double number) {
        return decimalTwoFormat.format(number);
    }

    /**
     * @return 13:00
     */
    public static String formatHourMinuteClock(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        // The timestamp is in seconds; hour and minute are read in the default time zone.
        calendar.setTimeInMillis(timestamp * 1000);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String time = hour + "";
        // Padding is done by hand, so 9:05 gives "09:05".
        if (hour < 10) {
            time = "0" + hour;
        }
        time += ":";
        if (minute < 10) {
            time += "0";
        }
        time += minute;
        return time;
    }

    /**
     * @param isUnKnow 时辰是否是未知
     */
    public static String getLunarInfo(Context context, Calendar calendar, boolean isUnKnow) {
        return ApiResponse.getLunarInfo(context, calendar, isUnKnow);
    }

    public static String getLunarInfoFromTimestamp(long timestamp, boolean isUnKnow) {
        Calendar lunarCalendar = Calendar.getInstance();
        // Same conversion as getLunarDateTextFromTimestamp: the seconds are scaled to milliseconds
        // and ContextHolder supplies the Context.
        lunarCalendar.setTimeInMillis(timestamp * 1000L);
        return getLunarInfo(ContextHolder.getInstance().getContext(), lunarCalendar, isUnKnow);
    }

    /**
     * @param timestamp in seconds
     */
    public static String formatMonthDay(Context context, long timestamp) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000L);

        // Calendar.MONTH is 0-based, hence the + 1; month and day are printed without padding
        // between the resource unit strings.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String format = "%d" + context.getString(R.string.oms_mmc_month) + "%d" + context.getString(R.string.oms_mmc_day);
        return String.format(Locale.getDefault(), format, month, day);
    }

    /**
     * parse the given formatted time and return in milliseconds
     *
     * @param format time string format, SimpleDateFormat
     * @param time   time string
     */
    public static long parseDateMillis(String format, String time) {
        // The pattern is read in the default locale and the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());

        try {
            // DateFormat.parse(String) need not use the whole input, so trailing text after a
            // match is ignored.
            Date date = sdf.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the current time is returned, so callers cannot tell a failure
            // from a valid "now".
            return System.currentTimeMillis();
        }
    }

    /**
     * @return if <= 9999: "9999", else: like 1万, 1.2万
     */
    public static String formatCountWan(int count) {
        // Counts up to 9999, negatives included, are returned unchanged. Larger counts become tens
        // of thousands with one decimal: 12345 gives "1.2万" and 10000 gives "1万".
        if (count <= 9999) {
            return String.valueOf(count);
        } else {
            return decimalOneFormat.format(count / 10000f) + "万";
        }
    }

    /**
     * @return if count < 10000: count, else: like 1w+
     */
    public static String formatCountWPlus(int count) {
        if (count <= 9999) {

            return String.valueOf(count);
        } else {
            // Same scaling as formatCountWan, with "w+" as the suffix: 15000 gives "1.5w+".
            return decimalOneFormat.format(count / 10000f) + "w+";
        }
    }

    /**
     * 保证"00"~"99"双位
     */
    public static String formatTwoDigits(int time) {
        // Values from 100 up keep every digit, so two digits are ensured only for 0–99.
        return twoDigitFormat.format(time);
    }

    /**
     * 如 "26:03:58"
     */
    public static String formatClockHms(long totalSeconds) {
        // Hours are not capped at 24, which is how 93838 gives "26:03:58".
        int hours = (int) (totalSeconds / 3600);
        long p60 = totalSeconds - (hours * 3600);
        int minutes = (int) (p60 / 60);
        int seconds = (int) (p60 - minutes * 60);
        return twoDigitFormat.format(hours) + ":" + twoDigitFormat.format(minutes) + ":" + twoDigitFormat.format(seconds);
    }

    /**
     * This and the following methods forward their arguments to the named method unchanged.
     */
    public static String format(String pattern, long timeMillis) {
        return formatDate(pattern, timeMillis);
    }

    public static String getCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    public static String formatCount(int count) {
        return formatCountWan(count);
    }

    public static String formatSeconds(long totalSeconds) {
        return formatMinutesSeconds(totalSeconds);
    }

    public static String formatTime(String pattern, long timeMillis) {
        return formatDate(pattern, timeMillis);
    }
}
