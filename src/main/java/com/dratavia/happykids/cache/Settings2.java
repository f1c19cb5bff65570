/*
 * Holds mutable static values: an interval, a debug flag, a start time.
 */
package com.dratavia.happykids.cache;

public class Settings2 {
    public static int intervalMs = 1000;
    public static boolean debugEnabled = false;
    public static long startTime = 0;

}
