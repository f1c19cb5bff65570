/*
 * Receives the stored key of an uploaded file, or a failure message.
 */
package com.dratavia.happykids.ptapi;

import java.io.File;

public interface UploadListener {
    void onUploaded(File file, String fileKey);
    void onUploadFailed(String msg);
}
