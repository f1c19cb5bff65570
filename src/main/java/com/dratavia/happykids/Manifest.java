package com.dratavia.happykids;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Holds the custom permission name used for JPush message delivery.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.dratavia.happykids.permission.JPUSH_MESSAGE";
    }
}
