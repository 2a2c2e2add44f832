/*
 * Formats timestamps as relative Chinese time phrases, moves calendars back one month, splits
 * strings on fixed separators, and parses and compares date strings.
 */
package com.lorrevel.apisflorea.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 常用日期
 * 
 */

public class DateUtils {

    /**
     * 格式化时间戳为时间字符串
     */
    public static String formatRelativeTime(long timeInMillis) {
        String dateTime = null;
        Date now = null;
        Date create = null;

        Long time = new Long(timeInMillis);
        // Formatting and then parsing back drops the milliseconds, so create is the timestamp
        // truncated to the second in the default time zone.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String d = fmt.format(time);
        try {
            create = fmt.parse(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        now = new Date();
        if (create != null && now != null) {
            // A timestamp in the future gives a negative diff, which falls into the seconds
            // branch.
            long diff = now.getTime() - create.getTime();
            // Each branch truncates: 90,000 ms gives "1分钟前" and 3,700,000 ms gives "1小时前". Weeks
            // cover 7 to 27 days, and months count 30-day units, so 40 days gives "1月前".
            if (diff < 60 * 1000) {
                dateTime = diff / 1000 + "秒前";
            } else if (diff < 60 * 60 * 1000) {
                dateTime = diff / 1000 / 60 + "分钟前";
            } else if (diff < 24 * 60 * 60 * 1000) {
                dateTime = diff / 60 / 60 / 1000 + "小时前";
            } else if (diff < 7 * 24 * 60 * 60 * 1000) {
                dateTime = diff / 1000 / 60 / 60 / 24 + "天前";
            } else if (diff < 4L * 7 * 24 * 60 * 60 * 1000) {
                dateTime = diff / 1000 / 60 / 60 / 24 / 7 + "周前";
            } else if (diff < 365L * 24 * 60 * 60 * 1000) {
                dateTime = diff / 1000 / 60 / 60 / 24 / 30 + "月前";
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Only this branch formats in GMT+08:00; the parse above uses the default time
                // zone.
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                dateTime = sdf.format(create);

            }
        }
        return dateTime;
    }


    /**
     * Unit:1 Month
     * @param calendar Current Date
     * @return One month before
     */
    public static Calendar minusOneMonth(Calendar calendar) {
        // The clone leaves the caller's Calendar unchanged. add clamps the day to the new month's
        // length, so day 31 becomes the last day of a shorter month.
        Calendar temporaryCalendar = (Calendar) calendar.clone();
        temporaryCalendar.add(Calendar.MONTH, -1);
        return temporaryCalendar;
    }

    public static String[] splitByPlus(String origin) {
        // The plus sign must be escaped because split takes a regular expression. Trailing empty
        // strings are dropped, so "a+b+" gives ["a","b"].
        return (origin != null) ? origin.split("\\+") : null;
    }

    public static String[] splitByComma(String origin) {
        return (origin != null) ? origin.split(",") : null;
    }

    public static String[] splitByDash(String origin) {
        return (origin != null) ? origin.split("-") : null;
    }



    public static final String DATE_PATTERN_DAY = "yyyy-MM-dd";

    public static final String DATE_PATTERN_SHORT = "MM-dd HH:mm";

    public static final String DATE_PATTERN_FULL = "yyyy-MM-dd HH:mm:ss";

    public static Long parseToMillis(String pattern, String dateString) {
        Date date = null;
        // A null string yields 0, the epoch.
        if (dateString == null) {
            return 0L;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        try {
            date = formatter.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return (date != null) ? date.getTime() : 0L;
    }


    public static boolean isFirstDateAfter(String date1, String date2) {
        Long time1 = parseToMillis(DATE_PATTERN_DAY, date1);
        Long time2 = parseToMillis(DATE_PATTERN_DAY, date2);

        // The comparison is strict, so two equal days give false; a null date counts as 0.
        return time1 > time2;

    }



}
