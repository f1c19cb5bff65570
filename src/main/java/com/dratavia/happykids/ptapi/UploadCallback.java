/*
 * Ends an upload by reporting to the owning FileUploader's listener, using the file that owner
 * stored; that listener must already be set by the time this runs.
 */
package com.dratavia.happykids.ptapi;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.widgets.Logger;

class UploadCallback implements JsonResultListener {
    final FileUploader owner;

    UploadCallback(FileUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject data) {
        Logger.debug("FileApi", "upload Success" + data);
        String hash = data.getString("hash");
        String ext = data.getString("ext");
        // The key joins the reply's hash and ext with a dot, e.g. hash ab12 and ext mp4 give
        // ab12.mp4.
        owner.uploadListener.onUploaded(owner.file, hash + "." + ext);
    }

    @Override
    public void onFailure(JSONObject data) {
        owner.uploadListener.onUploadFailed(owner.file.getPath() + "上传失败");
    }
}
