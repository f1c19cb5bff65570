/*
 * Receives the upload token requested by UploadApi.requestUploadToken. On success it saves the
 * token on the api and starts hashing the file, so the token is in place before upload can run.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.widgets.Logger;

import java.io.File;

class UploadTokenCallback2 implements DataCallback<String> {
    final UploadApi api;
    final File file;
    
    UploadTokenCallback2(UploadApi api, File file) {
        this.api = api;
        this.file = file;
    }
    
    @Override
    public String getKey() {
        return "data#uploadToken";
    }

    @Override
    public Class<String> getType() {
        return String.class;
    }

    @Override
    public void onResult(boolean intermediate, boolean success, String token) {
        if(success){
            api.uploadToken = token;
            Logger.debug("FileApi", "token : " + token);
            api.computeSha1AndUpload(file);
        } else {
            // The null check lets requestUploadToken be called without uploadFile; the message
            // asks the user to check the network.
            if (api.callback != null) api.callback.onUploadFailed("上传失败，请检查网络后重试");
        }
    }
}
