package com.dratavia.happykids.ptapi;

import android.util.SparseArray;

import com.android.volley.Request;

public interface RequestPoster {

    /**
     * Process results.
     *
     * @param requestCode Request code.
     * @param errorCode   Status code.
     * @param response    Response object.
     * @param cached      Whether the response comes from the cache.
     */
    void onRequestResult(int requestCode, int errorCode, Object response, boolean cached);

    Class getType(int requestCode);

    String getCacheKey(int requestCode);

    /**
     * Interface fields are implicitly public static final, so this one map is shared by every
     * implementer.
     */
    SparseArray<Request> mRequestsMap = new SparseArray<>();
}
