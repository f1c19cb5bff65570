/*
 * Declares the operations the channel's security layer relies on: seed-key generation, RSA
 * encryption and decryption, and payload encryption with a stored or supplied temporary key. It
 * also covers signing of strings or parameter maps, and storage and lookup of the app ID, SID,
 * device ID and typed custom state.
 */
package com.alibaba.cchannel.security.encryption;

import java.util.Map;

public interface SecurityBox {

	String generateTempSeedKey(String appKey);

	byte[] encryptWithRSA(byte[] originData);

	byte[] decryptWithRSA(byte[] encryptData);

	String generateSign(String data, String tempKey);

	String getAppKey();

	String getSID();

	void storeAppID(int appID);

	void storeSID(String SID);

	String getDeviceID(boolean refresh);

	void storeCustomState(String key, Object state);

	<T> T readCustomState(String key, Class<T> clazz);

	byte[] getEncryptedSeedKey(boolean includeD);

	byte[] decryptPayload(byte[] encryptedBytes);

	byte[] encryptPayload(byte[] encryptedBytes);

	void setPublicKey(String publicKey);

    String generateSign(Map<String, String> params, String tempKey);

    byte[] encryptPayload(byte[] encryptedBytes, String tempKey);

    byte[] decryptPayload(byte[] encryptedBytes, String tempKey);

    int getAppID();
    
    int getPlatformId();
}
