package com.dratavia.happykids;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.dratavia.happykids";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "channel_baidu";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "V2.1.1";
  public static final boolean DEBUG = false;
}
