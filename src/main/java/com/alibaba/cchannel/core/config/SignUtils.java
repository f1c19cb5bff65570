/*
 * Builds signed request parameters. It copies the caller's map, adds any non-blank IMEI, MAC,
 * phone number and location from MobileInfo, and then has the security box produce a temporary
 * seed key and a signature under the same key name.
 */
package com.alibaba.cchannel.core.config;

import android.content.Context;

import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;

import java.util.HashMap;
import java.util.Map;

public class SignUtils {

	public static final String seed_key_name = "TMP_SEED_KEY";

	public static Map<String, String> generateRequestParameters(Context context,
			Map<String, String> params) {
		MobileInfo mobileInfo = MobileInfo.create(context);
		Map<String, String> parameters = new HashMap<String, String>();
		// The caller's map is copied, so the original is not modified.
		parameters.putAll(params);

		if (mobileInfo.deviceInfo.imei != null
				&& !mobileInfo.deviceInfo.imei.trim().equals("")) {
			parameters.put("imei", mobileInfo.deviceInfo.imei);
		}
		if (mobileInfo.mac != null && !mobileInfo.mac.trim().equals("")) {
			parameters.put("mac", mobileInfo.mac);
		}
		if (mobileInfo.mobile != null && !mobileInfo.mobile.trim().equals("")) {
			parameters.put("mob", mobileInfo.mobile);
		}
		if (mobileInfo.location != null
				&& !mobileInfo.location.trim().equals("")) {
			parameters.put("location", mobileInfo.location);
		}
		// The seed key is generated before the sign call, and both use TMP_SEED_KEY. The signature
		// is computed before seedKey and sign are added, so it covers only the caller's parameters
		// plus the device fields.
		String seedKey = SecurityBoxHolder.getSecurityBox().generateTempSeedKey(seed_key_name);
		String sign = SecurityBoxHolder.getSecurityBox().generateSign(parameters,seed_key_name);
		parameters.put("seedKey", seedKey);
		parameters.put("sign", sign);
		return parameters;
	}

}
