/*
 * Gives the channel client symmetric encryption and decryption under named stored secrets, RSA
 * encryption with a certificate's public key, request signing, device-token lookup, and typed
 * storage of app id, session id and custom values. The constructor gets the security-guard
 * manager's store, key-encryption, signature and UMID components once, and later calls go through
 * them; most methods rethrow their SecException as IllegalStateException. setPublicKey must run on
 * an instance before encryptWithRSA or getEncryptedSeedKey, because both read the in-memory public
 * key. Seed keys made here are saved as named secrets, so the symmetric methods refer to them only
 * by name.
 */
package com.alibaba.cchannel.core.security;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.Platform;
import com.alibaba.cchannel.security.encryption.RsaCipher;
import com.alibaba.cchannel.security.encryption.SecurityBox;
import com.alibaba.cchannel.utils.TypeNames;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.SecurityGuardParamContext;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;
import com.alibaba.wireless.security.open.statickeyencrypt.IStaticKeyEncryptComponent;
import com.alibaba.wireless.security.open.umid.IUMIDComponent;
import com.taobao.dp.DeviceSecuritySDK;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Encapsulates the operations of security context.
 */
public class ClientSideSecurityBoxForSecurityguard implements SecurityBox {

    /**
     * Generate seed key bytes.
     *
     * @return seed key.
     */
    public static byte[] generateSeedKey() {
        Random r = new SecureRandom();
        byte[] bytes = new byte[16];
        r.nextBytes(bytes);
        // Clears the top bit of each of the 16 random bytes, so every byte lies in 0..127; for
        // example, a drawn 0xC5 becomes 0xC5 & 0x7F = 0x45.
        for(int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte)(~0x80 & bytes[i]);
        }

