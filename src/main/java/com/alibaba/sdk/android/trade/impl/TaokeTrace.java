/*
 * Sends taoke RPC requests through TradeConfig.rpcService of two kinds: login-token queries for an
 * item or seller (target "thirdpartlogintk") and trace reports for an item or seller (target
 * "sdktaoketrace"). Each entry point seeds a map with the item or seller id. A shared step then
 * adds the app key, pid, union id and, when the login session has a user id, that user id. It
 * nests the map under one key and turns the JSON reply into a Result<String>. Trace reports run
 * either on the calling thread or in the background through TaokeTraceTask. TradeConfig's appKey,
 * appTag, rpcService and loginService are read on every call, so TradeLifecycleAdapter must have
 * filled them first.
 */
package com.alibaba.sdk.android.trade.impl;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.message.Message;
import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.rpc.model.RpcRequest;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.JSONUtils;

import java.util.HashMap;
import java.util.Map;

public final class TaokeTrace {

    /**
     * Shared instance. The trace methods are instance methods because each TaokeTraceTask keeps a
     * reference to its owner.
     */
    public static final TaokeTrace INSTANCE = new TaokeTrace();
    
    private TaokeTrace() {
    }
    
    /**
     * 获取获取淘宝客商品登录token.
     */
    public static Result<String> queryItemTrace(Long itemId, String url, String pid, String unionId) {
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("itemId", itemId);
        return requestTaokeLoginToken(requestParams, url, pid, unionId);
    }
    
    /**
     * 获取淘宝客店铺登录token.
     */
    public static Result<String> querySellerTrace(String sellerId, String url, String pid, String unionId) {
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("sellerId", sellerId);
        return requestTaokeLoginToken(requestParams, url, pid, unionId);
    }
    
    /**
     * 上报淘宝客信息.
     */
    public static Result<String> sendTrace(Map<String, Object> requestParams, TaokeParams taokeParams) {
        // Stays null when taokeParams is null, so the caller gets null and no RPC is made.
        Result<String> taokeTraceResult = null;
        if (taokeParams != null) {
            RpcRequest rpcRequest = new RpcRequest();
            rpcRequest.target = "sdktaoketrace";
            Map<String, Object> params = new HashMap<String, Object>();
            
            // 验证PID格式
            requestParams.put("pid", taokeParams.pid);
            
            // A null pid, or one not starting with "mm_", is only logged with message 802. The
            // report is still sent with that pid.
            if (taokeParams.pid == null || !taokeParams.pid.startsWith("mm_")) {
                AliSDKLogger.log("taoke", Message.create(
                        802, taokeParams.pid));
            }
            
            requestParams.put("appKey", TradeConfig.appKey);
            // The value sent under the "utdid" key is TradeConfig.appTag, which syncStart fills
            // from the user tracker id.
            requestParams.put("utdid", TradeConfig.appTag);
            requestParams.put("subPid", taokeParams.subPid);
            requestParams.put("unionId", taokeParams.unionId);
            if (TradeConfig.loginService != null) {
                final Session session = TradeConfig.loginService.getSession();
                if (session != null && session.getUserId() != null) {
                    requestParams.put("userId", session.getUserId());
                }
            }
            // The caller's map is filled in place and nested one level down, so the request params
            // become {taokeTrace: {itemId or sellerId, pid, appKey, utdid, subPid, unionId, userId
            // if logged in}}.
            params.put("taokeTrace", requestParams);

            rpcRequest.params = params;
            
            // This is a blocking call on the current thread. In the async path it runs inside
            // TaokeTraceTask.
            final String result = TradeConfig.rpcService.invoke(rpcRequest);
            
            if (AliSDKLogger.isDebugEnabled()) {
                AliSDKLogger.d("taoke", "tktrace result json: " + result);
            }
            
            // The code field of the converted Result is what TaokeTraceTask checks to decide
            // success.
            taokeTraceResult = JSONUtils.toStringResult(result);
        }
        
        return taokeTraceResult;
    }
    
    /**
     * Unlike sendTrace, this path needs no TaokeParams. The pid and unionId come in as arguments,
     * the page url is sent as well, and everything is nested under "taokeInfo".
     */
    private static Result<String> requestTaokeLoginToken(Map<String, Object> requestParams, String url, String pid, String unionId) {
        RpcRequest rpcRequest = new RpcRequest();
        rpcRequest.target = "thirdpartlogintk";
        
        requestParams.put("appKey", TradeConfig.appKey);
        requestParams.put("pid", pid);
        requestParams.put("unionId", unionId);
        requestParams.put("url", url);

        if (TradeConfig.loginService != null) {
            final Session session = TradeConfig.loginService.getSession();
            if (session != null && session.getUserId() != null) {
                requestParams.put("userId", session.getUserId());
            }
        }
        
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("taokeInfo", requestParams);
        
        rpcRequest.params = params;
        
        final String json = TradeConfig.rpcService.invoke(rpcRequest);
        
        return JSONUtils.toStringResult(json);
    }
    
    /**
     * Passes the map and TaokeParams to a new TaokeTraceTask, which calls sendTrace off the
     * calling thread. The caller gets no reply back.
     */
    private void executeTraceAsync(Map<String, Object> requestParams, String url, TaokeParams taokeParams, String backUrl) {
        new TaokeTraceTask(this, requestParams, url, taokeParams, backUrl).execute(new Void[0]);
    }
    
    public final Result<String> traceItem(Long itemId, String url, TaokeParams taokeParams, String carryBackParams) {
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("itemId", itemId);
        
        // Switches to async only when SDK property "asyncTaokeTrace" in group "ut" is exactly
        // "true". Any other value, or no value, keeps the report synchronous. In async mode the
        // caller gets Result.result("") at once instead of the server reply.
        if ("true".equals(AlibabaSDK.getProperty("ut", "asyncTaokeTrace"))){
            executeTraceAsync(requestParams, url, taokeParams, carryBackParams);
            return Result.result("");
        }
        return sendTrace(requestParams, taokeParams);
    }
    
    public final Result<String> traceSeller(String sellerId, String url, TaokeParams taokeParams, String carryBackParams) {
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("sellerId", sellerId);

        // Same switch as traceItem, with the seller id in the map instead of the item id.
        if ("true".equals(AlibabaSDK.getProperty("ut", "asyncTaokeTrace"))){
            executeTraceAsync(requestParams, url, taokeParams, carryBackParams);
            return Result.result("");
        }

        return sendTrace(requestParams, taokeParams);
    }
    
    /**
     * Always asynchronous, whatever the asyncTaokeTrace property says.
     */
    public final void traceItemAsync(Long itemId, String url, TaokeParams taokeParams, String carryBackParams) {
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("itemId", itemId);
        
        executeTraceAsync(requestParams, url, taokeParams, carryBackParams);
    }

}
