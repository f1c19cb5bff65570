/*
 * Callback with a single method, run, which takes no arguments and returns nothing.
 */
package com.dratavia.happykids.widgets;

public interface SimpleCallback {
    void run();
}
