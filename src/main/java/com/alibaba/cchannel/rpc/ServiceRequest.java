/*
 * Describes one remote call (target, headers, parameters and session data) and serializes it into
 * the byte payload that the transports send. Callers build it fluently and pick exactly one
 * parameter style: a parameter map, a JSON string, or raw custom bytes, which the setters keep
 * exclusive. The client fills in the sid before dispatch. toBytes picks the addressing mode from
 * resourceMeta and the resource string, writes flag, target, payload type, headers and body,
 * optionally encrypts with the seed key, and keeps the result in the public payload field.
 */
package com.alibaba.cchannel.rpc;

import com.alibaba.cchannel.registry.metainfo.Domain;
import com.alibaba.cchannel.registry.metainfo.Resource;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;
import com.alibaba.cpush.codec.support.DynamicByteBuffer;
import com.alibaba.cpush.codec.support.HeaderUtils;
import com.alibaba.cpush.codec.support.ProtocolUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceRequest {
    public static final String UTF_8 = "UTF-8";

    /**
     * These defaults apply unless the caller overrides them: the default domain constant's name
     * and version "1.0.0".
     */
    private String domain = Domain.taobao.name();
    private String resource;
    private String version = "1.0.0";
    private Map<String,Object> headers = new HashMap<String, Object>();
    private Map<String, Object> parameters;
    private String jsonParamter;

    private String region;
    private String sid;
    private String seedKey;
    private int timeout = 15000;
    /**
     * Passed to SessionService.getSid when the sid is fetched.
     */
    private Map<String, String> sessionFilter;
    /**
     * Set by toBytes to the serialized, possibly encrypted bytes, and read by
     * DefaultRPCServiceClient for the request-size trace.
     */
    public byte[] payload;

    /**
     * When set, the request is addressed by numeric resource id instead of by name.
     */
    private Resource resourceMeta;
    private byte[] customParameter;

    private static boolean isHttpUrl(String resource){
        return resource.startsWith("http://") || resource.startsWith("https://");
    }

    /**
     * 添加boolean类型的头部
     *
     * @param headerKey
     * @param headerValue
     */
    public ServiceRequest addBooleanHeader(String headerKey, boolean headerValue) {
        // headers is a HashMap, so repeating a key replaces the earlier value whatever its type;
        // the same holds for the int and String variants.
        headers.put(headerKey, headerValue);
        return this;
    }

    /**
     * 添加int类型的头部
     *
     * @param headerKey
     * @param headerValue
     */
    public ServiceRequest addIntHeader(String headerKey, int headerValue) {
        headers.put(headerKey, headerValue);
        return this;
    }

    /**
     * 添加远程调用参数
     *
     * @param paramKey
     * @param paramValue
     */
    public ServiceRequest addParameters(String paramKey, Object paramValue) {
        // The three parameter styles are exclusive: once a JSON string or custom bytes are set,
        // adding map entries throws.
        if(customParameter !=null || jsonParamter!= null){
            throw new IllegalArgumentException(
                    "method can't perform after 'setCustomParameter() or setJsonParamter'.");
        }
        if (parameters == null) {
            parameters = new HashMap<String, Object>();
        }
        parameters.put(paramKey, paramValue);
        return this;
    }

    /**
     * 添加String类型的头部
     *
     * @param headerKey
     * @param headerValue
     */
    public ServiceRequest addStringHeader(String headerKey, String headerValue) {
        headers.put(headerKey, headerValue);
        return this;
    }

    public String getDomain() {
        return domain;
    }

    public String getJsonParamter() {
        return jsonParamter;
    }

    public String getRegion() {
        return region;
    }

    public String getResource() {
        return resource;
    }


    public Resource getResourceMeta() {
        return resourceMeta;
    }

    public String getSeedKey() {
        return seedKey;
    }

    public Map<String, String> getSessionFilter() {
        return sessionFilter;
    }

    public String getSid() {
        return sid;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getVersion() {
        return version;
    }


    public ServiceRequest setCustomParameter(byte[] customParameter) {
        // null is rejected so that customParameter != null reliably marks the custom style in
        // toBytes.
        if (customParameter == null) {
            throw new IllegalArgumentException(
                    "parameter is null!");
        }
        if (parameters != null || jsonParamter != null) {
            throw new IllegalArgumentException(
                    "method can't perform after 'setCustomParameters() or setJsonParamter'.");
        }
        this.customParameter = customParameter;
        return this;
    }

    /**
     * 设置领域信息
     */
    public ServiceRequest setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    /**
     * 以json的形式传入所有远程调用参数
     *
     * @param jsonParamter the jsonParamter to set
     */
    public ServiceRequest setJsonParamter(String jsonParamter) {
        // Passing null here is allowed and leaves no style chosen.
        if (parameters != null || customParameter != null) {
            throw new IllegalArgumentException(
                    "method can't perform after setCustomParameters() or addParameters()");
        }
        this.jsonParamter = jsonParamter;
        return this;
    }

    /**
     * @param region the region to set
     */
    public ServiceRequest setRegion(String region) {
        this.region = region;
        return this;
    }

    public ServiceRequest setResource(String resource) {
        this.resource = resource;
        return this;
    }

    public void setResourceMeta(Resource resourceMeta) {
        this.resourceMeta = resourceMeta;
    }

    /**
     * @param sid the sid to set
     */
    public ServiceRequest setSID(String sid) {
        this.sid = sid;
        return this;
    }

    public void setSeedKey(String seedKey) {
        this.seedKey = seedKey;
    }

    public ServiceRequest setSessionFilter(Map<String, String> sessionFilter) {
        this.sessionFilter = sessionFilter;
        return this;
    }

    /**
     * @param timeout the timeout to set
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * @param version the version to set
     */
    public ServiceRequest setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * 生成请求内容的字节码
     *
     * @return
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public byte[] toBytes(boolean encrypt) throws UnsupportedEncodingException, JSONException {
        //将请求信息转化为字节码
        DynamicByteBuffer byteBuffer = DynamicByteBuffer.allocate(1024);
        // This initial value is always overwritten before it is written to the buffer.
        byte bizType = RPCServiceClient.JSON;
        int invokeType;
        // Addressing mode: with metadata it is WITH_META; otherwise a full http(s) URL is
        // PURE_HTTP and anything else is CUSTOM.
        if(resourceMeta == null){
            invokeType = isHttpUrl(resource) ? RPCServiceClient.PURE_HTTP : RPCServiceClient.CUSTOM;
        } else {
            invokeType = RPCServiceClient.WITH_META;
        }

        byte flags;
        if(invokeType == RPCServiceClient.WITH_META){
            flags = RPCServiceClient.WITH_META;
            byteBuffer.put(flags);
            // Only the variable-length encoded resource id identifies the target; domain, resource
            // and version are not sent.
            byteBuffer.put(ProtocolUtils.encodeVariableNumber(resourceMeta.getResourceId().intValue()));
        } else {
            flags= isHttpUrl(resource) ? RPCServiceClient.PURE_HTTP : RPCServiceClient.CUSTOM;
            byteBuffer.put(flags);
            //字符串形式，http形式，直接取resource
            String content = isHttpUrl(resource) ? resource : String.format("%s;%s;%s",domain,resource,version);
            // Example: domain "shop", resource "item.get" and version "2.0" give
            // "shop;item.get;2.0"; a URL resource is sent unchanged.
            byte[] resourceBytes = ProtocolUtils.encodeString(content);
            byteBuffer.put(resourceBytes);
        }

        // 有自定义参数时为CUSTOM，否则为JSON
        bizType = resourceMeta == null ?  ( customParameter != null ? RPCServiceClient.CUSTOM : RPCServiceClient.JSON) :
                (customParameter == null ? RPCServiceClient.JSON : RPCServiceClient.CUSTOM) ;

        // The payload type is CUSTOM when raw bytes were supplied and JSON otherwise, in both
        // addressing modes.
        byteBuffer.put(bizType);

        // Headers come after the type byte, so a reader sees flag, target, type, headers and body
        // in that order.
        byte[] headerBytes = HeaderUtils.encodeHeaders(headers);
        byteBuffer.put(headerBytes);

        // Raw custom bytes take precedence and are appended as-is whatever the addressing mode.
        if(customParameter != null){
            //自定义参数

            byteBuffer.put(customParameter);
        } else if(resourceMeta == null){
            //homo手动参数
            
        	if (invokeType == RPCServiceClient.PURE_HTTP) {
	        	// 传输纯http形式的数据,使用k=v&k2=v2的方式给服务器传参数
	        	StringBuilder paramBuf = new StringBuilder();
	        	// Form-style body: each non-null entry becomes a URL-encoded key=value followed by
	        	// &, e.g. {q: "a b"} gives "q=a+b&". Entry order follows the HashMap and is not
	        	// fixed.
	        	if (parameters != null && !parameters.isEmpty()) {
                    for (Map.Entry<String, Object> param : parameters
                            .entrySet()) {
                        String key = param.getKey();
                        Object value = param.getValue();
                        if (value != null) {
                                paramBuf.append(
                                        URLEncoder.encode(key, UTF_8)).append("=")
                                        .append(URLEncoder.encode(value.toString(), UTF_8)).append("&");
                        }

                    }
                } else if (jsonParamter != null) {
                    // A JSON string is parsed and flattened into the same form, with nested values
                    // written as their JSON text. A malformed string throws JSONException out of
                    // toBytes.
                    JSONObject json = new JSONObject(jsonParamter);
                    Iterator<String> item = json.keys();
                    while (item.hasNext()) {
                        String key = item.next();
                        Object value = json.get(key);
                        if (value != null) {
                                paramBuf.append(
                                        URLEncoder.encode(key, UTF_8)).append("=")
                                        .append(URLEncoder.encode(value.toString(), UTF_8)).append("&");
                        }
                    }
                }
	
	        	// With no parameters at all, the body is empty.
	        	byte[] paramBytes = paramBuf.toString().getBytes(
                        UTF_8);
	        	byteBuffer.put(paramBytes);
        	} else {
        		// 其他形式的数据
        		if (parameters != null && !parameters.isEmpty()) {
        			// Named non-HTTP targets carry the map serialized as a JSON object, or else
        			// the JSON string verbatim; with neither, no body bytes are written.
        			String paramStr = new JSONObject(this.parameters).toString();
        			byte[] paramBytes = paramStr.getBytes(UTF_8);
        			byteBuffer.put(paramBytes);
                } else if (jsonParamter != null) {
                	byte[] paramBytes = this.jsonParamter.getBytes(UTF_8);
                	byteBuffer.put(paramBytes);
                }
        	}
        	
        } else {
            //meta rpc 自动参数
            if(jsonParamter != null){
                // Metadata targets check the JSON string first; because the setters keep the
                // styles exclusive, at most one branch applies.
                byte[] paramBytes = this.jsonParamter.getBytes(UTF_8);
                byteBuffer.put(paramBytes);
            } else if (this.parameters != null){
                String paramStr = new JSONObject(this.parameters).toString();
                byte[] paramBytes = paramStr.getBytes(UTF_8);
                byteBuffer.put(paramBytes);
            }
        }
        
        // When encrypt is true the plain bytes are replaced, so payload always holds exactly what
        // this call returns.
        payload = byteBuffer.array();
        if(encrypt){
            // Uses whatever seed key is set at this moment, so setSeedKey must run before
            // serializing.
            payload = SecurityBoxHolder.getSecurityBox().encryptPayload(payload, getSeedKey());
        }
        return payload;
    }

    /**
     * Used in log lines such as the forced-refresh warning; the sid, seed key, payload and custom
     * bytes are left out.
     */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("[domain:").append(domain)
        .append(",resource:").append(resource)
        .append(",version:").append(version)
        .append(",headers:").append(headers)
        .append(",parameters:").append(parameters)
        .append(",jsonParamter:").append(jsonParamter)
        .append(",timeout:").append(timeout)
        .append(",resourceMeta:").append(resourceMeta)
        .append("]");
        return sb.toString();
    }
}
