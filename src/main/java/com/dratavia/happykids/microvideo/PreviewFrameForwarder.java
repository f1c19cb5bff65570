/*
 * Preview-frame callback installed by CameraPreview.startPreview. Each frame goes to the preview's
 * frame listener, if one is set, and the byte array is then returned to the camera.
 */
package com.dratavia.happykids.microvideo;

import android.hardware.Camera;

class PreviewFrameForwarder implements Camera.PreviewCallback {
    final CameraPreview preview;

    PreviewFrameForwarder(CameraPreview cameraPreview) {
        this.preview = cameraPreview;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (preview.frameListener != null) {
            preview.frameListener.onPreviewFrame(data, camera);
        }
        // The array goes back to the camera right after the listener returns, so a listener that
        // needs the bytes later should copy them.
        preview.camera.addCallbackBuffer(data);
    }
}
