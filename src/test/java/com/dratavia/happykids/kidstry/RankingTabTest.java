/*
 * Builds MainActivity with Choreographer frames paused, then steps the main looper 16 ms at a time
 * through waitFor, so frame callbacks run only as the clock moves. openTab taps the category tab
 * item and returns the RankingListFragment once tab_right has a click listener. The tests check
 * the banner count and a product row's detail intent. They also check that a scroll offset carries
 * over to the second list, that the shown banner survives recreation from saved state, and that a
 * signed-out tab tap opens LoginGuideActivity.
 */
package com.dratavia.happykids.kidstry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.login.LoginGuideActivity;
import com.dratavia.app.FragmentContainerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/** The ranking tab of the main screen: banners, the two top lists with one scroll offset, sign-in for the tabs. */
@RunWith(RobolectricTestRunner.class)
public class RankingTabTest {
    private final BackendServer server = StandIn.server();

    /**
     * The tab strip re-lays its indicator on every frame while the first tab sits at left 0; with the host's
     * immediate frames that never ends, so frames here come with the clock, 16 ms each.
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    private static void waitFor(BooleanSupplier done) {
        StandIn.waitUntil(() -> {
            // Each pass advances the clock by one frame before testing, so conditions that depend
            // on layout or animation get frames in which to be met.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return done.getAsBoolean();
        });
    }

    private static RankingListFragment openTab(MainActivity main) {
        main.findViewById(R.id.tab_item_category).performClick();
        // tab_right gains its listener only once the fragment has set it up, so its presence marks
        // the tab as ready.
        waitFor(() -> main.findViewById(R.id.tab_right) != null && main.findViewById(R.id.tab_right).hasOnClickListeners());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RankingListFragment) {
                return (RankingListFragment) f;
            }
        }
        // Reaching here means no attached fragment is a RankingListFragment, which fails the test.
        throw new AssertionError("no ranking tab");
    }

    private static RankProductListView list(RankingListFragment tab, int pos) {
        return (RankProductListView) tab.getListView(pos);
    }

    @Test
    public void bannersAndTopListsShareOneOffsetAndARowOpensTheProduct() {
        StandIn.signIn(server, "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // lastRequest is compared with the wall clock, so the wait ends only after more than 300
        // ms pass with no request to the server.
        waitFor(() -> System.currentTimeMillis() - server.lastRequest > 300); // the home tab finishes loading first
        RankingListFragment tab = openTab(main);
        // Both lists need data, and list 0 also needs position 1 laid out, because the first
        // product row is read from that position.
        waitFor(() -> tab.banners != null && list(tab, 0).adapter.getDataCount() > 0 && list(tab, 1).adapter.getDataCount() > 0
                && list(tab, 0).findViewHolderForAdapterPosition(1) != null);
        assertEquals(server.store.list("rank_banners").size(), tab.bannerPager.getAdapter().getCount());

        RankProductViewHolder top = (RankProductViewHolder) list(tab, 0).findViewHolderForAdapterPosition(1);
        assertEquals(server.store.find("rank_products", "id", "101").getString("title"), top.titleView.getText().toString());
        top.itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), detail.getComponent().getClassName());
        // The product id travels inside the args bundle, not as a top-level extra.
        assertEquals("101", detail.getBundleExtra("args").getString("pid"));

        // Scrolling 40 px and then stepping one frame lets the fragment record the offset in
        // listScrollY before it is read.
        list(tab, 0).scrollBy(0, 40);
        waitFor(() -> true);
        int offset = tab.listScrollY;
        main.findViewById(R.id.tab_right).performClick();
        waitFor(() -> tab.rankPager.getCurrentItem() == 1);
        LinearLayoutManager second = list(tab, 1).getLayoutManager();
        // The second list's first row starts offset pixels above its top; for example, listScrollY
        // 40 gives getTop -40, so both lists sit at the same scroll.
        assertEquals(-offset, second.findViewByPosition(0).getTop());
    }

    @Test
    public void fourBannersLeftOnTheLastPageShowAgainWhenTheScreenIsRecreated() {
        JSONArray banners = server.store.list("rank_banners");
        for (String id : new String[]{"3", "4"}) {
            // Two copies of the first banner, with ids 3 and 4, bring the count to the 4 the wait
            // below expects, so item 3 is the last page.
            banners.add(banners.getJSONObject(0).clone().fluentPut("id", id));
        }
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        RankingListFragment tab = openTab(screen.get());
        waitFor(() -> tab.bannerPager.getAdapter() != null && tab.bannerPager.getAdapter().getCount() == 4);
        tab.bannerPager.setCurrentItem(3, false);
        Bundle state = new Bundle();
        // State is saved before destroy so that setup(state) can restore both the fragment and the
        // pager's position.
        screen.pause().stop().saveInstanceState(state).destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        RankingListFragment again = (RankingListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A child count of 4 means all four pages are attached as views, so the loop can find the
        // page at the scroll position.
        waitFor(() -> again.bannerPager.getAdapter() != null && again.bannerPager.getChildCount() == 4);
        for (int i = 0; i < 4; i++) {
            View page = again.bannerPager.getChildAt(i);
            // The page whose left edge equals the pager's scrollX is the one on screen, and only
            // that page is clicked.
            if (page.getLeft() == again.bannerPager.getScrollX()) {
                page.findViewById(R.id.image_banner).performClick();
            }
        }
        // The clicked banner's id must match the banner at the restored current item.
        String shown = banners.getJSONObject(again.bannerPager.getCurrentItem()).getString("id");
        assertEquals(shown, shadowOf(main).getNextStartedActivity().getStringExtra("bannerid"));
    }

    @Test
    public void signedOutATabTapAsksForSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RankingListFragment tab = openTab(main);
        // Clearing drops intents started while the screen opened, so the next intent read comes
        // from the tab tap.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tab_right).performClick();
        // A condition that is already true makes waitFor step a single 16 ms frame.
        waitFor(() -> true);
        assertEquals(LoginGuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
