/*
 * Handles the upload-token reply: getKey and getType tell the request which reply value to take
 * and that it is read as a String. On success the token is stored before hashing starts, since
 * uploadFile reads it later; on failure the listener, if one is set, gets a fixed failure message.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.widgets.Logger;

class UploadTokenCallback implements DataCallback<String> {
    final FileUploader owner;

    UploadTokenCallback(FileUploader owner) {
        this.owner = owner;
    }

    @Override
    public String getKey() {
        return "data#uploadToken";
    }

    @Override
    public void onResult(boolean cache, boolean success, String result) {
        if (success) {
            owner.uploadToken = result;
            Logger.debug("FileApi", "token received");
            owner.startHashing(owner.file);
        } else {
            if (owner.uploadListener != null) owner.uploadListener.onUploadFailed("上传失败，请检查网络后重试");
        }
    }

    @Override
    public Class<String> getType() {
        return String.class;
    }
}
