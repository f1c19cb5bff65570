/*
 * Attaches a session id to each outgoing request before a subclass sends it. assembleSid looks up
 * the shared SessionService and fails fast if it is missing or not initialised. It then obtains
 * the sid either directly or, on the Android main thread, through a pooled worker task, so the UI
 * thread waits at most five seconds.
 */
package com.alibaba.cchannel.rpc;

import android.os.Looper;
import android.util.Log;

import com.alibaba.cchannel.rpc.utils.ThreadPoolFactory;
import com.alibaba.cchannel.session.plugin.SessionContext;
import com.alibaba.cchannel.session.plugin.SessionService;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses call assembleSid before dispatching, so a request either leaves with its sid set or
 * the method throws.
 */
public abstract class AbstractRPCServiceClient implements RPCServiceClient {

    public void assembleSid(final ServiceRequest request, boolean forceRefresh) {
        SessionService sessionService = SessionContext.appContext.getService(SessionService.class, null);
        if (sessionService == null || !sessionService.isInit()) {
            throw new IllegalStateException("sessionService or provider isn't init!");
        }
        Log.d("CCP:AbstractRPCServiceClient","session service and provider has init");
        String sid = null;
        if (forceRefresh) {
            Log.w("CCP:AbstractRPCServiceClient", "force init sid for request:" + request);
        }
        // on the main thread, fetch the sid in a worker thread and wait at most 5 seconds
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            final SessionService sessionServiceCopy = sessionService;
            final boolean forceRefreshCopy = forceRefresh;
            Future future = ThreadPoolFactory.getMultiThreadPool().getExecutorService()
            .submit(new SidFetchTask(this,sessionServiceCopy,forceRefreshCopy,request));
            try {
                // A timeout, an interruption or a failure inside the task all surface as an
                // unchecked RuntimeException that wraps the cause.
                sid = (String) future.get(5L, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            sid = sessionService.getSid(forceRefresh,request.getSessionFilter());
        }

        // Either path may yield null, which is treated as fatal rather than sending a request
        // without a sid.
        if (sid == null) {
            throw new IllegalStateException("sid is null!");
        }
        request.setSID(sid);
    }

}
