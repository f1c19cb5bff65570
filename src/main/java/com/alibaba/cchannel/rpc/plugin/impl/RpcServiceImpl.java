/*
 * Implements RpcService by handing both call forms to one RPCServiceClient that every instance
 * shares. The non-blocking form wraps the caller's callback so that each outcome is passed through
 * to it. Any exception thrown while issuing the call becomes an onFailed report instead of
 * reaching the caller.
 */
package com.alibaba.cchannel.rpc.plugin.impl;

import android.util.Log;

import com.alibaba.cchannel.rpc.DefaultRPCServiceClient;
import com.alibaba.cchannel.rpc.RPCServiceClient;
import com.alibaba.cchannel.rpc.ServiceInvokeException;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceRequestCallback;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.rpc.plugin.RpcService;

public class RpcServiceImpl implements RpcService {

	/**
	 * Static, so every RpcServiceImpl, including the one registered by the lifecycle adapter,
	 * sends requests through the same DefaultRPCServiceClient.
	 */
	private static RPCServiceClient rpcClient = new DefaultRPCServiceClient();
	
	@Override
	public ServiceResponse call(ServiceRequest serviceRequest) throws ServiceInvokeException{
		// A ServiceInvokeException from the client reaches the caller unchanged.
		return rpcClient.call(serviceRequest);
	}


    @Override
    public void call(final ServiceRequest serviceRequest ,final ServiceRequestCallback serviceRequestCallback) {
        try {
            // The wrapper passes each result on to the caller's callback. If issuing the call
            // throws, the error is logged under "CCP" and reported to the callback.
            rpcClient.call(serviceRequest, new ServiceRequestCallback() {
                @Override
                public void networkException() {
                    serviceRequestCallback.networkException();
                }


                @Override
                public void onFailed(ServiceInvokeException e) {
                    serviceRequestCallback.onFailed(e);
                }
                @Override
                public void onSuccess(ServiceResponse serviceResponse) {
                    // With a null callback a successful response is dropped here rather than
                    // delivered.
                    if(serviceRequestCallback != null) {
                        serviceRequestCallback.onSuccess(serviceResponse);
                    }
                }
            });
        } catch (Exception e){
            Log.e("CCP", "", e);
            if (serviceRequestCallback != null) {
                // The caught exception is wrapped so the callback gets the same
                // ServiceInvokeException type as in client-reported failures.
                serviceRequestCallback.onFailed(new ServiceInvokeException(e));
            }
        }
    }
}
