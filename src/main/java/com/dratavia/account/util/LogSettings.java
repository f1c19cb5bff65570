/*
 * Creates one shared LogSettings on first use; its Logger starts at level NONE and is the one that
 * AccountApi.log writes through.
 */
package com.dratavia.account.util;

/**
 * Holds the account library's logger.
 */
public class LogSettings {

    private static LogSettings instance;

    private final Logger logger = new Logger();

    public static synchronized LogSettings getInstance() {
        if (instance == null) {
            instance = new LogSettings();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }
}
