/*
 * Converts between millisecond timestamps, Date objects and text in a SimpleDateFormat pattern
 * that the caller gives, using the Chinese locale, and counts calendar days between two dates.
 * Each call builds a fresh format. The parsing methods throw ParseException when the text does not
 * match the pattern.
 */
package com.hb.qjy.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimesUtil {

    //时间戳(毫秒)转时间字符串
    public static String stampToDate(long stamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(stamp));
    }

    //时间字符串转时间戳(毫秒)
    public static String dateToStamp(String time, String pattern) throws ParseException {
        Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        // The timestamp comes back as a decimal string, not a long.
        return String.valueOf(date.getTime());
    }

    public static String dateToString(Date date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date stringToDate(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
    }

    //两个日期相差的天数
    public static int getTimeDistance(Date beginDate, Date endDate) {
        long begin = startOfDay(beginDate);
        long end = startOfDay(endDate);
        // Both dates are moved to local midnight first, so 23:00 one day and 01:00 the next are 1
        // day apart. Rounding absorbs 23-hour and 25-hour days at daylight-saving changes. The
        // result is negative when end is before begin.
        return (int) Math.round((end - begin) / (24 * 60 * 60 * 1000.0));
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
