/*
 * Collects system details into one JSON object. getSysInfo fills it in a fixed order (device,
 * locale, network, SDK), and each helper adds keys to and returns the same object. The JSON text
 * is then stored under deviceInfo in the caller's parameter map.
 */
package com.alibaba.cchannel.core.config;

import android.content.Context;
import android.os.Build;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SysInfo {

	/*
	 * append device info
	 */
	public static JSONObject getDeviceInfo(Context context,JSONObject json) {
		String model = Build.MODEL;//型号
		String osversion = Build.VERSION.RELEASE;//操作系统的版本号
		String resolution = DeviceConfig.getResolution(context);//分辨率
		String cpu = DeviceConfig.getCPU();//cpu类型
		try {
			json.put("model", model);
			json.put("os", "Android");
			json.put("osVersion", osversion);
			json.put("resolution", resolution);
			json.put("cpu", cpu);
		} catch (JSONException e) {
			// A JSONException here keeps the keys already put, skips the rest of this group and
			// still returns json.
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * append local info
	 */
	public static JSONObject getLocalInfo(Context context,JSONObject json) {
		int timeZone = DeviceConfig.getTimeZone(context);//所处时区
		// Index 0 is read as the country and index 1 as the language, so the array must have at
		// least two elements.
		String[] countryLanguage = DeviceConfig.getLocalInfo(context);
		String country = countryLanguage[0];//用户手机所在地区
		String language = countryLanguage[1];//用户手机设置的系统语言
		try {
			json.put("timezone", timeZone);
			json.put("country", country);
			json.put("language", language);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public static JSONObject getNetworkInfo(Context context,JSONObject json) {

		// Index 0 is the network type and index 1 the subtype.
		String[] networkinfo = DeviceConfig.getNetworkAccessMode(context);
		String networkType = networkinfo[0];
		String subNetworkType = networkinfo[1];
		try {
			
			json.put("networkType", networkType);
			json.put("subNetworkType", subNetworkType);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * set sdk info
	 */
	public static JSONObject getSDKInfo(JSONObject json) {

		try {
			json.put("sdkType", "Android");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * add system info to params
	 */
	public static Map<String,String> getSysInfo(Context context,Map<String,String> parameters) {
		JSONObject json = new JSONObject();
		
		getDeviceInfo(context, json);
		getLocalInfo(context, json);
		getNetworkInfo(context, json);
		getSDKInfo(json);
		// The caller's map is changed in place and also returned, so a previous deviceInfo entry
		// is replaced.
		parameters.put("deviceInfo", json.toString());
		return parameters;
	}
	
}
