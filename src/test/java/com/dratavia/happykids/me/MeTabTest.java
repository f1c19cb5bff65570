/*
 * Checks the "me" tab of MainActivity for signed-in user 1. It covers the header text taken from
 * the store's user record, the unread count on the message row's badge and on the tab, the screen
 * each row opens, and the badge update after a push notification. unread() counts messages to a
 * user that are flagged unread, holding the store's lock, and badge() reads the count from the
 * NotificationBadge drawable.
 */
package com.dratavia.happykids.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.kidstry.KidsTryFragment;
import com.dratavia.happykids.me.notifications.MyTabsFragment;
import com.dratavia.happykids.me.notifications.UnreadManager;
import com.dratavia.widgets.NotificationBadge;
import com.dratavia.widgets.TabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;
import standin.BackendServer;

/** The "me" tab of the main screen, signed in. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private final BackendServer server = StandIn.server();

    /** Unread messages the stand-in holds for a user. */
    static int unread(BackendServer server, String uid) {
        // The store is locked while streaming because server threads can change its lists.
        synchronized (server.store) {
            return (int) server.store.list("messages").stream()
                    .filter(m -> uid.equals(((JSONObject) m).getString("to")) && ((JSONObject) m).getBooleanValue("unread")).count();
        }
    }

    static int badge(MainActivity main) {
        // The badge is the drawable of the setting_indicator image inside the message row.
        return ((NotificationBadge) ((ImageView) main.findViewById(R.id.message).findViewById(R.id.setting_indicator)).getDrawable()).getCount();
    }

    @Test
    public void headerRowsAndUnreadBadgeFollowTheStandIn() {
        StandIn.signIn(server, "1");
        MainActivity main = StandIn.mainScreen();
        main.findViewById(R.id.tab_item_me).performClick();
        // The tab loads its counts in the background; UnreadManager's total matching the store
        // marks that load as done.
        StandIn.waitUntil(() -> UnreadManager.getInstance().getTotalUnread() == unread(server, "1"));
        assertEquals(server.store.user("1").getString("nickname"), ((TextView) main.findViewById(R.id.nick_name)).getText().toString());
        assertEquals(server.store.user("1").getString("rolenote"), ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals(unread(server, "1"), badge(main));
        assertEquals(unread(server, "1"), ((TabItem) main.findViewById(R.id.tab_item_me)).getNotificationSize());

        // Each pair is a view id and the class it must open. Rows that host a fragment name it in
        // "className", and the others are checked by their component class.
        Object[][] rows = {{R.id.me_up, PersonFragment.class}, {R.id.kids_info, KidsInfoFragment.class},
                {R.id.message, MyTabsFragment.class}, {R.id.explorer, PersonalDiscoveryFragment.class},
                {R.id.favorites, FavoritesFragment.class}, {R.id.try_play, KidsTryFragment.class},
                {R.id.navigation_left, FeedbackActivity.class}, {R.id.navigation_right, SettingsFragment.class}};
        for (Object[] row : rows) {
            main.findViewById((Integer) row[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            String opened = next.hasExtra("className") ? next.getStringExtra("className") : next.getComponent().getClassName();
            assertEquals(((Class<?>) row[1]).getName(), opened);
        }

        // a new message arrives with its push notification: the badge counts it
        JSONObject like = server.store.find("messages", "kind", "zan").clone();
        like.put("id", "99");
        like.put("unread", true);
        server.store.list("messages").add(like);
        // The delivered push is what prompts the refresh, and waiting on the badge covers the
        // round trip to the server.
        JPushInterface.deliver(main, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"msg_type\":3}");
        StandIn.waitUntil(() -> badge(main) == unread(server, "1"));
        assertEquals(unread(server, "1"), ((TabItem) main.findViewById(R.id.tab_item_me)).getNotificationSize());
    }
}
