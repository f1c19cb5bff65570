/*
 * Sends one ServiceRequest as a blocking HTTP POST to the configured RPC gateway and builds a
 * ServiceResponse from the body. The request bytes go in the body, and the platform id and sid go
 * in headers. A 200 reply yields a response. A 401 reply becomes INVALID_SID, and any other status
 * becomes an IOException. The result is not passed through ServiceResponseUtils here.
 */
package com.alibaba.cchannel.rpc.impl;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.rpc.ServiceInvokeException;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.cchannel.rpc.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

final class HTTPRpcCaller {


    public static ServiceResponse callRPC(ServiceRequest request) throws ServiceInvokeException, IOException, JSONException{
        ByteArrayOutputStream result = null;
        HttpURLConnection connection = null;
        ServiceResponse serviceResponse = null;

        URL url = new URL(CloudChannelConstants.get_RPC_HTTP_GATEWAY());
        connection = (HttpURLConnection) url.openConnection();
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        // The request timeout is used as milliseconds for both the connect phase and the read
        // phase.
        connection.setConnectTimeout(request.getTimeout());
        connection.setReadTimeout(request.getTimeout());
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestProperty("platformId", CloudChannelConstants.getPlatformId() + "");
        connection.setRequestProperty("sid",request.getSid());
        OutputStream out = null;
        try {
        out = connection.getOutputStream();
        out.write(request.toBytes(true));
        out.flush();

        int responseCode = 0;
        // If reading the status throws an IOException once, the read is tried a second time. A
        // second failure propagates to the caller.
        try {
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            responseCode = connection.getResponseCode();
        }
        if (responseCode == HttpURLConnection.HTTP_OK) {
            InputStream in = connection.getInputStream();
            result = new ByteArrayOutputStream();

            FileUtils.copyStream(in, result, false);
            byte[] res = result.toByteArray();
            // A 200 reply with an empty body still creates a ServiceResponse from a zero-length
            // array.
            if(res!=null){
                serviceResponse = new ServiceResponse(res);
            }
            result.close();
            in.close();
            out.close();
            connection.disconnect();
        } else if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED){
            throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.INVALID_SID);
        } else {
            throw new IOException("status code : " + responseCode);
        }
        } finally {
            if (out != null) {
                out.close();
            }
            connection.disconnect();
        }

        return serviceResponse;
    }

}
