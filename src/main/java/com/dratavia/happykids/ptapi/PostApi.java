/*
 * Sends the posting and commenting calls: adding and commenting on discoveries, products and
 * themes, reprinting a discovery and changing the portrait. Most calls first hand their files to
 * FileApi.FilesCallback. When it reports onUploadReady, the uploaded names are joined with commas
 * into the pics parameter and the form is posted to the matching endpoint through the RestApi
 * base. If it reports onFailed, the listener gets a failure and nothing is posted. The public
 * JsonCallback methods near the top wrap the callback with toListener and call the
 * JsonObjectListener versions below.
 */
package com.dratavia.happykids.ptapi;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.dratavia.happykids.cache.Joiner;
import com.dratavia.widgets.PTLog;
import com.dratavia.widgets.PTToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PostApi extends RestApi<PostApi> {

    private static final String TAG = "PostApi";
    /**
     * Created lazily by get() without locking; getInstance returns the same object.
     */
    private static PostApi	sInstance;
    public static final String URI_COMMENT_PRODUCT = ApiConstants.DOMAIN + "product/comments/comment";
    public static final String URI_ADDPRODUCTS = ApiConstants.DOMAIN + "products/products/addproducts";
    public static final String URI_ADDTOPIC = ApiConstants.DOMAIN + "theme/theme/addtheme";
    public static final String URI_COMMENT_TOPIC = ApiConstants.DOMAIN + "theme/comments/comment";
    public static final String URI_COMMENT_DISCOVERY = ApiConstants.DOMAIN + "found/comments/comment";
    public static final String URI_UPLOAD_PORTRAIT = ApiConstants.DOMAIN + "user/user/portrait";
    public static final String URI_ADDFOUND = ApiConstants.DOMAIN + "found/found/addfound";
    public static final String URI_RESENDFOUND = ApiConstants.DOMAIN + "reprint/reprint/reprintfound";

    private PostApi() {
    }

    public static PostApi get() {
        if (sInstance == null) {
            sInstance = new PostApi();
        }
        return sInstance;
    }

    /** Same instance as get(). */
    public static PostApi getInstance() {
        return get();
    }

    /** Later requests are tagged with the owner (see beginTransAction). */
    public void register(Object owner) {
        beginTransAction(owner);
    }

    /** Cancels the owner's requests. */
    public void unregister(Object owner) {
        endTransAction(owner);
    }

    /**
     * Same effect as unregister: both end the owner's transaction.
     */
    public void cancelRequests(Object owner) {
        endTransAction(owner);
    }

    /** Hands a RestApi reply (intermediate, status==200, body) on to a JsonCallback. */
    private static JsonObjectListener toListener(final JsonCallback callback) {
        // Arguments are forwarded unchanged, so the null body sent on an upload failure reaches
        // the JsonCallback as null.
        return new JsonObjectListener() {
            @Override
            public void onActionResult(boolean intermediate, boolean success, JSONObject result) {
                callback.onResult(intermediate, success, result);
            }
        };
    }

    /** Posts a discovery (found/found/addfound) after uploading the files. */
    public void uploadFound(ArrayList<File> files, Map<String, String> params, JsonCallback callback) {
        // The caller's own map is passed on, so after the upload it also holds the pics entry. The
        // same is true for every entry point here except uploadProduct and reprintFound.
        addDiscovery(files, params, toListener(callback));
    }

    /** Comments on a discovery (found/comments/comment) after uploading the files. */
    public void uploadFoundComment(ArrayList<File> files, Map<String, String> params, JsonCallback callback) {
        commentDiscovery(files, params, toListener(callback));
    }

    /** Comments on a product (product/comments/comment) after uploading the files. */
    public void uploadProduct(ArrayList<File> files, Map<String, String> params, JsonCallback callback) {
        // commentProduct takes a HashMap, so the caller's map is copied; the copy, not the
        // caller's map, receives pics.
        commentProduct(files, new HashMap<String, String>(params), toListener(callback));
    }

    /** Adds a product (products/products/addproducts) after uploading the files. */
    public void addProduct(ArrayList<File> files, Map<String, String> params, JsonCallback callback) {
        // This is not recursion. toListener yields a JsonObjectListener, so the overload below
        // that takes that parameter type is chosen.
        addProduct(files, params, toListener(callback));
    }

    /** Adds a theme (theme/theme/addtheme) after uploading the files. */
    public void uploadTheme(ArrayList<File> files, Map<String, String> params, JsonCallback callback) {
        addTopic(files, params, toListener(callback));
    }

    /** Comments on a theme (theme/comments/comment) after uploading the files. */
    public void uploadThemeComment(ArrayList<File> files, Map<String, String> params, JsonCallback callback) {
        commentTopic(files, params, toListener(callback));
    }

    /** Reprints a discovery (reprint/reprint/reprintfound); nothing is uploaded. */
    public void reprintFound(Map<String, String> params, JsonCallback callback) {
        // Copied into a HashMap because resendDiscovery takes that type; the caller's map is not
        // touched.
        resendDiscovery(new HashMap<String, String>(params), toListener(callback));
    }

    /** Uploads a new portrait (user/user/portrait). */
    public void uploadPortrait(ArrayList<File> files, Map<String, String> params, JsonCallback callback) {
        // As with addProduct above, this resolves to the JsonObjectListener overload, not to
        // itself.
        uploadPortrait(files, params, toListener(callback));
    }

    /**
     * 转发玩具
     * @param params
     *@param listener  void
     */
    public void resendDiscovery(HashMap<String, String> params, JsonObjectListener listener) {
        // Posts at once with the given fields; no files are uploaded and no pics parameter is
        // added.
        postAction(Request.Method.POST, URI_RESENDFOUND, params, listener);
    }


    /**
     * 评论商品
     *@param files 评论玩具图片
     * @param params
     * @param listener void
     */
    public void commentProduct(ArrayList<File> files, final HashMap<String, String> params, final JsonObjectListener listener) {
        // The callback object is not kept anywhere. The files reach FilesCallback through its
        // constructor, and the post is only sent from onUploadReady.
        new FileApi.FilesCallback(files) {

            @Override
            public void onUploadReady(ArrayList<String> mFilesLoaded) {
                // pics replaces any value already in params; with uploaded names a and b it
                // becomes "a,b".
                params.put("pics", new Joiner(",").join(mFilesLoaded));
                postAction(Request.Method.POST, URI_COMMENT_PRODUCT, params, listener);
            }

            @Override
            public void onFailed(String message) {
                // Failure arrives as not intermediate, not successful and with a null body. The
                // failure message is dropped and nothing is posted.
                listener.onActionResult(false, false, null);
            }
        };
    }

    /**
     * 添加商品
     * @param files
     *@param params
     * @param listener void
     */
    public void addProduct(ArrayList<File> files, final Map<String, String> params, final JsonObjectListener listener) {
        new FileApi.FilesCallback(files) {

            @Override
            public void onUploadReady(ArrayList<String> mFilesLoaded) {

                params.put("pics", new Joiner(",").join(mFilesLoaded));
                // The same upload-then-post flow, here posting to the add-product endpoint.
                postAction(Request.Method.POST, URI_ADDPRODUCTS, params, listener);
            }

            @Override
            public void onFailed(String message) {
                listener.onActionResult(false, false, null);
            }
        };
    }

    /**
     * 添加话题
     * @param files
     *@param params
     * @param listener void
     */
    public void addTopic(ArrayList<File> files, final Map<String, String> params, final JsonObjectListener listener) {
        new FileApi.FilesCallback(files) {

            @Override
            public void onUploadReady(ArrayList<String> mFilesLoaded) {
                params.put("pics", new Joiner(",").join(mFilesLoaded));
                postAction(Request.Method.POST, URI_ADDTOPIC, params, listener);
            }

            @Override
            public void onFailed(String message) {
                listener.onActionResult(false, false, null);
            }
        };
    }

    /**
     * 评论话题
     * @param files
     *@param params
     * @param listener void
     */
    public void commentTopic(ArrayList<File> files, final Map<String, String> params, final JsonObjectListener listener) {
        // Logs the local files before the upload starts, separated by commas.
        PTLog.d(TAG, " files : " +new Joiner(",").join(files));
        new FileApi.FilesCallback(files) {

            @Override
            public void onUploadReady(ArrayList<String> mFilesLoaded) {
                params.put("pics", new Joiner(",").join(mFilesLoaded));
                postAction(Request.Method.POST, URI_COMMENT_TOPIC, params, listener);
            }

            @Override
            public void onFailed(String message) {
                listener.onActionResult(false, false, null);
            }
        };
    }

    /**
     * 评论发现
     * @param files
     * @param params
     * @param listener
     */
    public void commentDiscovery(ArrayList<File> files, final Map<String, String> params, final JsonObjectListener listener) {
        new FileApi.FilesCallback(files) {

            @Override
            public void onUploadReady(ArrayList<String> mFilesLoaded) {
                params.put("pics", new Joiner(",").join(mFilesLoaded));
                postAction(Request.Method.POST, URI_COMMENT_DISCOVERY, params, listener);
            }

            @Override
            public void onFailed(String message) {
                listener.onActionResult(false, false, null);
            }
        };
    }


    /**
     * 修改 头像
     * @param files
     * @param params
     * @param listener
     */
    public void uploadPortrait(ArrayList<File> files, final Map<String, String> params, final JsonObjectListener listener) {
        new FileApi.FilesCallback(files) {

            @Override
            public void onUploadReady(ArrayList<String> mFilesLoaded) {
                // The portrait is sent under the same pics key as the other uploads.
                params.put("pics", new Joiner(",").join(mFilesLoaded));
                postAction(Request.Method.POST, URI_UPLOAD_PORTRAIT, params, listener);
            }

            @Override
            public void onFailed(String message) {
                listener.onActionResult(false, false, null);
            }
        };
    }

    /** 添加发现模块
     * @param files
     * @param params
     * @param listener void
     */
    public void addDiscovery(ArrayList<File> files, final Map<String, String> params, final JsonObjectListener listener) {
        new FileApi.FilesCallback(files) {

            @Override
            public void onUploadReady(ArrayList<String> mFilesLoaded) {
                // Logs the uploaded names before they are joined into pics.
                PTLog.d(TAG, "onUploadReady" +mFilesLoaded);
                params.put("pics", new Joiner(",").join(mFilesLoaded));
                postAction(Request.Method.POST, URI_ADDFOUND, params, listener);
            }

            @Override
            public void onFailed(String message) {
                // Only this upload shows the failure message to the user before reporting the
                // failure to the listener.
                PTToast.show(message);
                listener.onActionResult(false, false, null);
            }
        };
    }


}
