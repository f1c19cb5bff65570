package com.dratavia.happykids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.login.LoginGuideActivity;
import com.dratavia.widgets.TabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

/** The program's start and the main screen: splash, tabs' new-content dot, leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    private final BackendServer server = StandIn.server();

    private static String afterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashLoadsTheConfigThenOpensTheLoginGuideOrWhenSignedInTheMainScreen() {
        assertEquals(LoginGuideActivity.class.getName(), afterSplash());
        StandIn.waitUntil(() -> !PrefsHelper.getDomain(RuntimeEnvironment.getApplication(), "h5_domain").isEmpty());
        assertEquals(server.url() + "h5/", PrefsHelper.getDomain(RuntimeEnvironment.getApplication(), "h5_domain"));

        StandIn.signIn(server, "1");
        assertEquals(MainActivity.class.getName(), afterSplash());
    }

    @Test
    public void discoveryTabDotFollowsTheFeedAndBackAsksBeforeLeaving() {
        StandIn.signIn(server, "1");
        JSONObject feed = new JSONObject();
        feed.put("uid", "1");
        feed.put("found_feed", "1");
        server.store.list("feeds").add(feed);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabItem discovery = main.findViewById(R.id.tab_item_discovery);
        StandIn.waitUntil(() -> discovery.getNotificationSize() == -1);

        feed.put("found_feed", "0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        StandIn.waitUntil(() -> discovery.getNotificationSize() == 0);

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("confirm"));
        assertFalse(main.isFinishing());
    }
}
