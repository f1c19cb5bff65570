/*
 * Opens the discovery tab of a signed-in user and checks the new-content dots on its rows against
 * seed user 1's feed flags. It then taps the hot topic row and checks three things: a
 * FragmentContainer screen is started for TopTabFragment, the row's dot goes off at once, and the
 * server's found_feed record becomes "0" after the app's request is answered.
 */
package com.dratavia.happykids.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoverHubTest {
    private final BackendServer server = StandIn.server();

    /**
     * A row counts as marked when its setting_indicator view is VISIBLE; INVISIBLE and GONE both
     * count as unmarked.
     */
    private static boolean dot(View row) {
        return row.findViewById(R.id.setting_indicator).getVisibility() == View.VISIBLE;
    }

    @Test
    public void rowsShowNewContentDotsAndATapClearsThemAndOpensTheList() {
        StandIn.signIn(server, "1");
        MainActivity main = StandIn.mainScreen();
        main.findViewById(R.id.tab_item_discovery).performClick();
        // The tab's layout is added only after the tap, so the row may be null until the fragment
        // exists.
        StandIn.waitUntil(() -> main.findViewById(R.id.hot_topic) != null && dot(main.findViewById(R.id.hot_topic)));
        assertEquals(true, dot(main.findViewById(R.id.friend_play)));
        assertEquals(false, dot(main.findViewById(R.id.try_action)));

        main.findViewById(R.id.hot_topic).performClick();
        // The container activity reads the fragment to host from the "className" extra.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TopTabFragment.class.getName(), started.getStringExtra("className"));
        // The dot goes off as soon as the row is tapped, before the server answers.
        assertEquals(false, dot(main.findViewById(R.id.hot_topic)));
        // The tap also sends a request that clears found_feed in the server's store.
        StandIn.waitUntil(() -> "0".equals(server.store.find("feeds", "uid", "1").getString("found_feed")));
    }
}
