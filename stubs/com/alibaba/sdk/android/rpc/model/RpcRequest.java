/* Stand-in for the Alibaba SDK kernel's RPC request (target API name and parameters). */
package com.alibaba.sdk.android.rpc.model;

import java.util.Map;

public class RpcRequest {
	public String target;
	public Map<String, Object> params;
}
