/*
 * Prepares photo files: it writes bitmaps as JPEG, makes a smaller copy of an image in the app's
 * pictures directory, and rotates an image in place to match its EXIF orientation. compressImage
 * and rotateImage both decode twice, first only the bounds to learn the width, then the pixels
 * with a sample size derived from it, so wide images shrink on load. fixOrientation drives
 * rotateImage, which hands the rotated bitmap to saveBitmap to overwrite the source.
 */
package com.dratavia.happykids.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Writes the bitmap as JPEG at quality 85 to the given path, creating or overwriting the file,
     * and returns that file, or null when opening or writing throws.
     */
    public static File saveBitmap(Bitmap head, String cropImagePath) {
        File outputFile = new File(cropImagePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outputFile);
            head.compress(Bitmap.CompressFormat.JPEG, 85, fos);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return outputFile;
    }

    public static File compressImage(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills options.outWidth and outHeight; no
        // pixels are loaded and the returned bitmap is not used.
        Bitmap mBitmap = BitmapFactory.decodeFile(imgPath, options);
        int mTargetWidth = 640;
        // Sample size is the width divided by 640 in integer arithmetic, or 1 for images 640
        // pixels wide or narrower; for example 2000 / 640 gives 3, which the decoder may round
        // down to a power of two.
        int be = options.outWidth;
        if (be > mTargetWidth) {
            be = be / mTargetWidth;
        } else {
            be = 1;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = be;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        mBitmap = BitmapFactory.decodeFile(imgPath, options);
        // The copy keeps the source's file name, so two sources with the same name write to the
        // same destination.
        File dest = new File(StoragePaths.getPicturesDir(), StoragePaths.getFileName(imgPath));
        FileOutputStream fos = null;
        try {
            // save thumbnail bitmap to file
            if (mBitmap.getWidth() == 0 || mBitmap.getHeight() == 0) {
                return null;
            }
            fos = new FileOutputStream(dest);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dest;
    }

    public static void rotateImage(String imgPath, float angle) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap mBitmap = BitmapFactory.decodeFile(imgPath, options);
        int mTargetWidth = 640;
        int be = options.outWidth;
        if (be > mTargetWidth) {
            be = be / mTargetWidth;
        } else {
            be = 1;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = be;
        options.inPurgeable = true;

        mBitmap = BitmapFactory.decodeFile(imgPath, options);

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Rotates the whole, already downscaled image with filtering on, then overwrites the
        // source path, so the file on disk ends up both rotated and reduced.
        Bitmap resizeBmp = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        saveBitmap(resizeBmp, imgPath);
    }

    public static void fixOrientation(String imgUri) {
        if (!StringUtils.isNotBlank(imgUri)) {
            return;
        }
        try {
            ExifInterface exifInterface = new ExifInterface(imgUri);
            // 获取图片的旋转角度，有些系统把拍照的图片旋转了，有的没有旋转
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three rotation values act; normal, flipped and transposed orientations
            // leave the file untouched.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateImage(imgUri, 270);
                    exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateImage(imgUri, 180);
                    exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateImage(imgUri, 90);
                    exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
