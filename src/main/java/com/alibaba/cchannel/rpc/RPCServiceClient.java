/*
 * Defines blocking and callback dispatch, and the codes that ServiceRequest.toBytes writes.
 */
package com.alibaba.cchannel.rpc;

public interface RPCServiceClient {
	public final static byte BINARY = 1;
	public final static byte JSON = 0;
	public final static byte CUSTOM = 2;
	
    /**
     * The flag values overlap the payload-type values (0, 1 and 2 appear in both sets), so a
     * byte's meaning depends on where it sits in the payload.
     */
    public final static byte WITH_META = 0;

	public final static byte PURE_HTTP = 1;
    public final static byte WITHOUT_META = 2;

    /**
     * 同步请求
     */
    public ServiceResponse call(ServiceRequest serviceRequest) throws ServiceInvokeException ;

    /**
     * 异步请求
     */
    public void call(final ServiceRequest serviceRequest, final ServiceRequestCallback callback) ;



}
