/*
 * Holds the fixed external-storage path that the recorder writes to, plus helpers that create a
 * directory and build a File from a directory and a name.
 */
package com.dratavia.happykids.microvideo;

import android.os.Environment;

import java.io.File;

/**
 * 本地缓存路径
 */
public class StorageFiles {

    public static final String VIDEO_OUTPUT_PATH = Environment
            .getExternalStorageDirectory() + File.separator + "HappyKids/video/" + "myVideo.mp4";

    /**
     * Uses mkdir, which creates only the last path level, so the parent directories must already
     * exist; every failure is swallowed.
     */
    private static void ensureDirectory(String path) {
        try {
            File file = new File(path);
            if (!file.exists())
                file.mkdir();

        } catch (Exception e) {

        }
    }

    /**
     * Joins dirPath and fileName with no separator, so dirPath must end with one; "dir/" plus
     * "a.mp4" gives "dir/a.mp4". Only the directory is created, not the file.
     */
    public static File createFile(String dirPath, String fileName) {
        File file = null;
        ensureDirectory(dirPath);
        try {
            file = new File(dirPath + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
