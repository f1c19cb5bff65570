/* Stand-in for the Alibaba SDK kernel's UI bus filter context (the URL being rewritten and the
 * parameters of the page). */
package com.alibaba.sdk.android.ui.bus.filter;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class FilterContext {
	private String uri;
	private final Map<String, String> contextParameters;
	private final Map<String, Object> extraParameters;

	public FilterContext(String uri, Map<String, String> contextParameters, Map<String, Object> extraParameters) {
		this.uri = uri;
		this.contextParameters = contextParameters != null ? contextParameters : new HashMap<String, String>();
		this.extraParameters = extraParameters != null ? extraParameters : new HashMap<String, Object>();
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getQueryParameter(String key) {
		try {
			return Uri.parse(uri).getQueryParameter(key);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void updateQueryParameter(String key, String value) {
		Uri u = Uri.parse(uri);
		Uri.Builder b = u.buildUpon().clearQuery();
		boolean done = false;
		for (String name : u.getQueryParameterNames()) {
			if (name.equals(key)) {
				if (!done) {
					b.appendQueryParameter(key, value);
					done = true;
				}
			} else {
				for (String v : u.getQueryParameters(name)) {
					b.appendQueryParameter(name, v);
				}
			}
		}
		if (!done) {
			b.appendQueryParameter(key, value);
		}
		uri = b.build().toString();
	}

	public String getContextParameter(String key) {
		return contextParameters.get(key);
	}

	public Map<String, String> getContextParameters() {
		return contextParameters;
	}

	public Object getExtraParameter(String key) {
		return extraParameters.get(key);
	}
}
