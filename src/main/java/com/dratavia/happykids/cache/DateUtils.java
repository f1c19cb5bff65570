/*
 * Turns millisecond instants and second-based timestamps into display strings, using the default
 * Calendar and time zone. formatAge and monthsBetween compare only the year and month fields of a
 * past instant with now, so the day of the month is ignored. formatTimestamp picks a time-only, a
 * "yesterday"-prefixed time, or a date-only pattern. The two SimpleDateFormat fields are created
 * lazily on first use and then shared by every later call.
 */
package com.dratavia.happykids.cache;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Null until getDayFormat first runs. After that, the same instance serves every date-only
     * format.
     */
    private static SimpleDateFormat dayFormat;
    private static SimpleDateFormat timeFormat;


    public static String formatAge(long birthday) {
        String age = "";

        // A future birthday gives the zero-age label rather than a negative count.
        if (birthday > System.currentTimeMillis()) {
            age = "0岁";
        } else {
            Calendar calNow = Calendar.getInstance();
            Calendar calBirth = Calendar.getInstance();

            calBirth.setTimeInMillis(birthday);
            int month = calNow.get(Calendar.MONTH) - calBirth.get(Calendar.MONTH);
            int year = 0;

            // Borrows a year when the current month is earlier in the year. For example, with now
            // in March (MONTH 2) and birth in November (MONTH 10) two years earlier, month is
            // 2-10+12 = 4 and year is 2-1 = 1, giving 1 year 4 months.
            if (month < 0) {
                month += 12;
                year = calNow.get(Calendar.YEAR) - 1 - calBirth.get(Calendar.YEAR);
            } else {
                year = calNow.get(Calendar.YEAR) - calBirth.get(Calendar.YEAR);
            }

            // Shows years and months when both are positive, years alone when month is 0, and
            // months alone under one year. Zero months and zero years fall back to the zero-age
            // label.
            if (year > 0) {
                if (month > 0)
                    age = year + "岁" + month + "个月";
                else
                    age = year + "岁";
            } else {
                if (month > 0)
                    age = month + "个月";
                else
                    age = "0岁";
            }

        }
        return age;
    }

    public static final String formatTimestamp(String timeStamp) {
        // The input is seconds since the epoch as a decimal string. Long.valueOf throws
        // NumberFormatException on null or non-numeric text.
        long timeMillis = Long.valueOf(timeStamp) * 1000;
        Calendar calNow = Calendar.getInstance();
        Calendar calTime = Calendar.getInstance();
        calTime.setTimeInMillis(timeMillis);
        if (calNow.get(Calendar.YEAR) == calTime.get(Calendar.YEAR)
                && calNow.get(Calendar.DAY_OF_YEAR) == calTime.get(Calendar.DAY_OF_YEAR)) {
            return getTimeFormat().format(new Date(timeMillis));
        } else if (calNow.get(Calendar.YEAR) == calTime.get(Calendar.YEAR)
                && calNow.get(Calendar.DAY_OF_YEAR) - 1 == calTime.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + getTimeFormat().format(new Date(timeMillis));
        } else {
            return getDayFormat().format(new Date(timeMillis));
        }
    }

    private static SimpleDateFormat getDayFormat() {
        if (dayFormat == null) {
            dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        return dayFormat;
    }

    private static SimpleDateFormat getTimeFormat() {
        if (timeFormat == null)
            timeFormat = new SimpleDateFormat("HH:mm");
        return timeFormat;
    }

    /**
     * 计算给定时间与当前时间之间相差的  月数
     */
    public static int monthsBetween(long smdate) {
        Calendar calBirth = Calendar.getInstance();
        Calendar calNow = Calendar.getInstance();
        calBirth.setTimeInMillis(smdate);
        // Uses the same month-borrowing rule as formatAge. For example, 1 year 4 months returns 4
        // + 1*12 = 16, and a future instant gives a negative count.
        int month = calNow.get(Calendar.MONTH) - calBirth.get(Calendar.MONTH);
        int year = 0;
        if (month < 0) {
            month += 12;
            year = calNow.get(Calendar.YEAR) - 1 - calBirth.get(Calendar.YEAR);
        } else {
            year = calNow.get(Calendar.YEAR) - calBirth.get(Calendar.YEAR);
        }

        return month + year *12;
    }

}
