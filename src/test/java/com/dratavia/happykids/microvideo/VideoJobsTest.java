/*
 * Simulates a phone with one back camera and a 480P camcorder profile, builds VideoRecordActivity,
 * and presses the record button with touch events held for a measured time. A 300 ms hold must
 * show a toast and start nothing. A 2.5 s hold, after a file has been written at
 * StorageFiles.VIDEO_OUTPUT_PATH, must close the recorder and start a fragment container that
 * plays that file. Posting from that screen is then checked against the server's uploads and
 * founds collections, tying together the note, the video path, the stored hash and extension, and
 * the SHA-1 of the clip.
 */
package com.dratavia.happykids.microvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.app.BaseFragment;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.BackendServer;

/** Recording a clip and posting it (a post row's video plays in discovery's PostRowAndDetailTest). */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    private final BackendServer server = StandIn.server();

    /** The phone: a back camera that records at 480P. */
    private VideoRecordActivity recorder() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Registers a 480P profile for camera id 0, the id given to the back camera above, so the
        // recorder has a profile to configure.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P,
                ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_480P, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 2));
        // Declares the camera system feature, so code that asks PackageManager about it sees a
        // camera.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        return Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
    }

    /** Holds the record button for the given time, then lets go. */
    private static void hold(View circle, long millis) {
        long t = SystemClock.uptimeMillis();
        // Uses half the width for both coordinates, which is the centre of the button when it is
        // square.
        float c = circle.getWidth() / 2f;
        circle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c, c, 0));
        // The wait runs on the wall clock, while the UP event is stamped t + millis, so both
        // clocks report the same hold length.
        long end = System.currentTimeMillis() + millis;
        StandIn.waitUntil(() -> System.currentTimeMillis() > end);
        circle.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, c, c, 0));
    }

    @Test
    public void aTooShortClipIsRefusedALongerOneIsUploadedAndPostedWithItsKey() throws Exception {
        StandIn.signIn(server, "1");
        VideoRecordActivity record = recorder();
        View circle = record.findViewById(R.id.record_video);
        // 300 ms is too short: the recorder only shows the toast and starts no next screen.
        hold(circle, 300);
        assertEquals("至少录制2秒!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(record).getNextStartedActivity());

        File clip = new File(StorageFiles.VIDEO_OUTPUT_PATH); // what the recorder writes
        // The file must exist before the long hold, because the post screen is checked to play
        // this path and the upload hash is computed from it.
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), "a 2.5 second clip".getBytes());
        hold(circle, 2500);
        // A 2500 ms hold is long enough, so the recorder starts the post screen and finishes
        // itself.
        Intent next = shadowOf(record).getNextStartedActivity();
        assertTrue(record.isFinishing());

        FragmentContainerActivity post = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        VideoView video = post.findViewById(R.id.discovery_video);
        assertEquals(clip.getPath(), shadowOf(video).getVideoURIString().replace("file://", ""));
        ((EditText) post.findViewById(R.id.edit_content)).setText("第一次骑车");
        // The container's first fragment is the post form, and the right view of its navigation
        // bar is the send action.
        BaseFragment fragment = (BaseFragment) post.getSupportFragmentManager().getFragments().get(0);
        fragment.getNavigationBar().getRightView().performClick();
        // The store is read only after the post screen finishes, so the new upload and post are
        // already there.
        StandIn.waitUntil(post::isFinishing);

        // Takes the first entry of each collection as the ones this test just created.
        JSONObject stored = server.store.list("uploads").getJSONObject(0);
        JSONObject found = server.store.list("founds").getJSONObject(0);
        assertEquals("第一次骑车", found.getString("note"));
        // The post's video path is built as uploads/, then the upload's hash, a dot and its
        // extension. The next check ties that hash to Sha1.generate of the clip path.
        assertEquals("uploads/" + stored.getString("hash") + "." + stored.getString("ext"), found.getJSONObject("video").getString("video"));
        assertEquals(com.dratavia.utils.Sha1.generate(clip.getPath()), stored.getString("hash"));
    }
}
