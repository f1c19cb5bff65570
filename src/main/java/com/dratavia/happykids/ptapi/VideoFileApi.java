/*
 * Uploads one video file in three chained asynchronous steps. A POST fetches an upload token, an
 * AsyncTask computes the file's SHA-1 off the main thread, then a multipart POST sends the file
 * with the token and a trimmed, URL-encoded name. mCallback, mFile and mUploadToken carry state
 * between the steps, so upload must be the entry point and an instance serves one file.
 * FilesCallback fans a collection out to one new instance per file and gathers the returned names.
 */
package com.dratavia.happykids.ptapi;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.utils.Sha1;
import com.dratavia.widgets.PTLog;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * upload video files
 */
public class VideoFileApi extends RestApi<VideoFileApi> {

	private static final String TAG = "FileApi";

	public static final String URI_UPLOAD_VIDEO_FILE = ApiConstants.FILE_DOMAIN + "videoupload";
	public static final String URI_UPLOAD_VIDEO_TOKEN = ApiConstants.DOMAIN + "pics/pics/getUploadVideoToken";

	public void upload(File file, Callback callback) {
		// Both fields must be set before the token request, since its response handler and the
		// later steps read them.
		mCallback = callback;
		mFile = file;
		//getToken
		getUpdateToken();
	}

	/**
	 * get updload token
	 */
	public void getUpdateToken() {
		postAction(Request.Method.POST, URI_UPLOAD_VIDEO_TOKEN, ParamsBuilder.start(HappyKidsApp.getInstance()).build(), new ActionListener<String>() {
			@Override
			public void onActionResult(boolean isError, boolean isSuccess, final String uploadToken) {
				// Only success continues the chain; on failure it stops, and mCallback, if set,
				// gets a network error message.
				if (isSuccess) {
					mUploadToken = uploadToken;
					PTLog.d(TAG, "token : " + uploadToken);
					getSha1(mFile);
				} else if (mCallback != null) {
					mCallback.onFailed("上传失败，请检查网络后重试");
				}
			}

			@Override
			public String getInterested() {
				return "data#uploadToken";
			}

			@Override
			public Class<String> getInterestedClass() {
				return String.class;
			}
		});
	}

	private String mUploadToken;

	void getSha1(File file) {
		String path = file.getAbsolutePath();
		new AsyncTask<String, String, String>() {
			@Override
			protected String doInBackground(String... params) {
				// Runs on a worker thread so hashing a large file does not block the UI.
				return Sha1.generate(params[0]);
			}

			@Override
			protected void onPostExecute(String s) {
				super.onPostExecute(s);
				PTLog.d(TAG, "checking sha1 : " + s);
				// onPostExecute runs on the main thread, so the multipart upload is started from
				// there.
				updloadInner(s);
			}
		}.execute(path);
	}

	/**
	 * upload the file with the upload token
	 *
	 * @param sha1
	 */
	public void updloadInner(String sha1) {
		HashMap<String, File> filesMap = new HashMap<String, File>();
		filesMap.put("file", mFile);
		String fileName = URLEncoder.encode(mFile.getName());
		// Keeps only the last 79 characters when the encoded name exceeds 80, so the extension
		// survives: a 100-character name becomes substring(21, 100).
		if (fileName.length() > 80) {
			fileName = fileName.substring(fileName.length() - 79, fileName.length());
		}
		postMultipartRequest(URI_UPLOAD_VIDEO_FILE, filesMap, ParamsBuilder.start(HappyKidsApp.getInstance())
						.put("uploadToken", mUploadToken)
						.put("appid", "1000")
						.put("filename", fileName)
						.build(),
				true, new MultipartListener() {
					@Override
					public void onSuccess(JSONObject data) {
						PTLog.d(TAG, "upload Success" + data);
						String hash = data.getString("hash");
						String extendsion = data.getString("ext");
						// The target handed back is the server hash joined to the ext field, e.g.
						// hash abc and ext mp4 give abc.mp4.
						mCallback.onFileLoaded(mFile, hash + "." + extendsion);
					}

					@Override
					public void onFailed(JSONObject jsonObject) {
						mCallback.onFailed(mFile.getPath() + "上传失败");
					}
				});
	}

	private Callback mCallback;
	private File mFile;

	/**
	 * file upload callback
	 */
	public interface Callback {
		void onFileLoaded(File src, String target);

		void onUploadReady(ArrayList<String> arrayList);

		void onFailed(String message);
	}

	/**
	 * Subclasses supply onUploadReady and onFailed; onFileLoaded is implemented here to collect
	 * results.
	 */
	public static abstract class FilesCallback implements Callback {
		private Collection<File> mFilesToUpload;
		HashMap<File, String> mFilesLoaded = new HashMap<File, String>();

		public FilesCallback(Collection<File> files) {
			mFilesToUpload = files;
			// With no files, onUploadReady fires at once from the constructor with an empty list.
			if (files == null || files.size() == 0) {
				onUploadReady(new ArrayList<String>());
			} else {
				for (File file : mFilesToUpload) {
					// A fresh instance per file keeps each upload's token and file fields apart.
					new VideoFileApi().upload(file, this);
				}
			}
		}

		@Override
		public void onFileLoaded(File src, String target) {
			PTLog.d(TAG, "onFileLoaded : " + target);
			mFilesLoaded.put(src, target);
			// Completion is detected by count, and the URL list follows the input collection's
			// iteration order, not the order in which uploads finished.
			if (mFilesToUpload.size() == mFilesLoaded.size()) {
				ArrayList<String> urls = new ArrayList<String>();
				for (File temp : mFilesToUpload) {
					urls.add(mFilesLoaded.get(temp));
				}
				onUploadReady(urls);
				PTLog.d(TAG, "onUploadReady : " + target);
			}
		}
	}
}
