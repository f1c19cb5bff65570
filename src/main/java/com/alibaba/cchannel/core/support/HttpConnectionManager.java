/*
 * Opens HTTP connections with query parameters appended, follows redirects by hand, reads text
 * responses and starts background file downloads. downloadResource hands the URL to a
 * DownloadTask, whose background step calls the public openConnection. That method enters the
 * private overload with a redirect count of zero. readContent expects a connection already opened
 * this way.
 */
package com.alibaba.cchannel.core.support;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpConnectionManager {

    public static void downloadResource(String url,
                                        File target,
                                        DownloadCallback callback) {
        DownloadTask downloadTask = new DownloadTask(target, callback);
        downloadTask.execute(url);
    }

    public static HttpURLConnection openConnection(String url,
                                                   Map<String, String> params,
                                                   String method) throws IOException {
        return openConnection(url, params, method, 0);
    }

    private static HttpURLConnection openConnection(String url,
                                                    Map<String, String> params,
                                                    String method,
                                                    int redirectTimes) throws IOException {

        // Follows redirects (response codes 300-302) at most three times
        for (; redirectTimes < 3; redirectTimes++) {
            StringBuilder sb = new StringBuilder(url.indexOf('?') == -1 ? "?" : "&");
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    sb.append(entry.getKey()).append("=")
                            .append(URLEncoder.encode(entry.getValue(), "utf-8"))
                            .append("&");
                }
            }

            // On a redirect pass, url holds the Location value, so the parameters are appended
            // again to the new address.
            HttpURLConnection conn = (HttpURLConnection) new URL(url + sb.toString()).openConnection();
            conn.setUseCaches(false);
            conn.setRequestMethod(method == null ? "GET" : method);
            // Both read and connect timeouts are 6000 ms.
            conn.setReadTimeout(3000 * 2);
            conn.setConnectTimeout(3000 * 2);
            conn.connect();
            int code;
            try {
                // A first IOException gets one retry, and a second one propagates to the caller.
                code = conn.getResponseCode();
            } catch (IOException e) {
                code = conn.getResponseCode();
            }
            // Integer division makes code / 3 equal 100 only for 300, 301 and 302. Every other
            // status, errors included, returns the connection as is.
            if (code == HttpURLConnection.HTTP_OK || code / 3 != 100) {
                return conn;
            }
            url = conn.getHeaderField("Location");
            if (url == null) {
                return conn;
            }
        }
        return null;
    }

    public static String readContent(HttpURLConnection connection) throws IOException {
        String content = null;
        // Returns null for a null connection or any status other than 200. Otherwise the lines are
        // joined with newlines and trimmed, so leading and trailing whitespace is lost.
        if (connection != null && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            StringBuilder sb = new StringBuilder();
            // With no charset given, InputStreamReader decodes with the platform default.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                content = sb.toString().trim();
            } finally {
                reader.close();
            }
        }
        return content;
    }
}
