/*
 * Loads the channel configuration (app id, server list, public key, device id). It keeps one copy
 * in memory and one in a JSON cache file, and fetches from a remote URL when needed. loadConfig
 * tries the memory copy first, then the local file, then the remote endpoint, and writes any valid
 * remote result back to the file. parseJson turns both the file text and the HTTP body into a
 * Config. Config packs its server list into an ip:port string for storage and unpacks it again.
 */
package com.alibaba.cchannel.core.config;

import android.content.Context;
import android.util.Log;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.config.ServerInfo;
import com.alibaba.cchannel.core.support.HttpConnectionManager;
import com.alibaba.cchannel.security.encryption.SecurityBox;
import com.alibaba.cchannel.utils.DynamicLibLoaderUtils;
import com.ta.utdid2.device.UTDevice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

	private final static String TAG = "CCP:ConfigManager";
	private Context context;
	private String configUrl;
	public static final String UTF_8 = "utf-8";
	private byte version;
	private int platformId;
	private String appKey;
	private Config cacheConfig;
	private SecurityBox securityBox;

	public ConfigManager(Context context, String configUrl, byte userProtoVer,
			int platformId, String appKey, SecurityBox securityBox) {
		this.context = context;
		this.configUrl = configUrl;
		this.version = userProtoVer;
		this.platformId = platformId;
		this.appKey = appKey;
		this.securityBox = securityBox;
	}

	/**
	 * The file name combines ENV, the protocol version and the platform id; for example, version
	 * 18 and platform 2 give ENV_18_2_new.cfg in the cache directory.
	 */
	private File getConfigFile() {
		File cachePath = DynamicLibLoaderUtils.getCachePath(context);
		return new File(cachePath.getAbsolutePath() + File.separator
				+ CloudChannelConstants.ENV+"_"+version + "_" + this.platformId
				+ "_" + "new"
				+ ".cfg");
	}

	private Config loadConfigFromLocal0() {
		InputStream inputStream = null;
		Config config = null;
		try {
			File configFile = getConfigFile();
			if (Log.isLoggable(TAG, Log.INFO))
				Log.i(TAG, "loadConfig from local file:" + configFile
						+ ",exists:" + configFile.exists());
			if (!configFile.exists()) {
				return null;
			}

			byte[] buffer = new byte[(int) configFile.length()];
			inputStream = new FileInputStream(configFile);

			int size = inputStream.read(buffer);
			String response = new String(buffer, 0, size, ConfigManager.UTF_8);
			config = parseJson(response);
			// A parsed file is used only if appId is positive, the public key is non-blank,
			// servers is non-empty and deviceId is non-null; otherwise null is returned and the
			// file stays in place.
			if (config.appId > 0 && config.publicKey != null
					&& !config.publicKey.trim().equals("") && config.servers != null
					&& !config.servers.isEmpty() && config.deviceId != null
					&& !config.equals("")) {
				return config;
			}
		} catch (Exception e) {
			Log.e(TAG, "fail to loadConfigFromLocal", e);
			// Any read or parse failure deletes the cache file, so the next load goes to the
			// remote endpoint.
			File configFile = getConfigFile();
			if (configFile != null && configFile.exists()) {
				// the cached file may be malformed, remove it
				Log.w(TAG, "success :" + configFile.delete()
						+ " delete configFile:" + configFile);
			}
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}

	private Config loadConfigFromRemote0(ConfigType type) {
		Config config = null;
		HttpURLConnection conn = null;
		try {
			Map<String, String> extParams = new HashMap<String, String>();
			extParams.put("appKey", this.appKey);
			extParams.put("deviceType", "2");
			extParams.put("type", type.name());
			extParams.put("deviceId", this.securityBox.getDeviceID(false));
			extParams.put("platformId", String.valueOf(platformId));
			extParams.put("version", String.valueOf(version));
			extParams.put("utdid", UTDevice.getUtdid(context));
			extParams = SysInfo.getSysInfo(context, extParams);
			// Only a full (all) request asks the server to generate a device id.
			if (ConfigType.all.equals(type)) {
				extParams.put("gendeviceId", "true");
			}

			Map<String, String> parameters = SignUtils
					.generateRequestParameters(context, extParams);
			if (Log.isLoggable(TAG, Log.INFO))
				Log.i(TAG, "loadConfigFromRemote by type:" + type.name()
						+ ",config_url:" + this.configUrl + ",parameters:"
						+ parameters);
			
			conn = HttpConnectionManager.openConnection(configUrl,
					parameters, "POST");
			
			if(conn==null){
				Log.e(TAG, "failed to  loadConfigFromRemote!");
				return null;
			}
			if (Log.isLoggable(TAG, Log.INFO))
				Log.i(TAG, "fetch remote config status code:"
						+ conn.getResponseCode());
			// Any status other than 200 leaves config null, and the method returns null.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream input = conn.getInputStream();
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
				// The body is read until EOF. Thread.interrupted() also stops the loop but clears
				// the interrupt flag, so a partial body can then be parsed.
				while (!Thread.interrupted()) {
					int size = input.read(buffer);
					if (size == -1) {
						break;
					}
					output.write(buffer, 0, size);
				}
				String response = new String(output.toByteArray(), ConfigManager.UTF_8);
				config = parseJson(response);
			}
		} catch (Exception e) {
			if (e instanceof ConnectException) {
				Log.e(TAG,
						"loadConfigFromRemote failed! (network not available ...)",
						e);
			} else {
				Log.e(TAG, "loadConfigFromRemote failed! error:" + e, e);
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return config;
	}

	private Config parseJson(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		Config config = new Config();
		// optInt and optString return 0 and "" for missing keys. A missing field therefore fails
		// the later validity checks instead of throwing.
		config.appId = json.optInt("appId");
		// As a side effect, any positive appId is stored in the security box.
		if (securityBox != null && config.appId > 0) {
			securityBox.storeAppID(config.appId);
		}
		String servers = json.optString("servers");
		config.setServerInfo(servers);
		config.publicKey = json.optString("pubkey");
		config.deviceId = json.optString("deviceId");
		return config;
	}

	private void saveConfig(Config config) {
		// Only complete configs are persisted; an incomplete one is logged and the file is left
		// unchanged.
		if (config == null || config.deviceId == null
				|| config.deviceId.trim().equals("") || config.publicKey == null
				|| config.publicKey.equals("") || config.servers == null
				|| config.servers.isEmpty()) {
			Log.e(TAG, "the config:" + config + " is illegal!");
			return;
		}

		JSONObject json = new JSONObject();
		FileOutputStream outputStream = null;
		try {
			json.put("appId", config.appId);
			json.put("servers", config.getServerInfo());
			json.put("pubkey", config.publicKey);
			json.put("deviceId", config.deviceId);
			File cacheConfig = getConfigFile();
			// Opening with append false overwrites the previous cache file.
			outputStream = new FileOutputStream(cacheConfig, false);
			outputStream.write(json.toString().getBytes(ConfigManager.UTF_8));
			outputStream.flush();
		} catch (Exception e) {
			Log.e(TAG, "fail to save config to local!", e);
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					Log.e(TAG, "fail to close!");
				}
			}
		}
	}

	public synchronized Config loadConfig(ConfigType configType) {
		if (Log.isLoggable(TAG, Log.INFO))
			Log.i(TAG,
					"loadConfig by type:" + configType + ",cacheConfig.deviceId:"+ (cacheConfig == null?null:cacheConfig.deviceId));
		// Once a config is cached, every later call returns it regardless of configType.
		Config config = this.cacheConfig;
		if (config == null) {
			config = loadConfigFromLocal0();
			if (config == null) {
				// Without a valid local file, the type is forced to all, so a complete config is
				// fetched. With a valid file and a null type, no remote call is made.
				configType = ConfigType.all;
			}
			if (configType != null) {
				Config remoteConfig = loadConfigFromRemote0(configType);
				if (remoteConfig != null) {
					if (ConfigType.all.equals(configType)) {
						config = remoteConfig;
					} else {
						// For a partial type, each non-empty remote field overwrites the local
						// one, and the merged config is saved.
						if (remoteConfig.publicKey != null
								&& !remoteConfig.publicKey.trim().equals("")) {
							config.publicKey = remoteConfig.publicKey;
						}
						if (remoteConfig.appId != 0) {
							config.appId = remoteConfig.appId;
						}
						if (remoteConfig.servers != null
								&& !remoteConfig.servers.isEmpty()) {
							config.servers = remoteConfig.servers;
						}
						if (remoteConfig.deviceId != null
								&& !remoteConfig.deviceId.equals("")) {
							config.deviceId = remoteConfig.deviceId;
						}
					}
					saveConfig(config);
				}
			}
			// A null result is cached as null, so the next call repeats the local and remote
			// lookups.
			this.cacheConfig = config;
		}
		return config;
	}

	public static class Config {

		public int appId;
		public List<ServerInfo> servers = new ArrayList<ServerInfo>();
		public String publicKey;
		public String deviceId;

		public String getServerInfo() {
			StringBuilder sb = new StringBuilder();
			if (servers != null) {
				for (int i = 0; i < servers.size(); i++) {
					ServerInfo server = servers.get(i);
					sb.append(server.ip).append(":").append(server.port);
					if (i < servers.size() - 1) {
						sb.append(";");
					}
				}
			}
			return sb.toString();
		}

		public void setServerInfo(String serversInfo) {

			if (serversInfo == null) {
				return;
			}
			String[] serverArray = serversInfo.split(";");
			if (serverArray == null || serverArray.length <= 0) {
				return;
			}
			for (String serverInfo : serverArray) {
				if (serverInfo == null || serverInfo.trim().equals("")) {
					continue;
				}
				serverInfo = serverInfo.trim();
				String[] serverInfoArray = serverInfo.split(":");
				if (serverInfoArray.length > 1) {
					String ip = serverInfoArray[0];
					String ports = serverInfoArray[1];
					if (ports.contains("|")) {
						ports = ports.trim();
						String[] portArray = ports.split("\\|");
						for (String port : portArray) {
							ServerInfo newServerInfo = new ServerInfo(ip,
									Integer.valueOf(port));
							// Duplicates are skipped only inside "|" groups; single-port entries
							// are added without this check.
							if (servers.contains(newServerInfo)) {
								continue;
							}
							servers.add(newServerInfo);
						}
					} else {
						servers.add(new ServerInfo(serverInfoArray[0], Integer
								.valueOf(serverInfoArray[1])));
					}
				}
			}
		}

		@Override
		public String toString() {
			return "{appId:" + this.appId + ",servers:" + this.servers
					+ ",publicKey:" + this.publicKey + ",deviceId:" + this.deviceId
					+ "}";
		}

	}

	public enum ConfigType {
		all,
		server,
		pubkey,
	}

}
