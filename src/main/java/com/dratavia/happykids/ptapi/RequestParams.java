package com.dratavia.happykids.ptapi;

import android.content.Context;

import java.util.HashMap;

/**
 * Request parameters that start with the common uid, token and version (see ParamsBuilder).
 */
public class RequestParams {

	private final ParamsBuilder builder;

	private RequestParams(Context context) {
		builder = ParamsBuilder.start(context);
	}

	public static RequestParams create(Context context) {
		return new RequestParams(context);
	}

	/** A null value is dropped. */
	public RequestParams add(String key, String value) {
		builder.put(key, value);
		return this;
	}

	/** Empties the parameters, the common ones included, when clear is true. */
	public RequestParams clearIf(boolean clear) {
		builder.mock(clear);
		return this;
	}

	public HashMap<String, String> getParams() {
		return builder.build();
	}
}
