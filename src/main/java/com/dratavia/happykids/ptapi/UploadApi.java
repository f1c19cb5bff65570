/*
 * Uploads one file through a chain of asynchronous steps that share the file, callback and
 * uploadToken fields. uploadFile stores the callback and requests a token. UploadTokenCallback2
 * stores the token and calls computeSha1AndUpload. Sha1Task2 hashes the file and calls checkSha1,
 * and UploadResponseListener either reports an existing file or calls upload. Because this state
 * lives in fields, a second uploadFile on the same instance before the first finishes replaces the
 * callback and file.
 */
package com.dratavia.happykids.ptapi;

import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UploadApi extends BaseApi<UploadApi> {
	public final static String FILE_INFO_URL = AppConfig.uploadUrl + "fileinfo"; // 文件基本信息
	public final static String UPLOAD_URL = AppConfig.uploadUrl + "upload";
    public static final String UPLOAD_TOKEN_URL = AppConfig.apiUrl + "pics/pics/getUploadToken";
	File file;
	UploadCallback2 callback;
	String uploadToken;
	
	/**
	 * Needs file and uploadToken to be set already, which the token and hash steps do before this
	 * runs.
	 */
	public void upload() {
		Map<String, File> fileParams = new HashMap<String, File>();
		fileParams.put("file", file);
		
		String filename = URLEncoder.encode(file.getName());
		// URL encoding can make the name longer. Above 80 characters only the last 79 are kept:
		// 100 characters gives substring(21, 100), which keeps the extension.
		if (filename.length() > 80) {
			filename = filename.substring(filename.length() - 79, filename.length());
		}
		
		uploadFiles(UPLOAD_URL, fileParams, RequestParams
				.create(HappyKidsApp.getInstance())
				.add("uploadToken", uploadToken)
				.add("appid", "1000")
				.add("filename", filename)
				.getParams(), false, new UploadResultListener(this));
	}
	
	public void requestUploadToken(File file){
		request(Request.Method.POST, UPLOAD_TOKEN_URL,
                RequestParams.create(HappyKidsApp.getInstance()).getParams(),
                new UploadTokenCallback2(this, file));
	}
	
	/**
	 * The entry point: the callback must be stored before the token request, because every later
	 * step reports through it.
	 */
	public void uploadFile(File file, UploadCallback2 callback) {
		this.callback = callback;
		requestUploadToken(file);
	}
	
	public void checkSha1(String sha1) {
        com.android.volley.toolbox.MultipartRequest request = new com.android.volley.toolbox.MultipartRequest(
                FILE_INFO_URL,
                new HashMap<String, String>(),
                RequestParams.create(HappyKidsApp.getInstance()).add("sha1", sha1).getParams(),
                null, false,
                new UploadErrorListener(this), new UploadResponseListener(this), null
        );
        // Queued straight on the app's request queue instead of through BaseApi, with
        // UploadResponseListener and UploadErrorListener handling the outcome.
        HappyKidsApp.requestQueue.add(request);
	}
	
	public void computeSha1AndUpload(File file) {
		this.file = file;
		new Sha1Task2(this).execute(new String[]{file.getAbsolutePath()});
	}
}
