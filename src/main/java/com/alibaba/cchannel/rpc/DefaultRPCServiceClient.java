/*
 * Sends requests through the push service's TCP client when that service reports it is ready, and
 * otherwise through a lazily created HTTP client. Each call is recorded in a trace logger. Both
 * the blocking and the callback forms first attach a sid, then log the request identity, then
 * dispatch. When the answer is INVALID_SID, they force a sid refresh and send once more.
 */
package com.alibaba.cchannel.rpc;

import android.util.Log;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.plugin.CloudPushService;
import com.alibaba.cchannel.rpc.impl.HttpRPCSerivceClient;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trace.ActionTraceLogger;
import com.alibaba.sdk.android.trace.TraceLoggerManager;

public class DefaultRPCServiceClient extends AbstractRPCServiceClient{

    private static final String TAG = "CCP-DefaultRPCServiceClient";
    /**
     * Created on the first HTTP fallback and reused for every later fallback.
     */
    private RPCServiceClient httpBasedRPCServiceClient = null;
    ActionTraceLogger cloudRPCLogger = TraceLoggerManager.INSTANCE.action("CloudRPC","RPC");

    private RPCServiceClient getHttpRpcServiceClient(){
        if(httpBasedRPCServiceClient == null){
            httpBasedRPCServiceClient = new HttpRPCSerivceClient();
        }
        Log.d(TAG, "call with HTTP ...");
        return httpBasedRPCServiceClient;
    }

    /**
     * conn_type 1 marks TCP and 2 marks HTTP. Any exception from the service lookup or the
     * readiness check also falls back to HTTP rather than failing the call.
     */
    final RPCServiceClient getRpcServiceClient() {
        RPCServiceClient serviceClient;
        try {
            CloudPushService service = AlibabaSDK.getService(CloudPushService.class);
            if(service != null && service.isReadyForCommunicate()){
                cloudRPCLogger.info("did", service.getDeviceID());
                cloudRPCLogger.info("conn_type", "1");

                Log.d(TAG, "call with TCP ...");
                serviceClient = service.getTcpServiceClient();
            } else {
                cloudRPCLogger.info("conn_type", "2");
                //TCP已经断开，走http
                serviceClient = getHttpRpcServiceClient();
            }
        } catch (Exception e) {
            cloudRPCLogger.info("conn_type", "2");
            serviceClient = getHttpRpcServiceClient();
        }
        return serviceClient;
    }

    /**
     * Records the platform, app key, timestamp and the domain/resource/version triple. It runs
     * after assembleSid, so a sid failure leaves no request trace.
     */
    private void log(ServiceRequest serviceRequest){
        cloudRPCLogger.info("v", (byte) 18);
        cloudRPCLogger.info("platformId", CloudChannelConstants.getPlatformId());
        cloudRPCLogger.info("appKey", SecurityBoxHolder.getSecurityBox().getAppKey());
        cloudRPCLogger.info("time",System.currentTimeMillis());
        cloudRPCLogger.info("domain", serviceRequest.getDomain());
        cloudRPCLogger.info("resource", serviceRequest.getResource());
        cloudRPCLogger.info("version", serviceRequest.getVersion());
    }

    /**
     * Blocking form. Only INVALID_SID earns a retry: assembleSid(…, true) forces a new sid and the
     * request is resent once, and any exception from that second attempt goes straight to the
     * caller. Every other ServiceInvokeException is marked failed and rethrown, and unchecked
     * errors from assembleSid escape uncaught.
     */
    @Override
    public  ServiceResponse call(ServiceRequest serviceRequest) throws ServiceInvokeException {
        long startTime = System.currentTimeMillis();
        ServiceResponse response;
        try{
            assembleSid(serviceRequest, false);
            log(serviceRequest);
            response = getRpcServiceClient().call(serviceRequest);
            // payload is the field that ServiceRequest.toBytes fills, so this size is whatever
            // toBytes last stored, possibly encrypted.
            cloudRPCLogger.info("req_size",serviceRequest.payload.length);
            cloudRPCLogger.info("res_size", response.payload.length);
            long costTime = System.currentTimeMillis() - startTime;
            cloudRPCLogger.info("cost_time",costTime);
            cloudRPCLogger.success();
        }catch (ServiceInvokeException e){
            ServiceInvokeException.ServiceInvokeExceptionType type = e.getExceptionType();
            if(!ServiceInvokeException.ServiceInvokeExceptionType.INVALID_SID.equals(type)){
                cloudRPCLogger.failed();
                throw e;
            }
            assembleSid(serviceRequest, true);
            response = getRpcServiceClient().call(serviceRequest);
        }
        return response;
    }
    
    /**
     * Callback form. Exceptions thrown before dispatch, including sid failures, are reported
     * through callback.onFailed as a SYSTEM_ERROR ServiceInvokeException instead of being thrown.
     */
    @Override
	public void call(final ServiceRequest serviceRequest, final ServiceRequestCallback callback) {
		try{
			assembleSid(serviceRequest, false);
			log(serviceRequest);
			final long startTime = System.currentTimeMillis();
			// The wrapper callback adds a trace code before forwarding: 0 for success, 1 for an
			// INVALID_SID answer that triggers a retry, 2 for a final failure.
			getRpcServiceClient().call(serviceRequest, new ServiceRequestCallback() {
				@Override
				public void onSuccess(ServiceResponse serviceResponse) {
					cloudRPCLogger.info("req_size",serviceRequest.payload.length);
			        cloudRPCLogger.info("res_size",serviceResponse.payload.length);
			        cloudRPCLogger.info("code", "0");
			        long costTime = System.currentTimeMillis() - startTime;
			        cloudRPCLogger.info("cost_time", costTime);
					cloudRPCLogger.success();
					callback.onSuccess(serviceResponse);
				}
				
				@Override
				public void onFailed(ServiceInvokeException e) {
					ServiceInvokeException.ServiceInvokeExceptionType type = e.getExceptionType();
		            // The first attempt is logged as failed and a fresh sid is forced. The retry
		            // gets the caller's own callback, so its outcome bypasses this wrapper and a
		            // second INVALID_SID is not retried again.
		            if(ServiceInvokeException.ServiceInvokeExceptionType.INVALID_SID.equals(type)){
		            	try {
    		            	cloudRPCLogger.info("code", "1");
    			            long costTime = System.currentTimeMillis() - startTime;
    			            cloudRPCLogger.info("cost_time", costTime);
    		            	cloudRPCLogger.failed();
    		            	assembleSid(serviceRequest, true);
							getRpcServiceClient().call(serviceRequest, callback);
						} catch (Exception ex) {
							cloudRPCLogger.info("code","2");
				            long costTime = System.currentTimeMillis() - startTime;
				            cloudRPCLogger.info("cost_time",costTime);
							cloudRPCLogger.failed();
							callback.onFailed(new ServiceInvokeException(ex));
						}
			        } else {
						cloudRPCLogger.info("code", "2");
			            long costTime = System.currentTimeMillis() - startTime;
			            cloudRPCLogger.info("cost_time", costTime);
						cloudRPCLogger.failed();
			            callback.onFailed(e);
			        }
				}
				
				@Override
				public void networkException() {
					callback.networkException();
				}
			});
		} catch (Exception enew) {
			callback.onFailed(new ServiceInvokeException(enew));
		}
	}


}
