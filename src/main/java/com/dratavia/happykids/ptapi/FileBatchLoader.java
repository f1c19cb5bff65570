package com.dratavia.happykids.ptapi;

import com.dratavia.widgets.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Description : 批量上传文件
 */
public abstract class FileBatchLoader implements UploadCallback2 {
    private Collection<File> files;

    HashMap<File, String> loadedContents = new HashMap<>();

    /**
     * Starts one upload per non-null file. A null or empty collection reports at once with an
     * empty list.
     */
    public FileBatchLoader(Collection<File> fs) {
        files = fs;
        if (files == null || files.size() == 0) {
            onUploadReady(new ArrayList<String>());
        } else {
            for (File file : files)
                if (file != null)
                    new UploadApi().uploadFile(file,this);
        }
    }

    @Override
    public void onUploaded(File file, String url) {
        Logger.log("FileApi", "onFileLoaded : " + url);
        // Keyed by file, so a repeated callback for the same file is not counted twice and
        // does not report the batch again.
        if (loadedContents.put(file, url) != null)
            return;
        // report once every file has been uploaded, in the original order
        if (expectedCount() == loadedContents.size()) {
            ArrayList<String> urls = new ArrayList<>();
            for (File f : files) {
                if (f != null)
                    urls.add(loadedContents.get(f));
            }
            onUploadReady(urls);
            Logger.log("FileApi", "onUploadReady : " + url);
        }
    }

    private int expectedCount() {
        HashSet<File> distinct = new HashSet<>(files);
        distinct.remove(null);
        return distinct.size();
    }
}
