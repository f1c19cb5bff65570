/*
 * Reports a failed file-info request to the upload's callback with a message built from the file
 * path; api.file and api.callback must already be set.
 */
package com.dratavia.happykids.ptapi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UploadErrorListener implements Response.ErrorListener {
    final UploadApi api;
    
    UploadErrorListener(UploadApi api) {
        this.api = api;
    }
    
    @Override
    public void onErrorResponse(VolleyError arg0) {
        api.callback.onUploadFailed(api.file.getPath() + "上传失败");
    }
}
