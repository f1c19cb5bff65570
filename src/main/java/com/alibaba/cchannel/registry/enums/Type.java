/*
 * Thirteen constants naming primitive, string, struct and collection kinds.
 */
package com.alibaba.cchannel.registry.enums;

public enum Type {
    STRING,
    LONG,
    BOOL,
    SHORT,
    INT,
    FLOAT,
    DOUBLE,
    BYTE,
    CHAR,
    STRUCT,
    LIST,
    MAP,
    SET;
}
