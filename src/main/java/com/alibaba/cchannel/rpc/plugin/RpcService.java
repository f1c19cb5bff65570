/*
 * Declares a blocking RPC call that returns the response or throws a ServiceInvokeException. It
 * also declares a non-blocking call that reports the outcome through a callback.
 */
package com.alibaba.cchannel.rpc.plugin;

import com.alibaba.cchannel.rpc.ServiceInvokeException;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceRequestCallback;
import com.alibaba.cchannel.rpc.ServiceResponse;

public interface RpcService {

    public ServiceResponse call(ServiceRequest serviceRequest) throws ServiceInvokeException;

    public void call(ServiceRequest serviceRequest,ServiceRequestCallback serviceRequestCallback);
}
