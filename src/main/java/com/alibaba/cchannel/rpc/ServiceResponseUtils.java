/*
 * Turns raw RPC outcomes into either a usable ServiceResponse or a thrown ServiceInvokeException.
 * processServiceResponse checks the channel status first, then restores the payload, then maps the
 * service status code to an exception type. createServiceInvokeException normalizes an arbitrary
 * Throwable into the same exception type. The HTTP client runs each response it receives through
 * processServiceResponse before handing it to callbacks.
 */
package com.alibaba.cchannel.rpc;

import java.util.concurrent.TimeoutException;

public class ServiceResponseUtils {
    /**
     * A TimeoutException becomes SERVICE_TIMEOUT. An existing ServiceInvokeException is returned
     * as the same object rather than wrapped again. Anything else is wrapped with the original as
     * its cause.
     */
    public static ServiceInvokeException createServiceInvokeException(Throwable t){
        if (t instanceof TimeoutException) {
            return new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_TIMEOUT);
        } else if (t instanceof ServiceInvokeException) {
            return (ServiceInvokeException)t;
        } else {
            return new ServiceInvokeException(t);
        }
    }

    public static ServiceResponse processServiceResponse(ServiceResponse res, boolean needParseError, String seedKey) {
        try {
            // A null response and any non-zero channel status fail before restore is called.
            // Status 10 maps to INVALID_SID, and every other non-zero value, for example 3, maps
            // to SYSTEM_ERROR.
            if (res == null || res.channelStatusCode != 0) {
                if (res != null && res.channelStatusCode == 10) {
                    throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.INVALID_SID);
                }
                throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SYSTEM_ERROR);
            }

            res.restore(needParseError, seedKey);

            int code = res.getServiceStatusCode();
            // 404, 503 and 504 map to their own types, and both 1 and 2 map to INVALID_SID. Each
            // exception carries the raw result bytes. A code with no case, such as 500, leaves e
            // null, so the response is returned to the caller unchanged.
            if (code != 200) {
                byte[] errorBytes = res.getServiceRawResult();
                ServiceInvokeException e = null;
                switch(code) {
                    case 404:
                        e = new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_NOT_FOUND, errorBytes);
                        break;
                    case 2:
                        e = new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.INVALID_SID, errorBytes);
                        break;
                    case 1:
                        e = new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.INVALID_SID, errorBytes);
                        break;
                    case 503:
                        e = new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_UNAVAILABLE, errorBytes);
                        break;
                    case 504:
                        e = new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_TIMEOUT, errorBytes);
                }

                if (e != null) {
                    throw e;
                }
            }

            return res;
        } catch (Throwable t) {
            // Everything thrown inside the try, including exceptions from restore, leaves this
            // method undeclared and with its original type.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
