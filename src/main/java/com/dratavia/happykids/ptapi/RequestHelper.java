/*
 * Static helpers for the app-wide Volley queue: enqueue tags a request and adds it, and cancel
 * drops every queued request that has that tag.
 */
package com.dratavia.happykids.ptapi;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;

public class RequestHelper {
    public static void enqueue(Request request, Object tag) {
        // Uses a 30-second timeout; with a retry count of -1, Volley makes no retry after the
        // first failure.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, -1, 1.0F));
        request.setTag(tag);
        HappyKidsApp.requestQueue.add(request);
    }

    public static void cancel(Object tag) {
        HappyKidsApp.requestQueue.cancelAll(tag);
    }
}
