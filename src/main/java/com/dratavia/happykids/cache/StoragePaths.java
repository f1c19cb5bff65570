/*
 * Builds storage locations for media: a fixed video directory on external storage, an app pictures
 * directory with an internal fallback, and new uniquely named camera image files. The video path
 * is computed once when the class loads.
 */
package com.dratavia.happykids.cache;

import android.os.Environment;

import com.dratavia.happykids.HappyKidsApp;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下载地址参数
 *
 */
public class StoragePaths {
    private static String videoDirPath = null;

    private static String videoDirName = "happykids/video";

    static {
        videoDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + videoDirName;
    }

    public static String getVideoDirPath() {
        return videoDirPath;
    }

    /**
     * Returns the last path segment, so a URL or path yields its file name.
     */
    public static String getFileName(String url) {
        return new File(url).getName();
    }

    public static String getVideoDirName() {
        return videoDirName;
    }

    /**
     * Checks only whether a file of that name exists in the video directory.
     */
    public static boolean hasVideo(String filename) {
        return new File(videoDirPath + "/" + filename).exists();
    }

    /**
     * @return getExternalFilesDir(Environment.DIRECTORY_PICTURES), or getFilesDir()/Pictures when unavailable
     */
    public static String getPicturesDir() {
        File dir = HappyKidsApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null) {
            return dir.getAbsolutePath();
        }
        return HappyKidsApp.getInstance().getFilesDir().getAbsolutePath() + "/Pictures";
    }

    public static File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // createTempFile creates the file itself, inserting a random part between the timestamped
        // prefix and .jpg, so calls within the same second still get distinct names.
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );

        return image;
    }
}
