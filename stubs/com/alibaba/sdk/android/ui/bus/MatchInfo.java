/* Stand-in for the Alibaba SDK kernel's UI bus URL match: type "all" (any URL of the schemes), "start"
 * (URL without scheme starts with a value) or "pattern" (a value's regex is found in it). */
package com.alibaba.sdk.android.ui.bus;

import java.util.regex.Pattern;

public class MatchInfo {
	public static final String[] HTTP_HTTPS_SCHEMES = new String[] { "http", "https" };

	public final String name;
	public final String type;
	public final String[] schemes;
	public final String[] values;

	public MatchInfo(String name, String type, String[] schemes, String[] values) {
		this.name = name;
		this.type = type;
		this.schemes = schemes;
		this.values = values;
	}

	public boolean matches(String url) {
		if (url == null) {
			return false;
		}
		String rest = url;
		if (schemes != null) {
			int colon = url.indexOf("://");
			int mark = url.indexOf(':');
			String scheme = mark > 0 ? url.substring(0, mark) : "";
			boolean known = false;
			for (String s : schemes) {
				known |= s.equalsIgnoreCase(scheme);
			}
			if (!known) {
				return false;
			}
			rest = colon > 0 ? url.substring(colon + 3) : url.substring(mark + 1);
		}
		if ("all".equals(type)) {
			return true;
		}
		if (values == null) {
			return false;
		}
		for (String value : values) {
			if ("start".equals(type) ? rest.startsWith(value) : Pattern.compile(value).matcher(rest).find()) {
				return true;
			}
		}
		return false;
	}
}
