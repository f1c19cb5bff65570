/*
 * Receives the outcome of an asynchronous call: success, service failure, or network failure.
 */
package com.alibaba.cchannel.rpc;

public interface ServiceRequestCallback {
	public void onSuccess(ServiceResponse serviceResponse);
	public void onFailed(ServiceInvokeException e);
	public void networkException();
}
