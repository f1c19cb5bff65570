/* Stand-in for the Alibaba SDK kernel's ${name} expression resolver. */
package com.alibaba.sdk.android.el;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ELResolver {
	private static final Pattern VAR = Pattern.compile("\\$\\{([^}]+)\\}");

	public static String resolve(String expression, Map<String, String> env) {
		if (expression == null) {
			return null;
		}
		Matcher m = VAR.matcher(expression);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			String value = env.get(m.group(1));
			m.appendReplacement(out, Matcher.quoteReplacement(value == null ? "" : value));
		}
		m.appendTail(out);
		return out.toString();
	}
}
