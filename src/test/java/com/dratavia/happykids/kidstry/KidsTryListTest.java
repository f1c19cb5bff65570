/*
 * Opens KidsTryFragment2 in a FragmentContainerActivity as signed-in user 2 and checks its
 * RecyclerView against the trials in BackendServer's store. The first page holds 8 items,
 * scrolling to the end loads a ninth, and a pull to refresh picks up a title changed in the store.
 * The row helper scrolls a position into view and idles the main looper so that its holder exists.
 * The pull helper reaches the layout's private handler by reflection, because the release
 * animation never finishes while the clock does not move.
 */
package com.dratavia.happykids.kidstry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import standin.BackendServer;

/** The trial list as discovery opens it: rows from the stand-in, paging by 8, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class KidsTryListTest {
    private final BackendServer server = StandIn.server();

    @Test
    public void rowsShowStatusThumbnailsAndApplyStateThenPageAndRefresh() {
        StandIn.signIn(server, "2");
        FragmentContainerActivity activity = StandIn.openFragment(KidsTryFragment2.class, null);
        KidsTryFragment2 fragment = (KidsTryFragment2) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The wait reads tryItems rather than views, since the adapter's rows may not be laid out
        // yet when the data arrives.
        StandIn.waitUntil(() -> fragment.tryItems.size() == 8);

        TryReportHolder applied = row(fragment, 0);
        assertEquals(server.store.find("trials", "trial_id", "1").getString("title"), applied.titleText.getText().toString());
        assertEquals("已申请", applied.btnTry.getText().toString());
        assertEquals(View.VISIBLE, applied.icon3.getVisibility());
        TryReportHolder open = row(fragment, 3);
        assertEquals("免费申请", open.btnTry.getText().toString());
        assertEquals(View.INVISIBLE, open.icon3.getVisibility());

        // Scrolling far past the end reaches the last row, and the 300 ms idle lets the load-more
        // step run; the next page adds one item, 8 + 1 = 9.
        list(fragment).scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        StandIn.waitUntil(() -> fragment.tryItems.size() == 9);

        JSONObject first = server.store.find("trials", "trial_id", "1");
        // The record is edited in the store directly, so the new title can only appear through a
        // fresh request, which makes the refresh the thing under test.
        first.put("title", "积木城堡第二期");
        pull((PtrFrameLayout) fragment.getView().findViewById(R.id.ptr));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        StandIn.waitUntil(() -> "积木城堡第二期".equals(fragment.tryItems.get(0).getTitle()));
        assertEquals("积木城堡第二期", row(fragment, 0).titleText.getText().toString());
    }

    /** What a pull does once released: the layout calls its handler (its scroll animation never ends on a paused clock). */
    static void pull(PtrFrameLayout layout) {
        try {
            // getDeclaredField throws if the field is absent, and the catch turns that into an
            // AssertionError that fails the test.
            java.lang.reflect.Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
            handler.setAccessible(true);
            ((PtrHandler) handler.get(layout)).onRefreshBegin(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView list(KidsTryFragment2 fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.try_list);
    }

    private static TryReportHolder row(KidsTryFragment2 fragment, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list scrolls to the position and the looper idles before the lookup.
        list(fragment).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (TryReportHolder) list(fragment).findViewHolderForAdapterPosition(position);
    }
}
