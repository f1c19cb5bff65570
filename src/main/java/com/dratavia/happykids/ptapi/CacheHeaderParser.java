/*
 * Builds a Volley cache entry that lets a response be cached whatever caching headers the server
 * sent. Only Date and ETag are read from the headers; serverDate stays 0 and etag null when they
 * are missing, and the body and full header map are stored as they are.
 */
package com.dratavia.happykids.ptapi;

import android.text.format.DateUtils;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public class CacheHeaderParser {

    public static Cache.Entry buildCacheEntry(NetworkResponse networkResponse) {
        final long now = System.currentTimeMillis();

        final Map<String, String> headers = networkResponse.headers;

        long serverDate = 0;
        String serverEtag = null;


        String headerValue;

        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        headerValue = headers.get("ETag");
        if (headerValue != null) {
            serverEtag = headerValue;
        }

        // Soft TTL is now and hard TTL a week later, e.g. now 1,000,000 ms gives ttl 605,800,000
        // ms; Volley then serves the entry while also refetching, until the week has passed.
        final long cacheExpired = 7 * DateUtils.DAY_IN_MILLIS;
        long softExpire = now;
        long ttl = now + cacheExpired;

        Cache.Entry entry = new Cache.Entry();
        entry.data = networkResponse.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.serverDate = serverDate;
        entry.ttl = ttl;
        entry.responseHeaders = headers;

        return entry;
    }

}
