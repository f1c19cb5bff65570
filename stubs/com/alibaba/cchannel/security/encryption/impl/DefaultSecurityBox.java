/* Stand-in for the cloud channel's default security box (the device-security kernel is not here): keeps
 * the app key, device id and sid in memory and sends payloads as they are (no encryption). */
package com.alibaba.cchannel.security.encryption.impl;

import com.alibaba.cchannel.Platform;
import com.alibaba.cchannel.security.encryption.SecurityBox;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultSecurityBox implements SecurityBox {
	private final Map<String, Object> states = new ConcurrentHashMap<String, Object>();
	private final String deviceId = UUID.randomUUID().toString().replace("-", "");
	private volatile String sid;
	private volatile int appId;
	private volatile String publicKey;

	@Override
	public String generateTempSeedKey(String appKey) {
		return UUID.randomUUID().toString().replace("-", "");
	}

	@Override
	public byte[] encryptWithRSA(byte[] originData) {
		return originData;
	}

	@Override
	public byte[] decryptWithRSA(byte[] encryptData) {
		return encryptData;
	}

	@Override
	public String generateSign(String data, String tempKey) {
		return Integer.toHexString((data + tempKey).hashCode());
	}

	@Override
	public String getAppKey() {
		return System.getProperty("alisdk.kernel.appKey", "23000000");
	}

	@Override
	public String getSID() {
		return sid;
	}

	@Override
	public void storeAppID(int appID) {
		this.appId = appID;
	}

	@Override
	public void storeSID(String SID) {
		this.sid = SID;
	}

	@Override
	public String getDeviceID(boolean refresh) {
		return deviceId;
	}

	@Override
	public void storeCustomState(String key, Object state) {
		states.put(key, state);
	}

	@Override
	public <T> T readCustomState(String key, Class<T> clazz) {
		return clazz.cast(states.get(key));
	}

	@Override
	public byte[] getEncryptedSeedKey(boolean includeD) {
		return new byte[0];
	}

	@Override
	public byte[] decryptPayload(byte[] encryptedBytes) {
		return encryptedBytes;
	}

	@Override
	public byte[] encryptPayload(byte[] encryptedBytes) {
		return encryptedBytes;
	}

	@Override
	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	@Override
	public String generateSign(Map<String, String> params, String tempKey) {
		return generateSign(String.valueOf(new java.util.TreeMap<String, String>(params)), tempKey);
	}

	@Override
	public byte[] encryptPayload(byte[] encryptedBytes, String tempKey) {
		return encryptedBytes;
	}

	@Override
	public byte[] decryptPayload(byte[] encryptedBytes, String tempKey) {
		return encryptedBytes;
	}

	@Override
	public int getAppID() {
		return appId;
	}

	@Override
	public int getPlatformId() {
		return Platform.ALIYUN.code();
	}
}
