/*
 * Uploads one file in a chain of asynchronous steps. It fetches an upload token, computes the
 * file's SHA-1 on a background thread, and asks the file server about that hash; it sends the file
 * as multipart only when that check returns error code 60006. Each step starts the next from its
 * own callback, and the callback, file and token live in fields, so one instance serves one upload
 * at a time; FilesCallback makes a new instance per file. Success reports the remote name as the
 * hash plus "." plus the extension.
 */
package com.dratavia.happykids.ptapi;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.MultipartRequest;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.utils.Sha1;
import com.dratavia.widgets.PTLog;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public class FileApi extends RestApi<FileApi>{
    public static final String URI_UPLOAD_TOKEN = ApiConstants.DOMAIN + "pics/pics/getUploadToken";
    public static final String URI_UPLOAD_FILE = ApiConstants.FILE_DOMAIN + "upload";
    public static final String URI_CHECK_EXIST = ApiConstants.FILE_DOMAIN + "fileinfo";
    private static final String TAG ="FileApi";

    private Callback mCallback;
    private File mFile;
    private String mUploadToken;

    public void upload(File file, Callback callback) {
        this.mCallback = callback;
        getUpdateToken(file);
    }

    public void getUpdateToken(final File file) {
        postAction(Request.Method.POST, URI_UPLOAD_TOKEN, ParamsBuilder.start(HappyKidsApp.getInstance()).build(), new ActionListener<String>() {
            @Override
            public String getInterested() {
                // A '#'-separated path in the form JsonHelper.getObject walks: the uploadToken
                // inside the data object.
                return "data#uploadToken";
            }

            @Override
            public Class<String> getInterestedClass() {
                return String.class;
            }

            @Override
            public void onActionResult(boolean intermediate, boolean success, String uploadToken) {
                if (success) {
                    mUploadToken = uploadToken;
                    PTLog.d(TAG,"token : " +uploadToken );
                    getSha1(file);
                } else {
                    // This is the only step that checks for a null callback; the later steps call
                    // it directly.
                    if (mCallback != null)
                        mCallback.onFailed("上传失败，请检查网络后重试");
                }
            }
        });
    }

    public void getSha1(File file) {

        this.mFile = file;
        String fileName = file.getAbsolutePath();

        // Hashing runs off the main thread; onPostExecute runs back on it and starts the existence
        // check with the result.
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... params) {
                return Sha1.generate(params[0]);

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                PTLog.d(TAG,"checking sha1 : " + s);
                checkExistSha1(s);
            }
        }.execute(fileName);
    }


    public void checkExistSha1(final String sha1) {


        MultipartRequest request = new MultipartRequest(URI_CHECK_EXIST, new HashMap<String, File>(),
                ParamsBuilder.start(HappyKidsApp.getInstance()).put("sha1", sha1)
                        .build(), null, false, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mCallback.onFailed(mFile.getPath() + "上传失败");
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    PTLog.d(response);
                    JSONObject obj = JSON.parseObject(response);
                    // A reply with a hash finishes without sending the file, e.g. hash "ab12" and
                    // ext "jpg" give "ab12.jpg". A reply with neither hash nor error calls no
                    // callback.
                    if (obj.containsKey("hash")) {
                        String hash = obj.getString("hash");
                        String ext = obj.getString("ext");
                        mCallback.onFileLoaded(mFile, hash + "." + ext);


                    } else if (obj.containsKey("error")) {
                        int code = obj.getInteger("error_code");
                        // Only error code 60006 leads to the real upload; any other code fails
                        // with an empty message.
                        if (code == 60006) {
                          updloadInner();
                        } else {
                            PTLog.d("error code=" + code);
                            mCallback.onFailed("");
                        }
                    }
                } catch (Exception e) {
                    mCallback.onFailed(mFile.getPath() + "上传失败");
                }
            }
        }, null);
        HappyKidsApp.sQueue.add(request);
    }


    public void updloadInner() {
        HashMap<String, File> files = new HashMap<>();
        files.put("file", mFile);

        String filename =URLEncoder.encode(mFile.getName());


        // Encoded names longer than 80 characters keep only their last 79, so the end with the
        // extension survives, e.g. a 100-character name keeps characters 21 to 99. A name of
        // exactly 80 characters is left alone.
        if(filename.length() >80){
            filename = filename.substring(filename.length()-79,filename.length());
        }
        postMultipartRequest(URI_UPLOAD_FILE, files, ParamsBuilder.start(HappyKidsApp.getInstance()).put("uploadToken", mUploadToken).put
                ("appid", "1000").put("filename",filename).build(), false, new MultipartListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                PTLog.d(TAG, "upload Success" + jsonObject);
                String hash =jsonObject.getString("hash");
                String ext = jsonObject.getString("ext");
                mCallback.onFileLoaded(mFile, hash + "." + ext);
            }

            @Override
            public void onFailed(JSONObject jsonObject) {
                mCallback.onFailed(mFile.getPath() + "上传失败");
            }
        });
    }


    public static  abstract  class FilesCallback implements Callback {

          HashMap<File,String> mFilesLoaded = new HashMap<>();
         private Collection<File> mFilesToUpload;
         /**
          * Starts every upload from the constructor, with a new FileApi for each listed file, so
          * they run side by side. A null or empty collection calls onUploadReady with an empty
          * list at once, still inside this constructor.
          */
         public FilesCallback(Collection<File> fileSet){
              mFilesToUpload = fileSet;
              if(fileSet == null || fileSet.size() ==0){
                  onUploadReady(new ArrayList<String>());
              }else {
                  for (File f : mFilesToUpload) {
                      new FileApi().upload(f, this);
                  }
              }
          }

        @Override
        public void onFileLoaded(File file, String remoteUrl) {
                PTLog.d(TAG,"onFileLoaded : " + remoteUrl);
                // Results are keyed by File, so a File listed twice is counted and reported once.
                // The URLs are returned in the collection's iteration order, not in the order they
                // finished.
                if (mFilesLoaded.put(file, remoteUrl) != null) {
                    return;
                }
                // Completion compares against the number of distinct files. For example, [a, b, a]
                // is ready once a and b have loaded, and the list then holds a's URL twice. A
                // failed file is never recorded, so one failure means onUploadReady never runs.
                if (new HashSet<>(mFilesToUpload).size() == mFilesLoaded.size()) {
                    ArrayList<String> mLoaded = new ArrayList<>();
                    for(File temp :mFilesToUpload){
                        mLoaded.add(mFilesLoaded.get(temp));
                    }
                    onUploadReady(mLoaded);
                    PTLog.d(TAG,"onUploadReady : " + remoteUrl);
                }
        }
    }



    /**
     * onFileLoaded receives each finished file with its remote hash-and-extension name; onFailed
     * receives a message, which may be empty.
     */
    public static interface Callback {
        public void onFileLoaded(File file, String remoteUrl);
        public void onUploadReady(ArrayList<String> remoteUrls);
        public void onFailed(String msg);
    }
}
