/*
 * Stand-in for the Alibaba (Baichuan) SDK kernel com.alibaba.sdk.android.AlibabaSDK, which is not in the
 * checkout and not served by Maven Central. asyncInit does what the kernel does for the parts the checkout
 * carries: it registers the kernel's own services (login, UI bus registry, executor, RPC, security,
 * cookies, the cloud-channel session), loads the plug-ins by class name (UI, rpc, trade lifecycle
 * adapters), runs their syncStart and start (they register their services, UI bus handlers and filters),
 * then answers onSuccess on the main thread (a later asyncInit starts the kernel over, as a new app start). getService hands back the registered implementation.
 * Settings: system properties "alisdk.<plugin>.<key>" (see PluginConfigurations), "alisdk.kernel.appKey".
 */
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.CookieManager;

import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;
import com.alibaba.cchannel.session.plugin.SessionContext;
import com.alibaba.cchannel.session.plugin.SessionService;
import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.event.EventBus;
import com.alibaba.sdk.android.executor.ExecutorService;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleAdapter;
import com.alibaba.sdk.android.plugin.PluginSyncLifecycleAdapter;
import com.alibaba.sdk.android.plugin.config.PluginConfigurations;
import com.alibaba.sdk.android.rpc.RpcService;
import com.alibaba.sdk.android.rpc.model.RpcRequest;
import com.alibaba.sdk.android.security.SecurityService;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.ui.bus.UIBus;
import com.alibaba.sdk.android.ui.bus.UIBusInfoRegistry;
import com.alibaba.sdk.android.web.CookieService;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class AlibabaSDK {

	/** Plug-ins the kernel loads, by configuration name and lifecycle adapter class. */
	static final String[][] PLUGINS = {
			{ "ui", "com.alibaba.sdk.android.ui.UIComponent" },
			{ "rpc", "com.alibaba.cchannel.rpc.plugin.lifecycle.RpcLifecycleAdapter" },
			{ "trade", "com.alibaba.sdk.android.trade.impl.TradeLifecycleAdapter" },
	};

	private static class Registration {
		final Class<?>[] types;
		final Object service;
		final Map<String, String> properties;

		Registration(Class<?>[] types, Object service, Map<String, String> properties) {
			this.types = types;
			this.service = service;
			this.properties = properties != null ? properties : Collections.<String, String>emptyMap();
		}
	}

	private static final List<Registration> registry = new ArrayList<Registration>();
	private static final Map<String, PluginConfigurations> configurations = new ConcurrentHashMap<String, PluginConfigurations>();
	private static final Map<String, String> globalProperties = new ConcurrentHashMap<String, String>();
	private static final List<InitResultCallback> initCallbacks = new ArrayList<InitResultCallback>();
	private static final List<Runnable> waiting = new ArrayList<Runnable>();
	private static final Handler main = new Handler(Looper.getMainLooper());
	private static Context androidContext;
	private static volatile boolean started;
	private static volatile boolean initialized;

	public static synchronized void asyncInit(Context context, final InitResultCallback callback) {
		if (callback != null) {
			initCallbacks.add(callback);
		}
		if (started) {
			// a second init is a new start of the app (as each Robolectric test is): the kernel starts over
			registry.clear();
			UIBus.getDefault().reset();
			EventBus.getDefault().reset();
			initialized = false;
		}
		started = true;
		androidContext = context.getApplicationContext();
		KernelContext appContext = new KernelContext();
		registerKernelServices(appContext);
		List<Object[]> plugins = new ArrayList<Object[]>();
		for (String[] plugin : PLUGINS) {
			try {
				Object adapter = Class.forName(plugin[1]).newInstance();
				plugins.add(new Object[] { adapter, new KernelPluginContext(getConfigurations(plugin[0])) });
			} catch (ReflectiveOperationException e) {
				Log.w("AlibabaSDK", "plug-in not available: " + plugin[1]);
			}
		}
		for (Object[] p : plugins) {
			if (p[0] instanceof PluginSyncLifecycleAdapter) {
				((PluginSyncLifecycleAdapter) p[0]).syncStart(appContext, (PluginContext) p[1]);
			}
		}
		for (Object[] p : plugins) {
			if (p[0] instanceof PluginLifecycleAdapter) {
				((PluginLifecycleAdapter) p[0]).start(appContext, (PluginContext) p[1]);
			}
		}
		initialized = true;
		postInitSuccess();
	}

	private static void postInitSuccess() {
		main.post(new Runnable() {
			@Override
			public void run() {
				List<InitResultCallback> callbacks;
				List<Runnable> tasks;
				synchronized (AlibabaSDK.class) {
					callbacks = new ArrayList<InitResultCallback>(initCallbacks);
					initCallbacks.clear();
					tasks = new ArrayList<Runnable>(waiting);
					waiting.clear();
				}
				for (InitResultCallback c : callbacks) {
					c.onSuccess();
				}
				for (Runnable task : tasks) {
					task.run();
				}
			}
		});
	}

	/** Called by plug-ins that want to know when the kernel is ready. */
	public static synchronized void addInitResultCallback(InitResultCallback callback) {
		initCallbacks.add(callback);
	}

	public static boolean isInitialized() {
		return initialized;
	}

	/** Runs the task on the main thread once init has finished (at once when it has). */
	public static void whenInitialized(Runnable task) {
		synchronized (AlibabaSDK.class) {
			if (!initialized) {
				waiting.add(task);
				return;
			}
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			main.post(task);
		}
	}

	public static <T> T getService(Class<T> type) {
		return getService(type, null);
	}

	/** The first service registered for the type whose properties hold every entry of the filter. */
	public static synchronized <T> T getService(Class<T> type, Map<String, String> filter) {
		for (Registration r : registry) {
			for (Class<?> t : r.types) {
				if (t == type && (filter == null || r.properties.entrySet().containsAll(filter.entrySet()))) {
					return type.cast(r.service);
				}
			}
		}
		return null;
	}

	public static synchronized <T> List<T> getServices(Class<T> type) {
		List<T> services = new ArrayList<T>();
		for (Registration r : registry) {
			for (Class<?> t : r.types) {
				if (t == type) {
					services.add(type.cast(r.service));
				}
			}
		}
		return services;
	}

	static synchronized void registerService(Class<?>[] types, Object service, Map<String, String> properties) {
		registry.add(new Registration(types, service, properties));
	}

	public static String getProperty(String group, String key) {
		return getConfigurations(group).getStringValue(key);
	}

	public static String getGlobalProperty(String key) {
		return globalProperties.get(key);
	}

	public static void setGlobalProperty(String key, String value) {
		if (value == null) {
			globalProperties.remove(key);
		} else {
			globalProperties.put(key, value);
		}
	}

	public static String getAppKey() {
		return System.getProperty("alisdk.kernel.appKey", "23000000");
	}

	static PluginConfigurations getConfigurations(String plugin) {
		PluginConfigurations c = configurations.get(plugin);
		if (c == null) {
			configurations.put(plugin, c = new PluginConfigurations(plugin));
		}
		return c;
	}

	private static void registerKernelServices(KernelContext appContext) {
		registerService(new Class[] { LoginService.class }, new LocalLoginService(), null);
		registerService(new Class[] { UIBusInfoRegistry.class }, UIBus.getDefault().getRegistry(), null);
		registerService(new Class[] { ExecutorService.class }, new KernelExecutor(), null);
		registerService(new Class[] { RpcService.class }, new ChannelRpcService(), null);
		registerService(new Class[] { SecurityService.class }, new KernelSecurityService(), null);
		registerService(new Class[] { CookieService.class }, new CookieService() {
			@Override
			public void removeCookies() {
				CookieManager.getInstance().removeAllCookies(null);
			}
		}, null);
		// the cloud channel's session plug-in: its sid, and the security box the RPC client encrypts with
		SecurityBoxHolder.getSecurityBox(2);
		SessionContext.appContext = appContext;
		registerService(new Class[] { SessionService.class }, new SessionService(), null);
	}

	static class KernelContext implements AppContext {
		@Override
		public String getAppKey() {
			return AlibabaSDK.getAppKey();
		}

		@Override
		public String getUserTrackerId() {
			return SecurityBoxHolder.getSecurityBox().getDeviceID(false);
		}

		@Override
		public Context getAndroidContext() {
			return androidContext;
		}

		@Override
		public Environment getEnvironment() {
			return Environment.valueOf(System.getProperty("alisdk.kernel.environment", Environment.ONLINE.name()));
		}

		@Override
		public void registerService(Class<?>[] types, Object service, Map<String, String> properties) {
			AlibabaSDK.registerService(types, service, properties);
		}

		@Override
		public <T> T getService(Class<T> type, Map<String, String> filter) {
			return AlibabaSDK.getService(type, filter);
		}

		@Override
		public <T> T getService(Class<T> type) {
			return AlibabaSDK.getService(type, null);
		}
	}

	static class KernelPluginContext implements PluginContext {
		private final PluginConfigurations configurations;

		KernelPluginContext(PluginConfigurations configurations) {
			this.configurations = configurations;
		}

		@Override
		public PluginConfigurations getPluginConfigurations() {
			return configurations;
		}
	}

	static class KernelExecutor implements ExecutorService {
		private final java.util.concurrent.ExecutorService pool = Executors.newCachedThreadPool();

		@Override
		public void postTask(Runnable task) {
			pool.execute(task);
		}

		@Override
		public void postUITask(Runnable task) {
			main.post(task);
		}
	}

	/** The kernel's JSON RPC, carried by the cloud channel's RPC service (the rpc plug-in): target as resource. */
	static class ChannelRpcService implements RpcService {
		@Override
		public String invoke(RpcRequest request) {
			try {
				com.alibaba.cchannel.rpc.plugin.RpcService channel = getService(com.alibaba.cchannel.rpc.plugin.RpcService.class);
				ServiceRequest serviceRequest = new ServiceRequest().setResource(request.target)
						.setJsonParamter(new JSONObject(request.params != null ? request.params : new HashMap<String, Object>()).toString());
				ServiceResponse response = channel.call(serviceRequest);
				return new String(response.getServiceRawResult(), "UTF-8");
			} catch (Exception e) {
				Log.e("AlibabaSDK", "rpc " + request.target, e);
				return null;
			}
		}
	}

	/** Signs with MD5 and resolves open item ids through the RPC "analyzeItemId". */
	static class KernelSecurityService implements SecurityService {
		@Override
		public String signTopOld(String content) {
			try {
				StringBuilder hex = new StringBuilder();
				for (byte b : MessageDigest.getInstance("MD5").digest((getAppKey() + content).getBytes("UTF-8"))) {
					hex.append(String.format("%02X", b));
				}
				return hex.toString();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public Long analyzeItemId(String openItemId) {
			if (openItemId == null || openItemId.length() == 0) {
				return null;
			}
			if (openItemId.matches("\\d+")) {
				return Long.valueOf(openItemId);
			}
			RpcRequest request = new RpcRequest();
			request.target = "analyzeItemId";
			request.params = new HashMap<String, Object>(Collections.singletonMap("openItemId", openItemId));
			try {
				JSONObject answer = new JSONObject(getService(RpcService.class).invoke(request));
				return answer.optInt("code") == 100 ? answer.getLong("data") : null;
			} catch (Exception e) {
				return null;
			}
		}
	}

	/** Login service of the stand-in: no one signs in to the trade account, so there is no session. */
	static class LocalLoginService implements LoginService {
		private SessionListener sessionListener;

		@Override
		public void setSessionListener(SessionListener listener) {
			sessionListener = listener;
		}

		@Override
		public Session getSession() {
			return null;
		}
	}
}
