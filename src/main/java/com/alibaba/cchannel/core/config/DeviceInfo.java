/*
 * Holds the device IMEI and SDK level collected by MobileInfo.create.
 */
package com.alibaba.cchannel.core.config;

final class DeviceInfo {
	public String imei;
	public String sdkVersion;
}
