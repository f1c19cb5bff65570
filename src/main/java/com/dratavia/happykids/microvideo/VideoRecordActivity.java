/*
 * Records a short video from the back camera. onCreate builds the views and the record-button
 * listener. onResume opens the camera and starts the preview, and onPause stops any recording and
 * releases the camera. startRecording unlocks the camera into a prepared MediaRecorder, starts a
 * 10 ms timer and sets recording. stopRecording stops and releases the recorder, locks the camera
 * again and restarts preview; a long enough, uncancelled recording opens the post screen. All
 * recorder setup needs an open camera and the rotation that CameraPreview has already worked out.
 */
package com.dratavia.happykids.microvideo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratavia.app.BaseActivity;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.ScreenUtils;
import com.dratavia.happykids.post.PostDiscoveryVideoFragment;
import com.dratavia.widgets.NavigationActionListener;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.ToastUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频录制Activity
 */
public class VideoRecordActivity extends BaseActivity implements NavigationActionListener {

    private final String TAG = "VIDEO ";
    private Camera mCamera;
    CameraPreview mPreview;
    MediaRecorder mediaRecorder;
    private LinearLayout cameraPreview;
    /**
     * Guards against starting twice; also lets onPause know a recorder must be stopped before the
     * camera is released.
     */
    private boolean recording = false;
    Boolean firstVideo = true;
    /**
     * Reset to 0 on start and release; stopRecording treats a value below 200 as too short.
     */
    int recorderTime;
    TextView uphint, upmovehint, norelease;
    private Context myContext;
    RecorderBarView record_bar;
    private VideoCircle record_video;
    private ProgressDialog progressDialog;
    private NavigationBar navigation_bar;
    private int[] screenWH;
    private Button capture;

    private TimerTask task = null;
    private Timer timer = null;

    /**
     * Checked on stop; when true, a successful recording does not open the post screen.
     */
    boolean isCancel = false;

    private Timer timerCounter;

    private Camera.Parameters mParams;

    private boolean isCameraAvailable(Context context) {
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Returns the first back-facing camera index, or -1 if there is none; opening that index in
     * onResume is wrapped so a failure shows a toast and finishes.
     */
    private int findBackCameraId() {
        int cameraId = -1;
        // Search for the back facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }


    /**
     * Does nothing if no recorder exists. Otherwise the recorder is reset and released, the
     * preview is stopped and the camera is locked again, so it can be reused or released.
     */
    private void releaseMediaRecorder() {

        if (mediaRecorder != null) {
            mediaRecorder.reset(); // clear recorder configuration
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mediaRecorder.release(); // release the recorder object
            mediaRecorder = null;
            // The camera was unlocked for the recorder in prepareMediaRecorder and must be locked
            // before the app uses it again.
            mCamera.lock(); // lock camera for later use
            recorderTime = 0;
        }
    }

    /**
     * Set when the camera can't be unlocked; it suppresses later error toasts, because a
     * permission toast has already been shown.
     */
    private boolean isNoPermission = false;

    /**
     * Builds a new recorder for each recording. It returns false, with the recorder released, if
     * the camera can't be handed over or prepare fails; on an unlock failure it also finishes the
     * activity.
     */
    private boolean prepareMediaRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder can use the camera only after the app unlocks it; a RuntimeException
            // here is treated as missing camera permission.
            mCamera.unlock();
        } catch (RuntimeException e) {
            isNoPermission = true;
            Toast.makeText(VideoRecordActivity.this, "请检查您是否禁止了相机权限", Toast.LENGTH_LONG).show();
            finish();
            return false;
        }

        mediaRecorder.setCamera(mCamera);
        // The sources must be set before setProfile, which sets the output format and encoders.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder
                .setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
        // These override the bitrate and frame rate that the 480p profile just set: 512×1024 =
        // 524288 bit/s at 5 frames per second.
        mediaRecorder.setVideoEncodingBitRate(512 * 1024);
        mediaRecorder.setVideoFrameRate(5);
        // Uses the rotation CameraPreview worked out for the screen, so players show the file
        // upright.
        mediaRecorder.setOrientationHint(mPreview.getDisplayOrientation());
        mediaRecorder.setOutputFile(StorageFiles.VIDEO_OUTPUT_PATH);
        // The recording is limited to 80000 ms (80 s) or 50000000 bytes, whichever comes first.
        mediaRecorder.setMaxDuration(80000);
        mediaRecorder.setMaxFileSize(50000000);
        try {
            mediaRecorder.prepare();
        } catch (IllegalStateException e) {
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            releaseMediaRecorder();
            return false;
        }
        return true;
    }

    /**
     * Stops the preview with its callback cleared and frees the camera; the null assignment lets
     * onResume open it again. Exceptions are swallowed.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            try {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * A second call while recording returns at once. If preparation fails, the activity closes,
     * with a generic toast unless a permission toast was already shown.
     */
    void startRecording() {
        if (recording == true) {
            return;
        }

        boolean isMediaRecorderReady = prepareMediaRecorder();
        if (!isMediaRecorderReady) {
            if (!isNoPermission) {
                Toast.makeText(VideoRecordActivity.this, "抱歉,视频录制出错!",
                        Toast.LENGTH_LONG).show();
            }
            finish();
        } else {
            runOnUiThread(new RecorderStartTask(this));
            recorderTime = 0;
            record_bar.startRecording();
            timerCounter = new Timer();
            // A timer task runs every 10 ms from now until stopRecording or onPause cancels it;
            // recording is set only after this, so the flag means both recorder and timer are
            // live.
            timerCounter.schedule(new RecordTimerTask(this), 0, 10);
            recording = true;
        }
    }

