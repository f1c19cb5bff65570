package com.dratavia.account.util;

import android.util.Log;

/**
 * Logger of the account library; lines below the set level are dropped.
 */
public class Logger {

    private static final String TAG = "Account";

    private LogLevel level = LogLevel.NONE;

    public void setLevel(LogLevel level) {
        this.level = level == null ? LogLevel.NONE : level;
    }

    public void log(LogLevel lineLevel, String msg) {
        if (lineLevel != LogLevel.NONE && level.compareTo(lineLevel) >= 0) {
            Log.d(TAG, msg);
        }
    }
}
