/*
 * Logs each start request, with a dump of its intent, at debug level under the tag JPush, then
 * passes the request unchanged to the JPush PushService base class.
 */
package com.dratavia.happykids.push;

import android.content.Intent;

import cn.jpush.android.service.PushService;

import com.dratavia.happykids.mocks.DumpUtils;
import com.dratavia.widgets.PTLog;

public class JPushService extends PushService {

  public static final String TAG = "JPush";

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    PTLog.d(TAG, "onStartCommand " + "\n" + DumpUtils.dumpIntent(intent));
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onStart(Intent intent, int startId) {
    // The older onStart entry point is logged the same way and then forwarded unchanged.
    PTLog.d(TAG, "onStart" + "\n" + DumpUtils.dumpIntent(intent));
    super.onStart(intent, startId);
  }
}
