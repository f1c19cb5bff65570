/* Stand-in for the Alibaba SDK kernel's RPC service (JSON calls to the SDK's servers). */
package com.alibaba.sdk.android.rpc;

import com.alibaba.sdk.android.rpc.model.RpcRequest;

public interface RpcService {
	String invoke(RpcRequest request);
}
