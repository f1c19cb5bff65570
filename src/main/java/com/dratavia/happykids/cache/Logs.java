package com.dratavia.happykids.cache;

/**
 * Log output of the app that is written through the standard streams.
 */
public class Logs {

    /**
     * Pushes out what is still buffered, e.g. before the app goes to the background.
     */
    public static void flush() {
        System.out.flush();
        System.err.flush();
    }
}
