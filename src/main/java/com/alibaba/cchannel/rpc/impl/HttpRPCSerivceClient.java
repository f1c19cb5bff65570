/*
 * Performs RPC calls over HTTP on a shared background pool and returns results either
 * synchronously or through a callback. Both call variants first assemble the sid. They then submit
 * a Callable that resolves resource metadata, posts the request with syncInvokeHttp, and validates
 * the result with ServiceResponseUtils.processServiceResponse. Callback methods are mostly posted
 * to the main looper through the static handler. An INVALID_SID failure triggers one forced sid
 * refresh and one retry. The pool, the handler and the thread counter are static, so they are
 * shared by every client instance.
 */
package com.alibaba.cchannel.rpc.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.registry.metainfo.Resource;
import com.alibaba.cchannel.rpc.AbstractRPCServiceClient;
import com.alibaba.cchannel.rpc.ResourceMeta;
import com.alibaba.cchannel.rpc.ServiceInvokeException;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceRequestCallback;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.rpc.ServiceResponseUtils;
import com.alibaba.cchannel.rpc.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

public class HttpRPCSerivceClient extends AbstractRPCServiceClient {

    private static final String TAG = "CCP-HttpRPCClient";
    /**
     * Numbers the pool threads in creation order, so the first thread is http-rpc-thread-1.
     */
    static AtomicInteger threadCounter = new AtomicInteger();
    /**
     * Bound to the main looper, so Runnables posted here run callbacks on the main thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool reuses idle threads and creates new ones on demand. Its threads are daemons,
     * so they do not keep the process alive.
     */
    private static final ExecutorService executorService = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread ret = new Thread(r, "http-rpc-thread-" + threadCounter.incrementAndGet());
            ret.setDaemon(true);
            return ret;
        }
    });

    @Override
    public ServiceResponse call(ServiceRequest request) throws ServiceInvokeException {
        boolean forceRefresh = false;
        assembleSid(request, forceRefresh);
        Callable<ServiceResponse> callable = getCallable(request, null);
        Future<ServiceResponse> f = executorService.submit(callable);
        try {
            // Waits at most the request timeout in milliseconds. A timeout or an interrupt reaches
            // the catch below and is wrapped in a new ServiceInvokeException.
            return f.get(request.getTimeout(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // Unwraps the executor wrapper, so callers see the task's own ServiceInvokeException
            // type, for example INVALID_SID after the retry is used up.
            if (e instanceof ExecutionException && ((ExecutionException) e).getCause() instanceof ServiceInvokeException) {
                throw (ServiceInvokeException) ((ExecutionException) e).getCause();
            }
            throw new ServiceInvokeException(e);
        }
    }

    @Override
    public void call(ServiceRequest request, ServiceRequestCallback callback) {
        boolean forceRefresh = false;
        assembleSid(request, forceRefresh);
        Callable<ServiceResponse> callable = getCallable(request, callback);
        executorService.submit(callable);
    }


    private Callable<ServiceResponse> getCallable(final ServiceRequest request, final ServiceRequestCallback callback) {
        return new Callable<ServiceResponse>() {
            // Retry state kept per Callable instance. 0 means no retry has been made yet for this
            // request, and 1 means the single sid-refresh retry is in progress.
            int tryCount = 0;

            @Override
            public ServiceResponse call() throws ServiceInvokeException, IOException, JSONException {
                ServiceResponse ret = null;
                try {
                    // Resource metadata is attached to the request before sending, so it can be
                    // copied onto the response later.
                    Resource resourceMeta = ResourceMeta.getInstance().getResourceMeta(request);
                    request.setResourceMeta(resourceMeta);
                    if (Log.isLoggable(TAG, Log.INFO)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("sending request:").append(request).append(" with callback:").append(callback).append("  to ");
                        if (request.getRegion() != null && !request.getRegion().equals("")) {
                            sb.append("https://" + request.getRegion() + ".ca.aliyuncs.com");
                        } else {
                            sb.append(CloudChannelConstants.get_RPC_HTTP_GATEWAY());
                        }
                        Log.i(TAG, sb.toString());
                    }
                    ServiceResponse res = syncInvokeHttp(request);
                    // Parsing errors are enabled and the request's seed key is passed for
                    // restoring. Bad channel or service statuses throw here and are handled by the
                    // catch blocks below.
                    ret = ServiceResponseUtils.processServiceResponse(res, true, request.getSeedKey());
                    // The response keeps its own metadata when it has some. Otherwise it inherits
                    // the request's metadata.
                    if (ret != null && request.getResourceMeta() != null && ret.getResourceMeta() == null) {
                        ret.setResourceMeta(request.getResourceMeta());
                    }
                    if (Log.isLoggable(TAG, Log.INFO)) {
                        Log.i(TAG, "receive response:" + ret + " by request:" + request);
                    }
                    // Success clears the retry state, so a later INVALID_SID on this Callable can
                    // retry again.
                    tryCount = 0;
                    processResult(callback, ret);
                } catch (UnknownHostException hostException) {
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.networkException();
                            }
                        });
                    }
                    tryCount = 0;
                    ret = null;
                    throw hostException;
                } catch (final Exception ex) {
                    // Only INVALID_SID starts the refresh path. Every other exception goes to the
                    // else branch.
                    if (ex instanceof ServiceInvokeException && ServiceInvokeException.ServiceInvokeExceptionType.INVALID_SID.equals(((ServiceInvokeException) ex).getExceptionType())) {
                        try {
                            // Example: the first INVALID_SID finds tryCount 0, so it sets tryCount
                            // to 1 and forces a sid refresh. If the retry fails with INVALID_SID
                            // again, tryCount is 1, so onFailed runs directly on this worker
                            // thread and the count resets.
                            if (tryCount > 0) {
                                if (callback != null) {
                                    callback.onFailed(new ServiceInvokeException(ex));
                                }
                                tryCount = 0;//如果重试两次都失败就抛出异常。
                            } else {
                                tryCount++;
                                assembleSid(request, true);
                            }
                        } catch (Exception ex2) {
                            tryCount = 0;
                            if (callback != null) {
                                callback.onFailed(new ServiceInvokeException(ex2));
                            }
                        }
                        // Retries by calling the same Callable again on the current thread. The
                        // retry's result or exception becomes this call's outcome.
                        if (tryCount > 0) {
                            return call();
                        }
                    } else {
                        if (callback != null) {
                            tryCount = 0;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailed(new ServiceInvokeException(ex));
                                }
                            });
                        }
                    }
                    throw ex;
                }
                return ret;
            }
        };
    }

    /**
     * Delivers a success on the main thread. With no callback it does nothing, and the synchronous
     * path uses the return value instead.
     */
    static void processResult(final ServiceRequestCallback callback, final ServiceResponse ret) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(ret);
                }
            });
        }
    }

    /**
     * Performs one blocking POST with no status interpretation beyond the HTTP code.
     */
    static final ServiceResponse syncInvokeHttp(ServiceRequest request) throws ServiceInvokeException, IOException, JSONException {
        HttpURLConnection connection = null;
        try {
            URL url = null;
            // A non-empty region picks the https host for that region built from the pattern
            // below. A null or empty region uses the default gateway.
            if (request.getRegion() != null && !request.getRegion().equals("")) {
                url = new URL("https://" + request.getRegion() + ".ca.aliyuncs.com");
            } else {
                url = new URL(CloudChannelConstants.get_RPC_HTTP_GATEWAY());
            }
            connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(request.getTimeout());
            connection.setReadTimeout(request.getTimeout());
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestProperty("platformId", CloudChannelConstants.getPlatformId() + "");
            connection.setRequestProperty("sid", request.getSid());
            OutputStream out = connection.getOutputStream();
            out.write(request.toBytes(true));
            out.flush();
            int responseCode = 0;
            // If reading the status fails once, it is read one more time before the IOException
            // propagates.
            try {
                responseCode = connection.getResponseCode();
            } catch (IOException exception) {
                responseCode = connection.getResponseCode();
            }

            // 401 becomes INVALID_SID so the Callable's refresh-and-retry path can handle it. Any
            // other non-200 status, for example 500, becomes an IOException.
            if (responseCode != 200) {
                if (responseCode == 401) {
                    throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.INVALID_SID);
                }

                throw new IOException("status code : " + responseCode);
            }

            InputStream in = connection.getInputStream();
            int contentLength = connection.getContentLength();
            // An unknown content length (-1) or zero falls back to a 512-byte initial buffer. A
            // length of 2048 presizes the buffer to 2048.
            ByteArrayOutputStream result = new ByteArrayOutputStream(contentLength <= 0 ? 512 : contentLength);
            FileUtils.copyStream(in, result, false);
            byte[] res = result.toByteArray();
            return new ServiceResponse(res);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
