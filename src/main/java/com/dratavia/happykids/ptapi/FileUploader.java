/*
 * Uploads one file through steps chained by callbacks that share this object's fields. upload
 * stores the file and listener and asks for a token; UploadTokenCallback saves the token and
 * starts Sha1Task; when hashing ends, Sha1Task calls uploadFile, which posts the file;
 * UploadCallback then reports the key or a failure. The fields hold one upload at a time, so
 * another upload call replaces them.
 */
package com.dratavia.happykids.ptapi;

import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;

public class FileUploader extends BaseApi<FileUploader> {

    public static final String uploadUrl = AppConfig.uploadUrl + "videoupload";
    public static final String tokenUrl = AppConfig.apiUrl + "pics/pics/getUploadVideoToken";

    File file;
    UploadListener uploadListener;

    String uploadToken;

    public void requestUploadToken() {
        request(Request.Method.POST, tokenUrl, RequestParams.create(HappyKidsApp.getInstance()).getParams(),
                new UploadTokenCallback(this));
    }

    void startHashing(final File file) {
        String fname = file.getAbsolutePath();
        new Sha1Task(this).execute(fname);
    }

    public void upload(File file, UploadListener listener) {
        this.uploadListener = listener;
        this.file = file;
        requestUploadToken();
    }

    public void uploadFile(String hash) {
        HashMap<String, File> files = new HashMap<String, File>();// 保存需要上传的文件
        files.put("file", file);
        String filename = file.getName();
        // The name is URL-encoded, then cut to its last 79 characters when over 80, keeping its
        // end; e.g. a 100-character encoded name keeps characters 21 to 99.
        filename = URLEncoder.encode(filename);
        if (filename.length() > 80)
            filename = filename.substring(filename.length() - 79, filename.length());
        uploadFiles(uploadUrl, files, RequestParams.create(HappyKidsApp.getInstance()).add("uploadToken", uploadToken)
                .add("appid", "YOUR_UPLOAD_APP_ID").add("filename", filename).getParams(), true, new UploadCallback(this));

    }


}
