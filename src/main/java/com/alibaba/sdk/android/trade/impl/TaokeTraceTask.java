/*
 * Background task that sends one taoke trace report by calling TaokeTrace.sendTrace with the map
 * and TaokeParams it was built with. A null reply, or any result code other than 2, is logged as
 * an error under "taoke". A thrown exception is printed instead. Both paths call failureCallback
 * only when it is non-null, and nothing is returned to the caller.
 */
package com.alibaba.sdk.android.trade.impl;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.FailureCallback;
import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.task.AbsAsyncTask;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.CommonUtils;

import java.util.Map;

@SuppressWarnings({ "unchecked", "rawtypes" })
final class TaokeTraceTask extends AbsAsyncTask {
    
    final TaokeTrace owner;
    final Map traceParams;
    final String url;
    final TaokeParams taokeParams;
    final String unionId;
    final FailureCallback failureCallback;
    
    // The map is kept by reference, and sendTrace adds its keys to that same object on the worker
    // thread.
    TaokeTraceTask(TaokeTrace owner, Map traceParams, String url, TaokeParams taokeParams, String unionId) {
        this.owner = owner;
        this.traceParams = traceParams;
        this.url = url;
        this.taokeParams = taokeParams;
        this.unionId = unionId;
        this.failureCallback = null;
    }
    
    @Override
    protected final Object asyncExecute(Object[] params) {
        // A null TaokeParams makes sendTrace return null, which falls into the failure branch
        // below.
        final Result<String> result = TaokeTrace.sendTrace(this.traceParams, this.taokeParams);
        // 调用失败
        if (result == null || result.code != 2) {
            AliSDKLogger.e("taoke", result == null ? "null taokeTrace response" : "code: " + result.code + " msg: " + result.message);
            if (this.failureCallback != null) {
                CommonUtils.onFailure(this.failureCallback, ResultCode.TAOKE_TRACE_FAIL);
            }
        }
        return null;
    }

    @Override
    protected final void doFinally() {
    }

    @Override
    protected final void doWhenException(Throwable t) {
        // Exceptions thrown by sendTrace, for example by the RPC call, arrive here rather than in
        // the failure branch of asyncExecute.
        AliSDKLogger.printStackTraceAndMore(t);
        if (this.failureCallback != null) {
            CommonUtils.onFailure(this.failureCallback, ResultCode.SYSTEM_EXCEPTION);
        }
    }

}
