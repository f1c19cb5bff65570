/*
 * Checks the messages screen opened from the "me" tab for user 1: which tab opens first, how
 * viewing each tab clears its unread messages in the store and in UnreadManager, and what each
 * row's tap starts. unread() counts messages of one kind to user 1 still flagged unread, holding
 * the store's lock. list() digs the RecyclerView out of a tab page, and tapRow() waits until a
 * position is bound, taps it and returns the intent that was started.
 */
package com.dratavia.happykids.me.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment2;
import com.dratavia.happykids.kidstry.KidsTryDetailActivity;
import com.dratavia.happykids.products.ProductDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The messages screen (invitations, comments, likes), opened from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private final BackendServer server = StandIn.server();

    private int unread(String kind) {
        synchronized (server.store) {
            return (int) server.store.list("messages").stream().filter(o -> kind.equals(((JSONObject) o).getString("kind"))
                    && "1".equals(((JSONObject) o).getString("to")) && ((JSONObject) o).getBooleanValue("unread")).count();
        }
    }

    private static RecyclerView list(MyTabsFragment tabs, Class<?> page) {
        // Each page's RecyclerView is the first child of the page's root view, and the page is
        // looked up by its fragment class.
        return (RecyclerView) ((ViewGroup) tabs.getPage(page).getView()).getChildAt(0);
    }

    private static Intent tapRow(FragmentActivity activity, RecyclerView list, int position) {
        // Waits for both the item count and a bound holder, because a position can exist in the
        // adapter before it is laid out.
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() > position && list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsClearTheirCountsAndRowsOpenWhatTheyPointAt() {
        StandIn.signIn(server, "1");
        MainActivity main = StandIn.mainScreen();
        main.findViewById(R.id.tab_item_me).performClick();
        // Waits for the counts to load so that unread messages exist when the screen opens.
        StandIn.waitUntil(() -> UnreadManager.getInstance().getTotalUnread() > 0);
        main.findViewById(R.id.message).performClick();
        FragmentActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The tabs fragment sits in the content frame of the hosting activity.
        MyTabsFragment tabs = (MyTabsFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ViewPager pager = screen.findViewById(R.id.view_pager);

        // with unread invitations the invitations tab opens and is read; the other tabs keep their counts until opened
        StandIn.waitUntil(() -> unread("invitation") + unread("remind") == 0
                && UnreadManager.getInstance().getTotalUnread() == unread("comment") + unread("zan"));
        // Page 0 is the invitations tab.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(unread("comment") > 0 && unread("zan") > 0);
        // nav_center opens the comments page and nav_right the likes page; opening each one clears
        // that kind, and the total falls by that count.
        screen.findViewById(R.id.nav_center).performClick();
        StandIn.waitUntil(() -> unread("comment") == 0 && UnreadManager.getInstance().getTotalUnread() == unread("zan"));
        screen.findViewById(R.id.nav_right).performClick();
        StandIn.waitUntil(() -> unread("zan") == 0 && UnreadManager.getInstance().getTotalUnread() == 0);
        // Page 2 is the likes tab.
        assertEquals(2, pager.getCurrentItem());

        // The invitation found in the store names the trial whose id the tapped row must pass as
        // trial_id.
        JSONObject trial = server.store.find("messages", "kind", "invitation").getJSONObject("trial");
        Intent invitation = tapRow(screen, list(tabs, MyInvitationsFragment.class), 0);
        assertEquals(KidsTryDetailActivity.class.getName(), invitation.getComponent().getClassName());
        assertEquals(trial.getString("id"), invitation.getStringExtra("trial_id"));

        // A comment row opens the post detail, named by className.
        Intent comment = tapRow(screen, list(tabs, MyCommentsFragment.class), 0);
        assertEquals(DiscoveryDetailFragment2.class.getName(), comment.getStringExtra("className"));

        // likes, newest first: a post, then a product
        RecyclerView likes = list(tabs, MyLikeFragment.class);
        assertEquals(DiscoveryDetailFragment2.class.getName(), tapRow(screen, likes, 0).getStringExtra("className"));
        Intent product = tapRow(screen, likes, 1);
        assertEquals(ProductDetailFragment.class.getName(), product.getStringExtra("className"));
        // The product like must pass its pid in the "args" bundle, checked against the fixed value
        // as is.
        assertEquals("101", product.getBundleExtra("args").getString("pid"));
    }
}
