/*
 * Reports an upload outcome: the source file with the stored name hash.ext, or a failure message.
 */
package com.dratavia.happykids.ptapi;

import java.io.File;
import java.util.ArrayList;

public interface UploadCallback2 {
    public void onUploaded(File srcFile, String hash);
    public void onUploadFailed(String message);
    void onUploadReady(ArrayList<String> urls);
}
