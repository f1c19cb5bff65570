/*
 * Downloads one URL into a target file on an AsyncTask background thread. doInBackground delegates
 * to downloadFile, which opens the connection through HttpConnectionManager.openConnection and
 * streams the body into the file. It returns the File, or the failure as an Exception value rather
 * than throwing, so onPostExecute gets one Object and tells the outcomes apart by runtime type.
 */
package com.alibaba.cchannel.core.support;

import android.os.AsyncTask;

import com.alibaba.cchannel.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

final class DownloadTask extends AsyncTask<String, Integer, Object> {
    final File target;
    final DownloadCallback callback;

    DownloadTask(File target,
                 DownloadCallback callback) {
        this.target = target;
        this.callback = callback;
    }

    private Object downloadFile(String... params) {
        try {
            // Only the first execute argument is used as the URL.
            String url = params[0];
            HttpURLConnection conn = HttpConnectionManager.openConnection(url, null, null);
            // openConnection returns null only after three consecutive redirects, which is
            // reported here as not found.
            if (conn == null) {
                return new Exception(url + " is not found");
            } else {
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(target);
                try {
                    FileUtils.copyStream(in, out);
                } finally {
                    // The streams are closed even when the copy fails, and the copy's IOException
                    // then reaches the catch below as the result.
                    in.close();
                    out.close();
                }
                return target;
            }
        } catch (IOException e) {
            return e;
        }
    }

    @Override
    protected final Object doInBackground(String... params) {
        return downloadFile(params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (result != null && callback != null) {
            if (result instanceof File) {

            } else if (result instanceof Exception) {

            }
        }
    }
}
