/*
 * Resolves and creates files under a fixed external-storage folder, the app's picture directory
 * and the public camera folder, and copies or streams bytes into them. SDPATH is computed once
 * when the class loads and is shared by createFile, isExist and writeToSDPATHFromInput, which all
 * resolve names against it. copy reports failures only by printing a stack trace, and
 * writeToSDPATHFromInput returns null on failure, so callers of either get no exception.
 */
package com.dratavia.happykids.utils;

import android.os.Environment;

import com.dratavia.happykids.HappyKidsApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

  private static String SDPATH = null;
  private static String DirPath = "happykids/video";

  static {
    // Runs once at class load. If getExternalStorageDirectory gives /storage/emulated/0, SDPATH
    // becomes /storage/emulated/0/happykids/video.
    SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + DirPath;
  }

  public static String getSDPATH() {
    return SDPATH;
  }

  public static String getDIRPATH() {
    return DirPath;
  }

  public static File createFile(String fileName) throws IOException {
    File file = new File(SDPATH + "/" + fileName);
    // The boolean from createNewFile is ignored, so an existing file is returned as is and is not
    // truncated. If the SDPATH folder does not exist, createNewFile throws IOException.
    file.createNewFile();
    return file;
  }

  public static File createDir(String filepath) throws IOException {
    File dir = new File(filepath);
    // mkdirs also creates missing parents. Its result is ignored, so the returned File may not
    // exist if creation failed.
    dir.mkdirs();
    return dir;
  }

  public static String getPicDirectory() {
    File picFile = HappyKidsApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    // getExternalFilesDir can return null when external storage is unavailable. The fallback is a
    // Pictures path under internal files, and this method does not create it.
    if (picFile != null)
      return picFile.getAbsolutePath();
    return HappyKidsApp.getInstance().getFilesDir().getAbsolutePath() + "/Pictures";
  }

  public static void copy(File src, File dst) {

    try (FileInputStream inStream = new FileInputStream(src);
         FileOutputStream outStream = new FileOutputStream(dst)) {

      FileChannel inChannel = inStream.getChannel();

      FileChannel outChannel = outStream.getChannel();

      // Copies the source bytes from position 0 across its full size into dst, which
      // FileOutputStream has already truncated.
      inChannel.transferTo(0, inChannel.size(), outChannel);

      inStream.close();

      outStream.close();

    } catch (FileNotFoundException e) {

      e.printStackTrace();

    } catch (IOException e) {

      e.printStackTrace();

    }

  }

  public static File createImageFile() throws IOException {
    // Create an image file name
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    // The prefix takes the form JPEG_yyyyMMdd_HHmmss_. createTempFile then adds a unique part and
    // .jpg, so two calls within the same second still get distinct names.
    String imageFileName = "JPEG_" + timeStamp + "_";
    File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),"Camera");
    // The DCIM/Camera folder is not created here, so createTempFile throws IOException if it is
    // missing. When it succeeds, the returned file already exists on disk and is empty.
    File image = File.createTempFile(imageFileName,  ".jpg", storageDir
    );
    return image;
  }

  public static String getFileName(String filepath) {
    File file = new File(filepath);
    return file.getName();
  }

  public static boolean isExist(String fileName) {
    // Resolves fileName against SDPATH, the same location createFile uses.
    File file = new File(SDPATH + "/" + fileName);
    return file.exists();
  }

  /**
   * Creates the `path` directory, but the file itself is placed under SDPATH by createFile.
   * Returns null if creation or a read or write fails. The caller keeps ownership of inputstream
   * and must close it.
   */
  public static File writeToSDPATHFromInput(String path, String fileName, InputStream inputstream) {
    File file = null;
    OutputStream outputstream = null;

    try {
      createDir(path);
      file = createFile(fileName);
      outputstream = new FileOutputStream(file);
      byte buffer[] = new byte[1024];
      int len;
      // Reads 1024-byte chunks until read returns -1. Writing only len bytes keeps a short final
      // chunk from carrying stale buffer bytes.
      while ((len = inputstream.read(buffer)) != -1) {
        outputstream.write(buffer, 0, len);
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure returns null, including one after the file was created and partly written. A
      // partial file stays on disk.
      file = null;
    } finally {
      try {
        // outputstream is still null when the failure came before it was opened, so close is
        // skipped in that case.
        if (outputstream != null) {
          outputstream.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return file;
  }

}
