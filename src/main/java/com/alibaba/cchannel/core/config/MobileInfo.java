/*
 * Gathers device identifiers for request signing. create fills the SDK level and IMEI from
 * TelephonyManager, the Wi-Fi MAC from SystemUtils and the line-1 phone number. location, appKey
 * and appId are never set by create, so they stay null.
 */
package com.alibaba.cchannel.core.config;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alibaba.cchannel.utils.SystemUtils;

public class MobileInfo {
	public DeviceInfo deviceInfo;
	public String mac;
	public String mobile;
	public String location;
	public String appKey;
	public String appId;

	public static MobileInfo create(Context context) {
		MobileInfo mobileInfo = new MobileInfo();
		DeviceInfo deviceInfo = new DeviceInfo();
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceInfo.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
		deviceInfo.imei = telephonyManager.getDeviceId();
		mobileInfo.deviceInfo = deviceInfo;
		mobileInfo.mac = SystemUtils.getWifiMacAddress(context);
		mobileInfo.mobile = telephonyManager.getLine1Number();
		return mobileInfo;
	}
}
