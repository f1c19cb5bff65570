/*
 * Reports the result of the multipart upload: on success the callback gets the source file and the
 * name built from the reply's hash and ext fields, for example "abc" and "jpg" give "abc.jpg"; on
 * failure it gets a message with the path.
 */
package com.dratavia.happykids.ptapi;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.widgets.Logger;

class UploadResultListener implements JsonResultListener {
    final UploadApi api;

    UploadResultListener(UploadApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Logger.debug("FileApi", "upload Success" + result);
        String hash = result.getString("hash");
        String ext = result.getString("ext");
        api.callback.onUploaded(api.file, hash + "." + ext);
    }
    @Override
    public void onFailure(JSONObject result) {
        api.callback.onUploadFailed(api.file.getPath() + "上传失败");
    }
}
