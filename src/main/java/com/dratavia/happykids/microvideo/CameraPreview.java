/*
 * Shows the live camera image and prepares the camera for recording. bindCamera must run first: it
 * stores the camera and registers this view for surface callbacks. When the surface is created the
 * display is attached and preview starts. On every surface change, and when the activity calls
 * startPreview after opening the camera, startPreview does the full setup in a fixed order: stop
 * the old preview, attach the display, set the rotation, choose a preview size, install the frame
 * forwarder, start, and autofocus. The rotation stored in displayOrientation is later read as the
 * recorder's orientation hint, and the chosen size is reported to the size listener.
 */
package com.dratavia.happykids.microvideo;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.dratavia.happykids.cache.ScreenUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 相机预览封装
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Set only by bindCamera; startPreview reads it first, so bindCamera must have been called
     * before any preview call.
     */
    private SurfaceHolder holder;
    private PreviewSizeListener sizeListener;
    /**
     * Degrees passed to setDisplayOrientation, always 0, 90, 180 or 270; it stays 0 until
     * setCameraDisplayOrientation has run.
     */
    int displayOrientation;
    Camera camera;
    /**
     * Read by PreviewFrameForwarder on every frame; null means frames are dropped without notice.
     */
    PreviewFrameListener frameListener;

    public void startAutoFocus() {
        if (camera != null) {
            camera.autoFocus(new AutoFocusNoOpCallback(this));
        }

    }

    /**
     * Tap on the preview. The recorder works with the back camera only (the activity opens it and
     * the orientation is read for camera 0), so a tap focuses the back camera again.
     */
    public void toggleCamera() {
        startAutoFocus();
    }

    /**
     * Returns without doing anything while the surface doesn't exist yet; the surfaceChanged
     * callback later calls this method again with the bound camera.
     */
    public void startPreview(Camera camera) {
        if (holder.getSurface() == null) {
            return;
        }
        // Stops the previously bound camera, not the argument; the exception is swallowed so that
        // a camera that is not running, or a null one, doesn't stop the new setup.
        try {
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
        } catch (Exception e) {
        }
        // The camera is replaced before the display, rotation and size are configured, because
        // every later step works on this.camera.
        this.setCamera(camera);
        try {
            this.camera.setPreviewDisplay(holder);
            // 配置预览组件方向矫正,
            this.setCameraDisplayOrientation();
            //配置预览尺寸
            configurePreviewSize();
            this.camera.setPreviewCallback(new PreviewFrameForwarder(this));
            this.camera.startPreview();
            startAutoFocus();
        } catch (Exception e) {
            Log.d(VIEW_LOG_TAG, "Error starting camera preview: " + e.getMessage());
        }

    }

    /**
     * Picks a preview size in three steps, applies it to the camera and reports it to the size
     * listener. The steps are the camera's preferred size for video, then the supported size
     * closest to the screen's aspect ratio, then a supported size whose height equals the screen
     * width.
     */
    void configurePreviewSize() {
        int[] screenSize = ScreenUtils.getScreenSize(getContext());
        Log.d(VIEW_LOG_TAG, "finally screen width:" + screenSize[0]);
        Camera.Size finalSize = camera.getParameters().getPreferredPreviewSizeForVideo();
        if (finalSize == null) {
            // A tolerance of 0.0 never ends the search early, so the whole list is scanned and the
            // closest ratio wins.
            finalSize = getOptimalPreviewSize(displayOrientation, screenSize[0], screenSize[1], camera.getParameters(), 0.0D);
            if (finalSize == null) {
                List< Camera.Size > list = camera.getParameters().getSupportedPreviewSizes();
                for (int i = 0; i < list.size(); i++) {
                    Log.d(VIEW_LOG_TAG, "pre size:w:" + list.get(i).width + ",h:" + list.get(i).height + ",ratio:" + list.get(i).width * 1.0d / list.get(i).height);
                    // Runs only when no size could be chosen by ratio, which getOptimalPreviewSize
                    // allows only for an empty list.
                    if (list.get(i).height == ScreenUtils.getScreenSize(getContext())[0]) {
                        finalSize = list.get(i);
                        break;
                    }
                }
            }
        }
        Log.d(VIEW_LOG_TAG, "finally pre size:w:" + finalSize.width + ",h:" + finalSize.height);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(finalSize.width, finalSize.height);
        camera.setParameters(parameters);
        if(sizeListener!=null){
            sizeListener.onPreviewSizeChanged(finalSize.width,finalSize.height);
        }
    }

    void setOnPreviewSizeChanged(PreviewSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public int getDisplayOrientation() {
        return displayOrientation;
    }

    public void setCamera(Camera mCamera) {
        this.camera = mCamera;
    }

    public void setPreviewCallbackListener(PreviewFrameListener listener) {
        this.frameListener = listener;
    }

    /**
     * Works out the rotation that makes the preview upright for the current screen rotation,
     * stores it in displayOrientation and applies it to the camera.
     */
    void setCameraDisplayOrientation() {
        Camera.CameraInfo info =
                new Camera.CameraInfo();
        int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        DisplayMetrics dm = new DisplayMetrics();
        // The lens orientation and facing are read for camera 0 whatever camera is bound, so they
        // match only when camera 0 is the one in use.
        Camera.getCameraInfo(0, info);
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // For a front lens the mirrored image is undone by turning the other way; for example lens
        // 270 and screen 90 give (270+90)%360=0, then (360-0)%360=0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            displayOrientation = (info.orientation + degrees) % 360;
            displayOrientation = (360 - displayOrientation) % 360;
        } else {
            // Adding 360 before the modulo keeps the result non-negative; for example a back lens
            // at 90 on an unrotated screen gives (90-0+360)%360=90.
            displayOrientation = (info.orientation - degrees + 360) % 360;
        }

        camera.setDisplayOrientation(displayOrientation);
    }

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Must be called before the view's surface is created, or surfaceCreated and surfaceChanged
     * are never delivered and holder stays null.
     */
    public void bindCamera(Camera camera) {
        this.camera = camera;
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


    // 按面积从大到小遍历，取宽高比最接近屏幕的预览尺寸，差值小于tolerance时立即返回
    public static Camera.Size getOptimalPreviewSize(int currentOrientation, int width, int height,
                                                    Camera.Parameters parameters, double tolerance) {

        // Screen ratio as width over height; for 90 or 270 degrees it is inverted, because preview
        // sizes are listed in the sensor's landscape frame. For example, 1080x1920 at 90 degrees
        // gives a target of about 1.778.
        double targetRatio = (double) width / height;
        if (currentOrientation == 90 || currentOrientation == 270) {
            targetRatio = (double) height / width;
        }

        Camera.Size matchedSize = null;

        double minimumRatioDistance = Double.MAX_VALUE;
        List< Camera.Size > list = parameters.getSupportedPreviewSizes();
        // Sorts the supported list in place, largest area first, so that among sizes with the same
        // ratio distance the larger one is kept.
        Collections.sort(list, Collections.reverseOrder(new CameraSizeAreaComparator()));
        for (Camera.Size size : list) {

            double previewRatio = (double) size.width / size.height;

            // Only a strictly smaller distance replaces the match, so later, smaller sizes with an
            // equal ratio never displace an earlier one. With a 1.778 target, 1920x1080 is kept
            // over 1280x720.
            if (Math.abs(previewRatio - targetRatio) < minimumRatioDistance) {
                matchedSize = size;
                minimumRatioDistance = Math.abs(previewRatio - targetRatio);
            }
            // Returns at once when a size comes within tolerance; the result is null only when the
            // list is empty.
            if (minimumRatioDistance < tolerance) {
                return matchedSize;
            }
        }
        return matchedSize;
    }

    /**
     * Attaches the display and starts preview as soon as the surface exists; rotation, size and
     * the frame callback are set up later in surfaceChanged.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (null != camera) {
                this.camera.setPreviewDisplay(holder);
                this.camera.startPreview();
            }
        } catch (IOException e) {
            Log.d(VIEW_LOG_TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    /**
     * Called after surfaceCreated and again on each size or format change, so the whole preview
     * setup is redone each time.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview(camera);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