        return bytes;
    }


    private static final String TAG = "CCP:SecurityBox";

    /**
     * Prepended to each caller key by storeCustomState and readCustomState, so key "x" is stored
     * as "custom_x" and cannot clash with the SID or APP_ID entries.
     */
    public static final String CUSTOM_KEY_PREFIX = "custom_";

    /**
     * Name of the stored secret used by the single-argument encrypt and decrypt calls, and the
     * fallback when a caller gives no seed key name.
     */
    private static final String SEED_KEY = "seed_key";
    private static final String PUB_KEY = "public_key";
    private static final String SID = "sid";
    private static final String APP_ID = "app_id";

    /**
     * Set only by setPublicKey and null until then on each new instance.
     */
    private PublicKey publicKey;
    /**
     * In-memory copy of the seed last made by getEncryptedSeedKey; it starts null, so the first
     * call on each instance always generates and saves a new seed.
     */
    private byte[] seedKey;

    private final IDynamicDataStoreComponent dynamicDataStoreComponent;
    private final IStaticDataStoreComponent staticDataStoreComponent;
    private final IStaticKeyEncryptComponent staticKeyEncryptComponent;
    private final ISecureSignatureComponent secureSignatureCompent;
    private final IUMIDComponent umidComponent;

    private final String authCode;
    private Context context;

    private Platform platform;

    /**
     * Gets the manager for the context and caches its five components; a SecException from the
     * manager becomes a RuntimeException, so construction fails instead of leaving the components
     * unset.
     */
    public ClientSideSecurityBoxForSecurityguard(final Context context, Platform platform, final String authCode) {
        this.platform = platform;
        this.authCode = authCode;
        this.context = context;
        final SecurityGuardManager manager;

        try {
            manager = SecurityGuardManager.getInstance(context);
        } catch(final SecException e) {
            throw new RuntimeException("SecurityGuardManager init failed!", e);
        }
        dynamicDataStoreComponent = manager.getDynamicDataStoreComp();
        staticDataStoreComponent = manager.getStaticDataStoreComp();
        staticKeyEncryptComponent = manager.getStaticKeyEncryptComp();
        secureSignatureCompent = manager.getSecureSignatureComp();
        umidComponent = manager.getUMIDComp();

    }

    /**
     * Joins entries in ascending key order with no separators, so {b=2, a=1} gives "a1b2"; sorting
     * makes the signing input independent of the map's iteration order. A null value appears as
     * the text "null".
     */
    private String buildParameterString(Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> keys = new ArrayList<String>(map.keySet());
        Collections.sort(keys);
        for(String key : keys) {
            stringBuilder.append(key).append(map.get(key));
        }

        return stringBuilder.toString();
    }

    /**
     * Decrypts the payload.
     *
     * @param payload payload.
     * @return plain content if success.
     */
    @Override
    public byte[] decryptPayload(byte[] payload) {
        try {
            Log.i(TAG,"bytes:" + (payload == null ?  null : payload.length));
            // Decrypts with the secret stored under SEED_KEY, using the same mode code 16 that
            // encryptPayload passes, so data encrypted there with that secret can be read back
            // here.
            final byte[] decryptedBytes = staticKeyEncryptComponent.decrypt(16, SEED_KEY, payload);
            return decryptedBytes;
        } catch(final SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode()
                    + ",SEED_KEY:" + SEED_KEY+",bytes:" + (payload == null ?  null : Arrays.toString(payload)), e);
        }
    }

    @Override
    public byte[] decryptPayload(byte[] payload, String seedKey) {
        try {
            Log.i(TAG,"bytes:" + (payload == null ?  null : payload.length));
            // A null or empty seedKey falls back to SEED_KEY; any other value names the stored
            // secret to use, such as one saved by generateTempSeedKey.
            final byte[] decryptedBytes = staticKeyEncryptComponent.decrypt(16, (TextUtils.isEmpty(seedKey) ? SEED_KEY : seedKey), payload);
            return decryptedBytes;
        } catch(final SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode()
                    + ",SEED_KEY:" + seedKey+",bytes:" + (payload == null ?  null : Arrays.toString(payload)), e);
        }
    }

    /**
     * Decrypts the payload with RSA. Call the method at server side.
     *
     * @param payload payload.
     * @return plain content if success.
     */
    @Override
    public byte[] decryptWithRSA(final byte[] payload) {
        // Always throws, as this class holds only a public key.
        throw new UnsupportedOperationException("method unsupported at client side.");
    }

    /**
     * Encrypt the payload.
     *
     * @param payload payload.
     * @return encrypted bytes if success.
     */
    @Override
    public byte[] encryptPayload(final byte[] payload) {
        try {
            return staticKeyEncryptComponent.encrypt(16, SEED_KEY, payload);
        } catch(final SecException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public byte[] encryptPayload(final byte[] payload, String seedKey) {
        try {
            // Same fallback rule as the two-argument decryptPayload, so passing the same name to
            // both keeps encryption and decryption on one secret.
            return staticKeyEncryptComponent.encrypt(16,

                    TextUtils.isEmpty(seedKey) ? SEED_KEY : seedKey, payload);
        } catch(final SecException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Encrypts the payload with RSA using the public key.
     *
     * @param payload payload.
     * @return encrypted bytes if success.
     */
    @Override
    public byte[] encryptWithRSA(final byte[] payload) {
        try {
            // Reads the publicKey field, so setPublicKey must already have run on this instance;
            // any failure is rethrown as IllegalStateException.
            return RsaCipher.encryptRsa(payload, publicKey);
        } catch(final Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Generate sign
     * @param data plain content
     * @return sign
     */
    @Override
    public String generateSign(final String data,String seedKey) {
        // The data goes under INPUT; on TAOBAO a SEEDKEY name is added, falling back to SEED_KEY
        // only when seedKey is null, so an empty string is passed through, unlike in the encrypt
        // methods.
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("INPUT", data);
        if(Platform.TAOBAO.equals(platform)) {
            paramMap.put("SEEDKEY", seedKey == null ? SEED_KEY : seedKey);
        }

        final SecurityGuardParamContext paramContext = new SecurityGuardParamContext();
        paramContext.appKey = getAppKey();
        paramContext.paramMap = paramMap;
        // Request type 0 goes with TAOBAO and 3 with every other platform, matching whether
        // SEEDKEY was added.
        paramContext.requestType = Platform.TAOBAO.equals(platform) ? 0 : 3;

        try {
            // Uses authCode when it is non-null and non-empty, and otherwise
            // CloudChannelConstants.ENV.getPictureSuffix(); getAppKey and getDeviceID make the
            // same choice.
            return secureSignatureCompent.signRequest(paramContext, authCode != null && !authCode.equals("")?authCode:CloudChannelConstants.ENV.getPictureSuffix());
        } catch(final SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
        }
    }

    /**
     * Generate sign
     * @param map plain content
     * @return sign
     */
    @Override
    public String generateSign(final Map<String, String> map,String seedKey) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        // Same as the string overload except that the map is flattened first, so {b=2, a=1} is
        // signed with INPUT "a1b2".
        paramMap.put("INPUT", buildParameterString(map));
        if(Platform.TAOBAO.equals(platform)) {
            paramMap.put("SEEDKEY", seedKey == null ? SEED_KEY : seedKey);
        }

        final SecurityGuardParamContext paramContext = new SecurityGuardParamContext();
        paramContext.appKey = getAppKey();
        paramContext.paramMap = paramMap;
        paramContext.requestType = Platform.TAOBAO.equals(platform) ? 0 : 3;

        try {
            return secureSignatureCompent.signRequest(paramContext, authCode != null && !authCode.equals("")?authCode:CloudChannelConstants.ENV.getPictureSuffix());
        } catch(final SecException e) {
            throw new IllegalStateException("security error code:" + e.getErrorCode(), e);
        }
    }

    /**
     * Generates a temporary seed key and stores it under the given name.
     *
     * @param info name the seed key is stored under.
     * @return the encoded seed key.
     */
    @Override
    public String generateTempSeedKey(final String info) {
        // A fresh 16-byte seed is saved under the caller's name and returned as hex, and that name
        // can then be given to the two-argument encryptPayload or decryptPayload.
        byte[] seed = generateSeedKey();
        try{
            staticKeyEncryptComponent.saveSecret(info,seed);
        } catch (final SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
        }
        return RsaCipher.toHex(seed);
    }

    @Override
    public int getAppID() {
        try {
            return dynamicDataStoreComponent.getInt(APP_ID);
        } catch(final SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
        }
    }

    @Override
    public String getAppKey() {
        try {
            // Reads the app key at index 0 of the static store, using the same authCode fallback
            // as generateSign.
            return staticDataStoreComponent.getAppKeyByIndex(0, authCode != null && !authCode.equals("")?authCode:CloudChannelConstants.ENV.getPictureSuffix());
        } catch(final SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
        }
    }

    /**
     * Get device id after init.Note: the method will be blocked.
     *
     * @return the security token, or null if no valid one is available.
     */
    @Override
    public String getDeviceID(boolean registered) {
        String token = null;
        try {
            // The locally held token is tried first; a SecException is only logged, so the network
            // path below can still supply a token.
            token = umidComponent.getSecurityToken();
        } catch (SecException e) {
            Log.e(TAG,"fail to getSecurityToken",e);
        }

        // Only a non-null 32-character token is accepted; anything else starts a fresh
        // asynchronous initialisation.
        if(!isValidDeviceId(token)){
            if(Log.isLoggable(TAG, Log.INFO)) {
                Log.i(TAG, "securityToken:"+token+" from securityBox is illegal and fetch new one by network!");
            }

            try {
                // Capacity-one queue that SecurityTokenListener fills from its callback, letting
                // this thread wait for the single result.
                final BlockingQueue<String> resultQueue = new ArrayBlockingQueue<String>(1);
                final DeviceSecuritySDK deviceSecuritySDK = DeviceSecuritySDK.getInstance(context);

                deviceSecuritySDK.initAsync(getAppKey(), authCode != null && !authCode.equals("")?authCode:CloudChannelConstants.ENV.getPictureSuffix(), CloudChannelConstants.ENV.getSecurityBoxEnv(), null, new SecurityTokenListener(this, resultQueue));

                // Waits up to 15 seconds; poll gives null on timeout and the listener posts "" on
                // failure, so both fail isValidDeviceId and the method returns null.
                String newToken = resultQueue.poll(15, TimeUnit.SECONDS);
                if(isValidDeviceId(newToken)){
                    token = newToken;
                }else{
                    token = null;
                }
            } catch (Exception e) {
                // If anything in this block throws, token keeps the value read from the UMID
                // component above.
                Log.e(TAG,"fail to init securityToken!",e);
            }
        }

        return token;
    }

    private boolean isValidDeviceId(String deviceId){
        // Only the shape is checked: non-null and exactly 32 characters, with no check of the
        // content.
        return deviceId != null && deviceId.length() == 32;
    }

    /**
     * Get encrypted seed key.
     *
     * @param reset if it was set true, the real seed key would first be reset by generating a new random seed key
     * bytes and store it. Then return encrypted seed key.
     * @return return encrypted seed key bytes.
     */
    @Override
    public byte[] getEncryptedSeedKey(boolean reset) {
        try {
            // Only ALIYUN honours reset, keeping the seed in memory and overwriting the stored
            // secret. Other platforms generate a seed when none is stored or held in memory yet.
            if(platform == Platform.ALIYUN) {
                if(reset || seedKey == null){
                    seedKey = generateSeedKey();
                    staticKeyEncryptComponent.saveSecret(SEED_KEY, seedKey);
                }
            }else if(seedKey == null || !staticKeyEncryptComponent.isSecretExist(SEED_KEY)) {
                seedKey = generateSeedKey();
                staticKeyEncryptComponent.saveSecret(SEED_KEY, seedKey);
            }

            // Encrypts the raw seed bytes with the public key, so setPublicKey must have run
            // first; the plain seed itself is kept in the store under SEED_KEY.
            return RsaCipher.encryptRsa(seedKey, publicKey);
        } catch(Exception e) {
            throw new IllegalStateException(e);

        }
    }

    @Override
    public int getPlatformId() {
        return platform.code();
    }

    @Override
    public String getSID() {
        try {
            // Reads the value written by storeSID.
            return dynamicDataStoreComponent.getString(SID);
        } catch(final SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
        }
    }

    /**
     * Gets custom state.
     *
     * @param key   Key designate the data.
     * @param clazz The class type you expect to get.
     * @param <T>   The expect class type which must belong to the following type :
     *              <ul> <li>String</li> <li>Boolean</li> <li>Integer</li> <li>Long</li> <li>Float</li> </ul>
     * @return data, or null if the <code>clazz</code> is not supported.
     * @throws IllegalStateException if the secure store fails.
     */
    @Override
    public <T> T readCustomState(String key, Class<T> clazz) {
        try {
            T ret = null;
            // Classes that are not simple value types, or match none of the five names, return
            // null instead of throwing; a match reads with the getter for that type and casts the
            // result to clazz.
            if(TypeNames.isSimpleValueType(clazz)){
                String typeName = clazz.getName();
                if(TypeNames.isStringTypeName(typeName)) {
                    ret = clazz.cast(dynamicDataStoreComponent.getString(CUSTOM_KEY_PREFIX + key));
                } else if(TypeNames.isBooleanTypeName(typeName)) {
                    ret = clazz.cast(dynamicDataStoreComponent.getBoolean(CUSTOM_KEY_PREFIX + key));
                } else if(TypeNames.isIntTypeName(typeName)){
                    ret = clazz.cast(dynamicDataStoreComponent.getInt(CUSTOM_KEY_PREFIX + key));
                } else if(TypeNames.isLongTypeName(typeName)) {
                    ret = clazz.cast(dynamicDataStoreComponent.getLong(CUSTOM_KEY_PREFIX + key));
                } else if(TypeNames.isFloatTypeName(typeName)) {
                    ret = clazz.cast(dynamicDataStoreComponent.getFloat(CUSTOM_KEY_PREFIX + key));
                }
            }
            return ret;
        }catch(SecException e){
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
        }
    }

    @Override
    public void setPublicKey(final String pubKey) {
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            // The string's bytes, in the default charset, are parsed as an X.509 certificate, and
            // only its public key is kept.
            InputStream in = new ByteArrayInputStream(pubKey.getBytes());
            Certificate cert = certFactory.generateCertificate(in);
            publicKey = ((X509Certificate)cert).getPublicKey();
            final byte[] pubKeyBytes = publicKey.getEncoded();
            // The encoded key is also saved as the PUB_KEY secret, but the RSA methods read the
            // in-memory field set just above.
            staticKeyEncryptComponent.saveSecret(PUB_KEY, pubKeyBytes);
        } catch(final Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Store app id.
     */
    @Override
    public void storeAppID(int appId){
        try {
            // Written under APP_ID and read back by getAppID.
            dynamicDataStoreComponent.putInt(APP_ID, appId);
        } catch(final SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(),e);
        }
    }

    /**
     * Store custom.
     *
     * @param key  Key designate the data.
     * @param data the data you want store
     */
    @Override
    public void storeCustomState(String key, Object data) {
        // A null value does nothing, leaving any earlier value for the key in place.
        if(data != null){
            Class<?> clazz = data.getClass();
            String typeName = clazz.getName();
            if(TypeNames.isSimpleValueType(clazz)) {
                try {
                    // The runtime class name picks the typed setter, so an Integer 5 goes through
                    // putInt under "custom_" plus key; a simple type matching none of the five
                    // names reaches the inner throw.
                    if(TypeNames.isStringTypeName(typeName)) {
                        dynamicDataStoreComponent.putString(CUSTOM_KEY_PREFIX + key, (String)data);
                    } else if(TypeNames.isBooleanTypeName(typeName)) {
                        dynamicDataStoreComponent.putBoolean(CUSTOM_KEY_PREFIX + key, (Boolean)data);
                    } else if(TypeNames.isIntTypeName(typeName)) {
                        dynamicDataStoreComponent.putInt(CUSTOM_KEY_PREFIX + key, (Integer)data);
                    } else if(TypeNames.isLongTypeName(typeName)) {
                        dynamicDataStoreComponent.putLong(CUSTOM_KEY_PREFIX + key, (Long)data);
                    } else if(TypeNames.isFloatTypeName(typeName)) {
                        dynamicDataStoreComponent.putFloat(CUSTOM_KEY_PREFIX + key, (Float)data);
                    } else {
                        throw new IllegalArgumentException("'" + typeName + "' is not support.");
                    }
                } catch(final SecException e) {
                    throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
                }
            } else {
                throw new IllegalArgumentException("'" + typeName + "' is not support.");
            }
        }
    }

    @Override
    public void storeSID(String sid) {
        try {
            // Written under SID and read back by getSID.
            dynamicDataStoreComponent.putString(SID, sid);
        } catch(final SecException e) {
            throw new IllegalStateException(e.getMessage() + ",ErrorCode:" + e.getErrorCode(), e);
        }
    }
}
