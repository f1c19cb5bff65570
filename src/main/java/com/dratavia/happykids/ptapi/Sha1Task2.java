/*
 * Hashes a file off the main thread, then on the main thread passes the SHA-1 string to
 * UploadApi.checkSha1, which asks the server for that file's information. Only the first path
 * given to execute is read.
 */
package com.dratavia.happykids.ptapi;

import android.os.AsyncTask;

import com.dratavia.util.FileHasher;
import com.dratavia.widgets.Logger;

//计算sha1
class Sha1Task2 extends AsyncTask<String, Object, String>{
    final UploadApi api;
    
    Sha1Task2(UploadApi api) {
        this.api = api;
    }

    @Override
    protected String doInBackground(String... arg0) {
        return computeSha1(arg0);
    }
    
    @Override
    protected void onPostExecute(String result) {
        onSha1Computed(result);
    }

    /**
     * Runs in doInBackground, on AsyncTask's worker thread, so file reading never blocks the UI.
     */
    protected String computeSha1(final String... path) {
        return FileHasher.computeSha1(path[0]);
    }
    
    /**
     * Runs from onPostExecute on the main thread, where it is safe to queue the Volley request.
     */
    protected void onSha1Computed(String result) {
        super.onPostExecute(result);
        Logger.debug("FileApi", "checking sha1 : " + result);
        api.checkSha1(result);
    }
}
