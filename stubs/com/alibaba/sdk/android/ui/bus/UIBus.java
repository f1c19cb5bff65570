/* Stand-in for the Alibaba SDK kernel's UI bus: a request (alisdkui:// API call, or a URL a web view
 * opens) goes to the matching handler actions of its scenario, preferred ones first, until one takes
 * it; filters rewrite URLs of their scenarios (built-in "updateParameter", or a FilterAction class). */
package com.alibaba.sdk.android.ui.bus;

import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.el.ELResolver;
import com.alibaba.sdk.android.ui.bus.filter.FilterAction;
import com.alibaba.sdk.android.ui.bus.filter.FilterContext;
import com.alibaba.sdk.android.ui.bus.filter.FilterInfo;
import com.alibaba.sdk.android.ui.bus.handler.HandlerAction;
import com.alibaba.sdk.android.ui.bus.handler.HandlerContext;
import com.alibaba.sdk.android.ui.bus.handler.HandlerInfo;
import com.alibaba.sdk.android.util.TraceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIBus {
	private static final UIBus DEFAULT = new UIBus();
	private UIBusInfoRegistry registry = new UIBusInfoRegistry();
	private boolean initialized;

	public static UIBus getDefault() {
		return DEFAULT;
	}

	public UIBusInfoRegistry getRegistry() {
		return registry;
	}

	public void reset() {
		registry = new UIBusInfoRegistry();
	}

	public void initialize() {
		initialized = true;
	}

	public void refresh() {
	}

	public boolean isInitialized() {
		return initialized;
	}

	public boolean execute(UIBusRequest request) {
		List<HandlerInfo> candidates = new ArrayList<HandlerInfo>();
		List<HandlerInfo> all = registry.getHandlerInfos();
		if (request.preferredHandlers != null) {
			for (String name : request.preferredHandlers) {
				for (HandlerInfo h : all) {
					if (h.name.equals(name) && !candidates.contains(h)) {
						candidates.add(h);
					}
				}
			}
		}
		for (HandlerInfo h : all) {
			if (!candidates.contains(h)) {
				candidates.add(h);
			}
		}
		HandlerContext context = new HandlerContext(request);
		for (HandlerInfo h : candidates) {
			if (!h.supports(request.scenario, request.url)) {
				continue;
			}
			try {
				HandlerAction action = (HandlerAction) Class.forName(h.handlerAction).getConstructor(HandlerInfo.class).newInstance(h);
				if (action.execute(context)) {
					return true;
				}
			} catch (ReflectiveOperationException e) {
				Log.e("UIBus", "handler " + h.name, e);
			}
		}
		return false;
	}

	/** Runs the filters of the scenario over the URL; gives the rewritten URL. */
	public String filter(int scenario, String url, Map<String, String> contextParams, Map<String, Object> extraParams) {
		FilterContext context = new FilterContext(url, contextParams, extraParams);
		for (FilterInfo f : registry.getFilterInfos()) {
			if (!f.supports(scenario, context.getUri())) {
				continue;
			}
			for (FilterInfo.ActionInfo a : f.actions) {
				if ("updateParameter".equals(a.action)) {
					updateParameter(context, a.parameters);
				} else {
					try {
						((FilterAction) Class.forName(a.action).getConstructor(FilterInfo.ActionInfo.class).newInstance(a)).execute(context);
					} catch (ReflectiveOperationException e) {
						Log.e("UIBus", "filter " + a.name, e);
					}
				}
			}
		}
		return context.getUri();
	}

	private static void updateParameter(FilterContext context, Map<String, String> p) {
		Map<String, String> env = new HashMap<String, String>();
		env.put("ttid", TraceHelper.webTTID);
		env.put("appKey", AlibabaSDK.getAppKey());
		env.putAll(context.getContextParameters());
		String value = ELResolver.resolve(p.get("value"), env);
		if (value == null || value.length() == 0) {
			return;
		}
		String key = p.get("key");
		String mode = p.get("mode");
		boolean present = context.getQueryParameter(key) != null;
		if ("append".equals(mode)) {
			context.setUri(Uri.parse(context.getUri()).buildUpon().appendQueryParameter(key, value).build().toString());
		} else if (!present || !"addIfAbsent".equals(mode)) {
			context.updateQueryParameter(key, value);
		}
	}

	static boolean contains(int[] scenarios, int scenario) {
		if (scenarios == null) {
			return true;
		}
		for (int s : scenarios) {
			if (s == scenario) {
				return true;
			}
		}
		return false;
	}

	public static boolean matches(List<MatchInfo> matchInfos, int[] scenarios, int scenario, String url) {
		if (!contains(scenarios, scenario)) {
			return false;
		}
		for (MatchInfo m : matchInfos) {
			if (m.matches(url)) {
				return true;
			}
		}
		return false;
	}

	static List<String> list(String[] values) {
		return values == null ? new ArrayList<String>() : Arrays.asList(values);
	}
}
