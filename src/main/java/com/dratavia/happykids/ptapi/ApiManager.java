package com.dratavia.happykids.ptapi;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;

/**
 * Adds requests to the app's Volley queue under a tag, and cancels them by tag. A tag that is not
 * a String stands for its owner's class, so an owner object cancels what was tagged with its
 * class name.
 */
public class ApiManager {

	static Object tagOf(Object tag) {
		if (tag == null || tag instanceof String) {
			return tag;
		}
		String name = tag.getClass().getCanonicalName();
		return name != null ? name : tag.getClass().getName();
	}

	public static void addRequest(Request request, Object tag) {
		request.setRetryPolicy(new DefaultRetryPolicy(30000, -1, 1f));
		Object t = tagOf(tag);
		if (t != null) {
			request.setTag(t);
		}
		HappyKidsApp.requestQueue.add(request);
	}

	public static void cancel(Object tag) {
		Object t = tagOf(tag);
		if (t != null && HappyKidsApp.requestQueue != null) {
			HappyKidsApp.requestQueue.cancelAll(t);
		}
	}
}
