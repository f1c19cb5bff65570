/*
 * Gets a session id (sid) for the cloud channel. The first successful call builds a ConfigManager
 * and loads its config, which gives the security box its public key and supplies the device id.
 * Later calls return the cached sid, or the one stored in the security box, unless a refresh is
 * forced. When no sid is available, a new one is fetched with an encrypted POST. Because init is
 * synchronized, concurrent callers run one at a time, and the fields set here persist across
 * calls.
 */
package com.alibaba.cchannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.cchannel.core.config.ConfigManager;
import com.alibaba.cchannel.core.support.HttpConnectionManager;
import com.alibaba.cchannel.security.encryption.Base64Utils;
import com.alibaba.cchannel.security.encryption.SecurityBox;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class DefaultCloudChannelInitializeProvider implements
		CloudChannelInitializeProvider {

	private ConfigManager configManager;
	private String sid;
	private volatile long lastFetchTime;
	private final Context context;
	private String deviceId;

	public DefaultCloudChannelInitializeProvider(Context context) {
		super();
		this.context = context;
	}

	@Override
	public synchronized String init(boolean forceRefresh,
			Map<String, String> params) {
		if (Log.isLoggable("CCP:InitializeProvider", Log.INFO)) {
			Log.i("CCP:InitializeProvider",
					"get new sid by DefaultCloudChannelInitializeProvider init");
		}

		SecurityBox securityBox = SecurityBoxHolder.getSecurityBox();

		// The manager is kept only after loadConfig returns a config, so a failed load leaves
		// configManager null and the next call tries again.
		if (configManager == null) {
			ConfigManager manager = new ConfigManager(context,
					CloudChannelConstants.get_CONFIG_FETCH_URL(), (byte) 18,
					Platform.ALIYUN.code(), securityBox.getAppKey(),
					securityBox);

			ConfigManager.Config config = manager.loadConfig(null);
			if (config == null)
				return null;
			securityBox.setPublicKey(config.publicKey);
			configManager = manager;
			deviceId = config.deviceId;
		}
		// A cached sid is reused unless forceRefresh is set and at least 60 seconds have passed
		// since the last successful fetch. For example, a forced call 30 s after a fetch still
		// returns the cached sid. lastFetchTime starts at 0, so the first forced call always
		// fetches. An empty cache with no stored sid also falls through to the fetch.
		if (!forceRefresh
				|| (forceRefresh && (System.currentTimeMillis() - lastFetchTime) < 60 * 1000)) {
			if (!TextUtils.isEmpty(sid)) {
				return sid;
			} else {
				String sid = securityBox.getSID();
				if (!TextUtils.isEmpty(sid)) {
					this.sid = sid;
					return this.sid;
				}
			}
		}
		HttpURLConnection conn = null;
		try {
			Map<String, String> data = new HashMap<String, String>();
			data.put("type", "sid");
			data.put("appKey", securityBox.getAppKey() + "");
			data.put("deviceId", deviceId);
			data.put("platformId", Platform.ALIYUN.code() + "");
			JSONObject jsonObj = new JSONObject(data);
			String rawData = jsonObj.toString();
			Map<String, String> parameters = new HashMap<String, String>();
			// The body carries the encrypted seed key and the JSON payload encrypted by the
			// security box, both Base64 encoded.
			parameters.put("seedKey",
					Base64Utils.encode(securityBox.getEncryptedSeedKey(false)));
			parameters.put("data", Base64Utils.encode(securityBox.encryptPayload(rawData.getBytes("UTF-8"))));

			if (Log.isLoggable("CCP:InitializeProvider", Log.INFO)) {
				Log.i("CCP:InitializeProvider",
						"fetch sid by parameters:" + parameters + ", data:"
								+ data + ", url:"
								+ CloudChannelConstants.get_SID_FETCH_URL());
			}

			conn = HttpConnectionManager.openConnection(
					CloudChannelConstants.get_SID_FETCH_URL(), parameters,
					"POST");
			String content = HttpConnectionManager.readContent(conn);
			if (content != null) {
				JSONObject jsonObject = new JSONObject(content);
				// The response's sid field is Base64 text that is decrypted, then decoded as
				// ISO-8859-1 so each byte maps to exactly one char.
				String newSid = new String(securityBox.decryptPayload(Base64Utils.decode(jsonObject
						.getString("sid"))), "ISO-8859-1");
				if (Log.isLoggable("CCP:InitializeProvider", Log.INFO)) {
					Log.i("CCP:InitializeProvider",
							"fetch sid result, length:" + newSid.length());
				}
				// A blank sid is neither stored nor cached, and lastFetchTime advances only on a
				// successful fetch.
				if (!newSid.trim().equals("")) {
					lastFetchTime = System.currentTimeMillis();
					securityBox.storeSID(newSid);
					this.sid = newSid;
					return this.sid;
				}
				Log.e("CCP:InitializeProvider",
						"fail to fetch sid:" + newSid);
			} else {
				Log.e("CCP:InitializeProvider",
						"fetch sid, but http response is null ,response's code:"
								+ conn.getResponseCode());
			}

		} catch (Exception e) {
			Log.e("CCP",
					"fail to get sid by deviceId" + this.deviceId + ",appKey:"
							+ securityBox.getAppKey(), e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		// Reached on a blank sid, an empty response or any exception; callers get null.
		return null;
	}
}
