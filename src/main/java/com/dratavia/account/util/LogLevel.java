package com.dratavia.account.util;

/**
 * How much the account library logs: NONE nothing, DETAIL calls and results, FULL also the request
 * and reply bodies.
 */
public enum LogLevel {
    NONE, DETAIL, FULL
}
