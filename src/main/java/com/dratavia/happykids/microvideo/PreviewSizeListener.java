/*
 * Told the preview width and height chosen in CameraPreview.configurePreviewSize, each time that
 * size is applied.
 */
package com.dratavia.happykids.microvideo;

public interface PreviewSizeListener {
    void onPreviewSizeChanged(int width,int height);
}
