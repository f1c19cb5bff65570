package com.dratavia.happykids;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the selected image on a background thread into a "HappyKids" folder on external
 * storage. It then has the media scanner index the file and reports the result to the activity's
 * handler. what is 1, with a display path, on success and 0 on any failure.
 */
class ImageSaveThread extends Thread {
    final SaveImageDialogCallback callback;

    ImageSaveThread(final SaveImageDialogCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            File dir = new File(Environment.getExternalStorageDirectory().toString(), "HappyKids");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Names the file after the current time in whole seconds. For example, 1500000000123
            // ms gives "1500000000.jpg".
            File imageFile = new File(dir, String.format("%d.jpg", System.currentTimeMillis() / 1000L));

            FileOutputStream stream = new FileOutputStream(imageFile);
            InputStream urlStream = null;
            boolean saved = false;
            try {
                URL url = new URL(this.callback.longPressListener.pagerAdapter.activity.aImageUris.get(this.callback.longPressListener.position).toString());
                urlStream = url.openConnection().getInputStream();

                int bytesRead;
                byte[] buffer = new byte[10240];

                // The copy loop stops when read returns -1. Zero-byte reads are skipped without
                // writing.
                do {
                    bytesRead = urlStream.read(buffer);
                    if (bytesRead > 0) {
                        stream.write(buffer, 0, bytesRead);
                    }
                } while (bytesRead >= 0);

                stream.flush();
                saved = true;
            } finally {
                try {
                    if (urlStream != null) {
                        urlStream.close();
                    }
                } finally {
                    stream.close();
                    if (!saved) {
                        imageFile.delete();
                    }
                }
            }

            // Builds a display path by replacing the storage root with "存储卡" (storage card). For
            // example, a root of /storage/emulated/0 turns /storage/emulated/0/HappyKids into
            // 存储卡/HappyKids.
            String tmpStr = dir.getPath().replaceAll(Environment.getExternalStorageDirectory().toString(), "存储卡");
            // The media scan makes the new JPEG visible to gallery apps.
            MediaScannerConnection.scanFile(this.callback.longPressListener.pagerAdapter.activity.getApplicationContext(), new String[]{imageFile.getPath()}, new String[]{"image/jpeg"}, null);
            // Results go through the handler so that this background thread does not touch the UI.
            Message message = this.callback.longPressListener.pagerAdapter.activity.handler.obtainMessage();
            message.what = 1;
            message.obj = tmpStr;
            this.callback.longPressListener.pagerAdapter.activity.handler.sendMessage(message);
        } catch (Exception e) {
            Message message = this.callback.longPressListener.pagerAdapter.activity.handler.obtainMessage();
            message.what = 0;
            this.callback.longPressListener.pagerAdapter.activity.handler.sendMessage(message);
        }
    }
}
