/*
 * Robolectric tests of the two full-screen viewers, run against StandIn's BackendServer and
 * waiting on asynchronous loads with StandIn.waitUntil. Tapping a feed post's picture opens
 * FullImageActivity at that picture; its pager keeps a page counter, and its long-press menu saves
 * the image to external storage. Tapping the full-screen button on a product carousel opens
 * FullVideoActivity with the video id, and playing the video shows the controls and the duration.
 */
package com.dratavia.happykids;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.GeekPlayFragment;
import com.dratavia.happykids.widgets.DiscoveryListView;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.SmallVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {
    private final BackendServer server = StandIn.server();

    /**
     * Sends a DOWN and UP pair at the child's centre through the parent, so the parent's own touch
     * handling decides what was hit. getLeft and getTop are in the parent's coordinates.
     */
    private static void tap(View parent, View child) {
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aPostsImagesOpenFullScreenSwipeWithTheirCounterAndSaveToStorage() throws Exception {
        StandIn.signIn(server, "1");
        FragmentContainerActivity feed = StandIn.openFragment(GeekPlayFragment.class, null);
        DiscoveryListView list = feed.findViewById(R.id.list_view);
        // The feed loads asynchronously; row 1 exists only once both posts have arrived.
        StandIn.waitUntil(() -> list.getDiscoveryAdapter().getDataCount() == 2);
        list.scrollToPosition(1);
        StandIn.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        ViewGroup gallery = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.discovery_gallery); // post 4: two pictures
        tap(gallery, gallery.getChildAt(1));
        // Robolectric records the Intent instead of launching it, so the test builds
        // FullImageActivity from it by hand.
        Intent intent = shadowOf(feed).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("index", -1));

        FullImageActivity images = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
        TextView counter = images.findViewById(R.id.page_no);
        // The counter is one-based: index 1 of two pictures shows as 2/2.
        assertEquals("2/2", counter.getText().toString());
        ViewPager pager = images.findViewById(R.id.image_pager);
        pager.setCurrentItem(0);
        assertEquals("1/2", counter.getText().toString());

        // Pager children need not be in page order, so the page showing found4a.png is found by
        // its URI.
        PTDraweeView first = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            PTDraweeView page = (PTDraweeView) pager.getChildAt(i);
            first = page.getImageURI().toString().endsWith("static/found4a.png") ? page : first;
        }
        // Set before the long click, so the save runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        first.performLongClick();
        // The long click opens a popup window; ok_item in it confirms the save.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_item).performClick();
        StandIn.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("图片已成功保存"));
        // Exactly one file is expected under HappyKids, byte for byte equal to the server's static
        // found4a.png.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "HappyKids").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(new File("stubs/standin/www/static/found4a.png").toPath()), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void aProductsVideoPlaysFullScreenWithThePlayInfoFromTheVideoService() {
        // Every media source reports a duration of 60000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        android.os.Bundle args = new android.os.Bundle();
        args.putString("pid", "101"); // its carousel starts with a video
        FragmentContainerActivity product = StandIn.openFragment(com.dratavia.happykids.products.ProductDetailFragment.class, args);
        ViewGroup pager = product.findViewById(R.id.image_pager);
        // The shown page is found by position, so the carousel must hold more than one page and be
        // measured first.
        StandIn.waitUntil(() -> pager.getChildCount() > 1 && pager.getChildAt(0).getWidth() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) { // the page shown
                pager.getChildAt(i).findViewById(R.id.iv_full_screen).performClick();
            }
        }
        Intent full = shadowOf(product).getNextStartedActivity();
        assertEquals("CC01", full.getStringExtra("videoId"));
        FullVideoActivity activity = Robolectric.buildActivity(FullVideoActivity.class, full).setup().get();
        SmallVideoView view = (SmallVideoView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        view.findViewById(R.id.iv_center_play).performClick();
        // The bottom controls becoming visible is taken as the sign that playback has started.
        StandIn.waitUntil(() -> view.findViewById(R.id.layout_bottom_area).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.iv_video_thumb).getVisibility());
        // The 60000 ms duration in mm:ss form is 01:00.
        assertEquals("01:00", ((TextView) view.findViewById(R.id.tv_total_duration)).getText().toString());
    }
}
