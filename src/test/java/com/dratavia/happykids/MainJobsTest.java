/*
 * Tests the start path and the main screen against the BackendServer. afterSplash runs a fresh
 * splash and returns the class it opened: the login guide when signed out, the main screen after
 * StandIn.signIn. The tab test taps each tab in turn and waits until the content frame holds the
 * expected fragment and shows a value from the server's store. Other tests check that Enter on a
 * focused tab opens it, that the discovery tab's dot follows the user's found_feed flag, and that
 * Back shows a confirm dialog and does not finish the activity.
 */
package com.dratavia.happykids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.login.LoginGuideActivity;
import com.dratavia.happykids.me.MeFragment;
import com.dratavia.widgets.TabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

/** The program's start and the main screen: splash, tabs' new-content dot, leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * JUnit makes a new instance for each test, so the server is reset and the previous test's
     * queue is stopped before every test.
     */
    private final BackendServer server = StandIn.server();

    /**
     * Builds a new splash each call, so its result depends only on the login state saved at that
     * moment.
     */
    private static String afterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves looper time past the splash's delay; waitUntil then covers the config request that
        // is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashLoadsTheConfigThenOpensTheLoginGuideOrWhenSignedInTheMainScreen() {
        // Not signed in, so the splash has to open the login guide.
        assertEquals(LoginGuideActivity.class.getName(), afterSplash());
        // The config answer is saved in preferences asynchronously, so the test waits until
        // h5_domain is no longer empty.
        StandIn.waitUntil(() -> !PrefsHelper.getDomain(RuntimeEnvironment.getApplication(), "h5_domain").isEmpty());
        assertEquals(server.url() + "h5/", PrefsHelper.getDomain(RuntimeEnvironment.getApplication(), "h5_domain"));

        StandIn.signIn(server, "1");
        // The same splash now finds a saved login and goes to MainActivity.
        assertEquals(MainActivity.class.getName(), afterSplash());
    }

    @Test
    public void theFourTabsSwitchAndEachShowsItsFirstPageFromTheStandIn() {
        StandIn.signIn(server, "1");
        MainActivity main = StandIn.mainScreen();
        // Each row holds the tab view's id name, the fragment simple name expected in
        // content_frame, and a text taken from the store that the tab must show; null means only
        // the fragment class is checked.
        String[][] tabs = {
                {"tab_item_home", "HomeFragment", server.store.list("home_headlines").getJSONObject(0).getString("title")},
                {"tab_item_category", "RankingListFragment", server.store.list("rank_products").getJSONObject(0).getString("title")},
                {"tab_item_discovery", "DiscoverFragment", null},
                {"tab_item_me", "MeFragment", server.store.user("1").getString("nickname")}};
        for (String[] tab : tabs) {
            // getIdentifier turns the id name into its R.id value in the app's package.
            main.findViewById(main.getResources().getIdentifier(tab[0], "id", main.getPackageName())).performClick();
            // All three conditions must hold together, and waitUntil also needs Volley's queue to
            // be empty, so no late answer reaches the next tab.
            StandIn.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) != null
                    && main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass().getSimpleName().equals(tab[1])
                    && (tab[2] == null || texts(main.findViewById(R.id.content_frame)).contains(tab[2])));
        }
    }

    /**
     * Unlike Launcher.collectText, this keeps texts of hidden views and empty texts, in
     * depth-first order.
     */
    private static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView) {
            all.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    @Test
    public void enterOnAFocusedTabOpensIt() {
        StandIn.signIn(server, "1");
        MainActivity main = StandIn.mainScreen();
        View me = main.findViewById(R.id.tab_item_me);
        // requestFocus returns false if the tab can't take focus, which would make the key test
        // meaningless.
        assertTrue(me.requestFocus());

        // A full down-and-up pair is sent, as a key press on a device delivers.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        StandIn.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MeFragment
                && texts(main.findViewById(R.id.content_frame)).contains(server.store.user("1").getString("nickname")));
    }

    @Test
    public void discoveryTabDotFollowsTheFeedAndBackAsksBeforeLeaving() {
        StandIn.signIn(server, "1");
        // The store's feed record for user "1"; changes made to it here are what the server
        // returns later.
        JSONObject feed = server.store.find("feeds", "uid", "1");
        // Only found_feed is "1" and the other three flags are "0", so the discovery tab's dot
        // follows found_feed alone.
        for (String kind : new String[]{"product_feed", "hot_topic_feed", "trial_feed", "found_feed"}) {
            feed.put(kind, kind.equals("found_feed") ? "1" : "0");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabItem discovery = main.findViewById(R.id.tab_item_discovery);
        // With found_feed at "1" the tab reports -1.
        StandIn.waitUntil(() -> discovery.getNotificationSize() == -1);

        feed.put("found_feed", "0");
        // Moves looper time 10 s forward so that delayed work posted by the main screen runs and
        // reads the changed flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        StandIn.waitUntil(() -> discovery.getNotificationSize() == 0);

        // Only ACTION_DOWN is sent; the dialog must appear from the down event alone.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog tagged "confirm" is showing and the activity has not finished, so Back asks
        // first.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("confirm"));
        assertFalse(main.isFinishing());
    }
}
