/*
 * Handles the server's reply to the SHA-1 check. A reply with hash means the server already has
 * the file, and it is reported as hash.ext without uploading. Error code 60006 starts the actual
 * upload; other codes report failure with an empty message.
 */
package com.dratavia.happykids.ptapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.dratavia.widgets.Logger;

class UploadResponseListener implements Response.Listener<String> {
    final UploadApi api;
    
    UploadResponseListener(UploadApi api) {
        this.api = api;
    }
    
    @Override
    public void onResponse(String arg0) {
        try {
            Logger.log(arg0);
            JSONObject json = JSON.parseObject(arg0);
            // A reply with neither hash nor error triggers no callback at all.
            if(json.containsKey("hash")) {
                String hash = json.getString("hash");
                String ext = json.getString("ext");
                api.callback.onUploaded(api.file, hash + "." + ext);
            } else if(json.containsKey("error")) {
                int code = json.getInteger("error_code");
                if (code == 60006) {
                    api.upload();  //需要上传
                } else {    //未处理错误
                    Logger.log("error code=" + code);
                    api.callback.onUploadFailed("");
                }
            }
        } catch (Exception e) {
        	
            // Any exception, such as unparseable JSON or a missing error_code, is reported as a
            // failure naming the file path.
            api.callback.onUploadFailed(api.file.getPath() + "上传失败");
        }
    }
}