    /**
     * Works whether or not a recording is running: the bar, timer and preview are always reset,
     * and the recorder is touched only when recording is true.
     */
    void stopRecording() {
        boolean recordSuccess = true;
        record_bar.stopRecording();
        try {
            if (recording == true) {

                // Too short a recording still goes through stop and release below, but it is not
                // marked successful, so the post screen stays closed.
                if (recorderTime < 200) {
                    recordSuccess = false;
                    if (!isNoPermission) {
                        Toast.makeText(VideoRecordActivity.this, "至少录制2秒!", Toast.LENGTH_LONG)
                                .show();
                    }

                    norelease.setVisibility(View.VISIBLE);
                }
                recording = false;
                // stop throws a RuntimeException if no valid data was recorded; the catch below
                // still releases the recorder.
                mediaRecorder.stop();
                releaseMediaRecorder();
                if (recordSuccess && isCancel == false) {
                    Toast.makeText(VideoRecordActivity.this, "视频录制完成", Toast.LENGTH_SHORT)
                            .show();

                    openPostFragment();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            releaseMediaRecorder();
        }
        if (timerCounter != null) {
            timerCounter.cancel();
        }
        // Restarts the preview stopped in releaseMediaRecorder, so the user can record again.
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    /**
     * Passes the incoming extras, or an empty bundle, plus IsVideo=true to the post screen, then
     * closes this activity.
     */
    void openPostFragment() {
        Bundle bundle = new Bundle();
        if(getIntent() != null && getIntent().getExtras() != null){
            bundle = getIntent().getExtras();
        }
        bundle.putBoolean("IsVideo", true);
        FragmentContainerActivity.startFragment(VideoRecordActivity.this, PostDiscoveryVideoFragment.class.getName(),bundle);
        finish();
    }

    /**
     * Looks up the views and binds the preview to mCamera, which is still null at this point;
     * onResume later hands the opened camera to the preview through startPreview.
     */
    public void initialize() {

        record_bar = (RecorderBarView) findViewById(R.id.record_bar);
        record_video = (VideoCircle) findViewById(R.id.record_video);
        navigation_bar = (NavigationBar) findViewById(R.id.navigation_bar);

        TextView tv_left = (TextView) navigation_bar.getLeftView();
        tv_left.setTextColor(getResources().getColor(
                R.color.navigation_button_normal_color));
        TextView tv_main = (TextView) navigation_bar.getMainView();
        tv_main.setTextColor(getResources().getColor(
                R.color.navigation_button_normal_color));

        cameraPreview = (LinearLayout) findViewById(R.id.camera_preview);
        mPreview = (CameraPreview) findViewById(R.id.preview);
        mPreview.bindCamera(mCamera);

        upmovehint = (TextView) findViewById(R.id.upmovehint);
        uphint = (TextView) findViewById(R.id.uphint);
        norelease = (TextView) findViewById(R.id.norelease);
        cameraPreview.setOnClickListener(new PreviewClickListener(this));

        ((NavigationBar) findViewById(R.id.navigation_bar)).setActionListener(this);

        progressDialog = new ProgressDialog(VideoRecordActivity.this);
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * initialize must run before the listener is attached, because it sets record_video.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        // Keeps the screen on while this activity is visible, so the display doesn't sleep during
        // recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        myContext = this;
        screenWH = ScreenUtils.getScreenSize(myContext);
        initialize();
        record_video.setVideoCircleListener(new RecordButtonListener(this));
    }

    @Override
    public void onLeftAction() {
        finish();
    }

    @Override
    public void onMainAction() {

    }

    @Override
    public void onRightAction() {

    }

    /**
     * Any running recording is stopped first, then the recorder is released, then the camera.
     * releaseMediaRecorder uses mCamera, so it must come before releaseCamera nulls it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (recording) {
            recording = false;
            if (timerCounter != null) {
                timerCounter.cancel();
            }
            record_bar.stopRecording();
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            releaseMediaRecorder();
        }
        releaseCamera();
    }

    /**
     * Opens the camera only when none is held, so a resume after onPause reopens it while a repeat
     * resume does not.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isCameraAvailable(myContext)) {
            Toast.makeText(myContext, "对不起,您的手机没有摄像头!", Toast.LENGTH_LONG).show();
            finish();
        }
        if (mCamera == null) {
            try {
                // The camera must be opened before startPreview, which sets its display, rotation
                // and preview size.
                mCamera = Camera.open(findBackCameraId());
                mPreview.startPreview(mCamera);
                if (mediaRecorder == null) {
                    mediaRecorder = new MediaRecorder();
                }
            } catch (Exception e) {
                ToastUtils.showToast("摄像头打开失败");
                finish();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
