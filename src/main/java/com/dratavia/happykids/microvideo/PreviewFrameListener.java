/*
 * Receives each raw preview frame that PreviewFrameForwarder passes on from the camera.
 */
package com.dratavia.happykids.microvideo;

import android.hardware.Camera;

/**
 * 相机数据更新监听器
 */
public interface PreviewFrameListener {
    void onPreviewFrame(byte[] data, Camera camera);
}
