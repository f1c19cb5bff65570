/*
 * Formats a duration in milliseconds as minutes and seconds, mm:ss, each padded to two digits.
 */
package com.dratavia.util;

public class TimeFormatter {

    public static String fallbackText;
    public static String defaultText;

    public static String formatDuration(int duration) {
        // Integer division drops leftover milliseconds, e.g. 65999 ms gives 65 s, which is 0 h, 1
        // min and 5 s, printed as 01:05.
        int totalSeconds = duration / 1000;

        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds - hours * 3600) / 60;
        int seconds = totalSeconds - hours * 3600 - minutes * 60;

        String result = "";

        if(minutes < 10) {
            result += "0" + minutes + ":";
        } else {
            result += minutes + ":";
        }

        if(seconds < 10) {
            result += "0" + seconds;
        } else {
            result += seconds;
        }

        return result;
    }
}
