/*
 * Opens TryReportFragment for trial 2 as user 2, using a 2000 dp screen height so every row is
 * laid out at once, then reads the grid's children directly. The row helper finds a post's view
 * through the Discovery tag on its comments view. The opens helper checks the next intent, reading
 * className and args for container screens and the component and extras otherwise. The test checks
 * the header order, a like stored in found_likes with the count shown as 1, and the taps on
 * comments, product, author and video.
 */
package com.dratavia.happykids.kidstry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment2;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.products.ProductDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

/** A trial's reports as its detail screen opens them: long and short ones under sticky headers, with the row taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // both groups in view
public class TryReportTest {
    private final BackendServer server = StandIn.server();

    /** The row of the grid that shows the post. */
    private static View row(ViewGroup grid, String id) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View comments = grid.getChildAt(i).findViewById(R.id.text_comments);
            // Header rows have no text_comments, so the null check skips them, while each post row
            // carries its Discovery as that view's tag.
            if (comments != null && id.equals(((Discovery) comments.getTag()).getId())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + id);
    }

    private static void opens(FragmentContainerActivity from, String screen, String key, String value) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fragment screens carry their class in a className extra; activities are known by their
        // component.
        String name = next.getStringExtra("className") != null ? next.getStringExtra("className") : next.getComponent().getClassName();
        assertEquals(screen, name);
        // Container screens put their arguments in an args bundle; otherwise the intent's own
        // extras hold the key.
        Bundle extras = next.getBundleExtra("args") != null ? next.getBundleExtra("args") : next.getExtras();
        assertEquals(value, extras.getString(key));
    }

    @Test
    public void reportsGroupedLongThenShortWithLikeCommentsProductAuthorAndVideo() {
        StandIn.signIn(server, "2");
        Bundle args = new Bundle();
        args.putString("trial_id", "2");
        FragmentContainerActivity activity = StandIn.openFragment(TryReportFragment.class, args);
        TryReportFragment fragment = (TryReportFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Two posts are expected, and the rows for ids 5 and 6 are read below.
        StandIn.waitUntil(() -> fragment.discoveries.size() == 2);
        ViewGroup grid = (ViewGroup) fragment.getView().findViewById(R.id.report_list);
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView header = (TextView) grid.getChildAt(i).findViewById(R.id.txt_header);
            if (header != null) {
                headers.add(header.getText().toString());
            }
        }
        // List.of equality also compares order, so long reviews must come before short ones.
        assertEquals(List.of("长评", "短评"), headers);

        row(grid, "5").findViewById(R.id.text_zan).performClick();
        // The wait needs both a stored like by uid 2 on setid 5 and the row's count showing 1; the
        // row is looked up again each time because the grid may rebuild its children.
        StandIn.waitUntil(() -> server.store.list("found_likes").stream().anyMatch(o ->
                "5".equals(((JSONObject) o).getString("setid")) && "2".equals(((JSONObject) o).getString("uid")))
                && "1".equals(((TextView) row(grid, "5").findViewById(R.id.text_zan)).getText().toString()));

        row(grid, "5").findViewById(R.id.text_comments).performClick();
        opens(activity, DiscoveryDetailFragment2.class.getName(), "fid", "5");
        row(grid, "6").findViewById(R.id.discovery_rel_area).performClick();
        opens(activity, ProductDetailFragment.class.getName(), "pid", "102");
        View author = row(grid, "6").findViewById(R.id.user_area);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant at (1,1) form a tap delivered through the view's
        // touch handling, which performClick would bypass since it only calls the click listener.
        author.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        author.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        opens(activity, PersonalDiscoveryFragment.class.getName(), "person", "2");
        row(grid, "6").findViewById(R.id.micro_video_area).performClick();
        // The expected url joins the server's base url with a static path.
        opens(activity, com.dratavia.happykids.microvideo.VideoPlayActivity.class.getName(), "url", server.url() + "static/video1.mp4");
    }
}
