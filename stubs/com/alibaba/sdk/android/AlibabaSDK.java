/*
 * Stand-in for the Alibaba (Baichuan) SDK entry point com.alibaba.sdk.android.AlibabaSDK, whose kernel is
 * not in the checkout and not served by Maven Central. asyncInit answers onSuccess on the main thread as
 * the SDK does once it is ready; getService returns the services registered here (LoginService, and ItemService for the buy buttons).
 */
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.LocalItemService;

import java.util.HashMap;
import java.util.Map;

public class AlibabaSDK {

	private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
	private static Context appContext;
	private static boolean initialized;

	static {
		services.put(LoginService.class, new LocalLoginService());
		services.put(ItemService.class, new LocalItemService());
	}

	public static void asyncInit(Context context, final InitResultCallback callback) {
		appContext = context.getApplicationContext();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				initialized = true;
				if (callback != null) {
					callback.onSuccess();
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	public static <T> T getService(Class<T> type) {
		return (T) services.get(type);
	}

	/** Login service of the stand-in: no one signs in to the trade account, so the session never changes. */
	static class LocalLoginService implements LoginService {
		private SessionListener sessionListener;

		@Override
		public void setSessionListener(SessionListener listener) {
			sessionListener = listener;
		}
	}
}
