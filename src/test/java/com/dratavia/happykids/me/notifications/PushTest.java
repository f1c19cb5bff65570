/*
 * Delivers a notification-opened push through JPushInterface.deliver for each msg_type in a table,
 * then checks which screen the app starts and what value it passes along. Each table row holds the
 * msg_type, the expected class, the extra key and the expected value. Fragment screens are
 * recognised by a className extra and read their value from the args bundle. Activities are
 * matched by their component and read a string extra.
 */
package com.dratavia.happykids.me.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment;
import com.dratavia.happykids.home.ArticleDetailFragment;
import com.dratavia.happykids.kidstry.KidsTryDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** A tapped push notification, delivered by the push service to JPushReceiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void eachMessageTypeOpensItsScreen() {
        StandIn.server();
        Application app = RuntimeEnvironment.getApplication();
        // Types 1 and 3 expect the type itself as an Integer under goto. Types 5 to 7 expect
        // detail_id 7 as a String. Type 9 only checks that MainActivity is started.
        Object[][] pushes = {{1, MyTabsFragment.class, "goto", 1}, {3, MyTabsFragment.class, "goto", 3},
                {5, KidsTryDetailActivity.class, "trial_id", "7"}, {6, DiscoveryDetailFragment.class, "did", "7"},
                {7, ArticleDetailFragment.class, "id", "7"}, {9, MainActivity.class, null, null}};
        for (Object[] push : pushes) {
            JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msg_type\":" + push[0] + ",\"detail_id\":7}");
            // Waits until a start has been recorded, so the intent taken on the next line is never
            // null.
            StandIn.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent opened = shadowOf(app).getNextStartedActivity();
            // A className extra marks an intent for a fragment container; without it, the started
            // activity's own component class is compared instead.
            boolean screen = opened.hasExtra("className");
            assertEquals(((Class<?>) push[1]).getName(), screen ? opened.getStringExtra("className") : opened.getComponent().getClassName());
            if (push[2] != null) {
                // The expected value is compared with equals, so its type matters: the Integer 1
                // only matches an Integer stored in args, not the String "1".
                Object value = screen ? opened.getBundleExtra("args").get((String) push[2]) : opened.getStringExtra((String) push[2]);
                assertEquals(push[3], value);
            }
        }
    }
}
