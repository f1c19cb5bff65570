/*
 * Plugin lifecycle hook that, on start, registers a new RpcServiceImpl with the app context under
 * the RpcService interface. Stop does nothing, so the registration stays in place.
 */
package com.alibaba.cchannel.rpc.plugin.lifecycle;

import com.alibaba.cchannel.rpc.plugin.RpcService;
import com.alibaba.cchannel.rpc.plugin.impl.RpcServiceImpl;
import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleAdapter;

import java.util.Collections;

public class RpcLifecycleAdapter implements PluginLifecycleAdapter {

    @Override
    public void start(AppContext appContext, PluginContext pluginContext) {
        // The registration carries one property, "$isv_scope$" set to "true".
        appContext.registerService(new Class[] {RpcService.class}, new RpcServiceImpl(), Collections.singletonMap("$isv_scope$", "true"));
    }

    @Override
    public void stop(AppContext appContext, PluginContext pluginContext) {
    }

}
