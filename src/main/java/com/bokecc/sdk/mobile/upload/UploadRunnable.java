/*
 * Runs one upload on a worker thread by requesting upload info and then uploading the file. Any
 * failure becomes an error code passed back to the uploader.
 */
package com.bokecc.sdk.mobile.upload;

import android.util.Log;

import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.exception.ErrorCode;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

class UploadRunnable implements Runnable {

    final Uploader uploader;

    UploadRunnable(Uploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        try {
            uploader.requestUploadInfo();
            // Runs only if requestUploadInfo returns without throwing.
            uploader.uploadFile();
        } catch (DreamwinException e) {
            // Concatenation turns a null message into the text "null".
            Log.e(uploader.TAG, e.getMessage() + "");
            uploader.handleException(e.getErrorCode());
        } catch (XmlPullParserException e) {
            Log.e(uploader.TAG, e + "");
            uploader.handleException(ErrorCode.PROCESS_FAIL);
        } catch (IOException e) {
            Log.e(uploader.TAG, e + "");
            uploader.handleException(ErrorCode.NETWORK_ERROR);
        }
    }
}
