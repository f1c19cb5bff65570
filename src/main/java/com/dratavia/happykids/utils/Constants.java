/*
 * Holds app-wide constants: a WeChat app id, distinct integer event codes 1 through 5, and a like
 * delay value.
 */
package com.dratavia.happykids.utils;

/**
 * 常量集合
 */
public class Constants {

  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

  public static final int EVENT_DISCOVERY_LINK_PRODUCT = 1;
  //晒图状态刷新
  public static final int EVENT_DISCOVERY_NOTIFY_RESULT = 2;
  public static final int EVENT_SHAKE_LOGIN_AREA = 3;
  //退出登录刷新
  public static final int EVENT_SHAKE_LOGIN_OUT = 4;
  public static final int EVENT_REFRESH_TRY_LIST = 5;

  /*
   * 点赞延时
   */
  public static int LIKE_DELAY_TIME = 1000;
}
