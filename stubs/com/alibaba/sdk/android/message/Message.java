/* Stand-in for the Alibaba SDK kernel's message table (texts behind the result codes). */
package com.alibaba.sdk.android.message;

public class Message {
	public int code;
	public String message;

	public static Message create(int code, Object... args) {
		Message m = new Message();
		m.code = code;
		StringBuilder text = new StringBuilder("alisdk_message_" + code);
		for (Object arg : args) {
			text.append(' ').append(arg);
		}
		m.message = text.toString();
		return m;
	}
}
