/*
 * Stand-in for the JPush SDK's cn.jpush.android.service.PushService, the background service that the
 * app subclasses (push.JPushService). Without a push server it only runs the platform Service defaults.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
