/*
 * Declares native entry points into a shared library, which is loaded once when the class is first
 * initialised. The pack methods return serialized connect or action messages as bytes, and the
 * unpack methods turn received bytes back into strings.
 */
package com.dratavia.mtlib.jni;

public class MsgpackJNI {

	static {
		System.loadLibrary("putaomt");
	}

	public static native String UnPackMessage(byte[] in, int length);

	public static native byte[] PackLoggerConnectMsg(int uid, int appid,
			String sign, String deviceid, String extra);

	public static native byte[] PackLoggerActionMsg(int uid, int appid,
			String sign, String deviceid, String token, String value, String ext);

	public static native String UnpackMessageData(byte[] in, int length);

}
