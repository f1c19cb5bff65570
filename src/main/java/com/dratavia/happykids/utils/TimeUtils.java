/*
 * Turns Unix timestamps, given in seconds as strings, into display text. The output is a relative
 * phrase from PrettyTime, an HH:mm time for today, 昨天 plus the time for yesterday, or a yyyy-MM-dd
 * date otherwise. It also computes a child's age in years and months from a birthday in
 * milliseconds. The PrettyTime and the two SimpleDateFormat instances are created lazily on first
 * use and then kept in static fields. A timestamp string that does not parse as a long throws
 * NumberFormatException from Long.valueOf.
 */
package com.dratavia.happykids.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

public class TimeUtils {
  private static PrettyTime sPrettyTime;
  private static SimpleDateFormat sNormalDateFormat;
  private static SimpleDateFormat sSpecialDateFormat;

  public static final String formatTimeOld(String timeMills) {
    if (sPrettyTime == null) {
      sPrettyTime = new PrettyTime();
    }
    // Seconds are multiplied by 1000 for Date, and replace removes every space from the PrettyTime
    // phrase.
    return sPrettyTime.format(new Date(Long.valueOf(timeMills) * 1000L))
      .replace(" ", "");
  }

  public static final String formatTime(String timeMills) {
    long timeInMills = Long.valueOf(timeMills) * 1000L;

    Calendar today = Calendar.getInstance();
    Calendar otherDay = Calendar.getInstance();

    otherDay.setTimeInMillis(timeInMills);
    // Matching year and day of year means today, which yields only the time, such as 09:05.
    if (today.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR)
      && today.get(Calendar.DAY_OF_YEAR) == otherDay
      .get(Calendar.DAY_OF_YEAR)) {
      return getSpecialFormat().format(new Date(timeInMills));
    } else if (today.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR)
      && today.get(Calendar.DAY_OF_YEAR) - 1 == otherDay.get(Calendar.DAY_OF_YEAR)) {
      return "昨天 " + getSpecialFormat().format(new Date(timeInMills));
    } else {
      return getNormalFormat().format(new Date(timeInMills));
    }
  }

  public static final String formatTimeToDate(String timeMills) {
    long timeInMills = Long.valueOf(timeMills) * 1000L;

    Calendar today = Calendar.getInstance();
    Calendar otherDay = Calendar.getInstance();
    otherDay.setTimeInMillis(timeInMills);
    // Uses the same day tests as formatTime, but returns 今天 or 昨天 with no time, and the date
    // otherwise.
    if (today.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR)
      && today.get(Calendar.DAY_OF_YEAR) == otherDay
      .get(Calendar.DAY_OF_YEAR)) {
      return "今天";
    } else if (today.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR)
      && today.get(Calendar.DAY_OF_YEAR) - 1 == otherDay.get(Calendar.DAY_OF_YEAR)) {
      return "昨天";
    } else {
      return getNormalFormat().format(new Date(timeInMills));
    }
  }

  private static SimpleDateFormat getNormalFormat() {
    if (sNormalDateFormat == null) {
      // Built once and then reused. The pattern gives a four-digit year, a two-digit month and a
      // two-digit day joined by hyphens.
      sNormalDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }
    return sNormalDateFormat;
  }

  private static SimpleDateFormat getSpecialFormat() {
    if (sSpecialDateFormat == null) {
      sSpecialDateFormat = new SimpleDateFormat("HH:mm");
    }
    return sSpecialDateFormat;
  }

  public static String calcAge(long birthdayInMillis) {
    int yearPre;
    int monthPre = 0;

    Calendar today = Calendar.getInstance();
    Calendar otherDay = Calendar.getInstance();
    otherDay.setTimeInMillis(birthdayInMillis);

    // A negative month difference borrows a year. With the birthday in October and today in March,
    // 3 - 10 = -7 becomes 5 months with one year fewer. Days of the month are ignored, so the
    // month count advances when the month changes, not on the birthday date.
    monthPre = today.get(Calendar.MONTH) - otherDay.get(Calendar.MONTH);
    if (monthPre < 0) {
      monthPre += 12;
      yearPre = today.get(Calendar.YEAR) - 1 - otherDay.get(Calendar.YEAR);
    } else {
      yearPre = today.get(Calendar.YEAR) - otherDay.get(Calendar.YEAR);
    }
    String age;
    // Under one year shows months only. A zero month count shows years alone, so 1 year 0 months
    // gives 1岁, and 0 years 0 months gives 0岁.
    if (yearPre <= 0) {
      if (monthPre <= 0) {
        age = "0岁";
      } else {
        age = monthPre + "个月";
      }
    } else {
      if (monthPre <= 0) {
        age = yearPre + "岁";
      } else {
        age = yearPre + "岁" + monthPre + "个月";
      }
    }
    return age;
  }


  public static int getMonths(long birthdayInMillis) {
    Calendar otherDay = Calendar.getInstance();
    Calendar today = Calendar.getInstance();
    otherDay.setTimeInMillis(birthdayInMillis);

    int monthPre = today.get(Calendar.MONTH) - otherDay.get(Calendar.MONTH);
    int yearPre;
    if (monthPre < 0) {
      monthPre += 12;
      yearPre = today.get(Calendar.YEAR) - 1 - otherDay.get(Calendar.YEAR);
    } else {
      yearPre = today.get(Calendar.YEAR) - otherDay.get(Calendar.YEAR);
    }

    // Totals the months using the same borrowing as calcAge, so 2 years 5 months gives 29. A
    // birthday in the same month next year gives -12.
    return yearPre * 12 + monthPre;
  }
}
