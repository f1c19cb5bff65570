/*
 * Autofocus callback whose handler has an empty body; CameraPreview passes a fresh instance to
 * every autoFocus request, so focusing runs with no follow-up action.
 */
package com.dratavia.happykids.microvideo;

import android.hardware.Camera;

class AutoFocusNoOpCallback implements Camera.AutoFocusCallback {
    final CameraPreview preview;

    AutoFocusNoOpCallback(CameraPreview cameraPreview) {
        this.preview = cameraPreview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }
}
