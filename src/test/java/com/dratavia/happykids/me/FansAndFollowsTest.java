/*
 * Drives the fans and following lists through FragmentContainerActivity under Robolectric, against
 * a BackendServer whose store holds the follow records. button() opens a list for user 1 with a
 * total of 1, waits until the row showing user 2's nickname is bound and returns its follow
 * button. rowOf() finds a row by matching the nickname from the store, and follows() checks the
 * store for a follower-to-followed record. Each test signs in as user 1 first. The store is read
 * from the test thread while server threads may change it.
 */
package com.dratavia.happykids.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/** The fans and following lists, as a personal page opens them (uid and total). */
@RunWith(RobolectricTestRunner.class)
public class FansAndFollowsTest {
    /**
     * Read by every helper; the initializer runs once per test method because JUnit builds a new
     * instance for each one.
     */
    private final BackendServer server = StandIn.server();

    /** The follow button on the row of user 2. */
    private Button button(Class<?> fragment, int listId) {
        // The uid and total go in a Bundle passed as the "args" extra next to "className", which
        // is how FragmentContainerActivity is told which fragment to host and with what input.
        Bundle args = new Bundle();
        args.putString("uid", "1");
        args.putString("total", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("className", fragment.getName()).putExtra("args", args);
        FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(listId);
        // Rows load asynchronously, so this polls until user 2's row is bound; calling rowOf again
        // right after returns that same button.
        StandIn.waitUntil(() -> rowOf(list, "2") != null);
        return rowOf(list, "2");
    }

    /**
     * Both fields must match: uid is the follower and people is the followed user, so follows("1",
     * "2") means user 1 follows user 2.
     */
    private boolean follows(String uid, String people) {
        synchronized (server.store) { // the stand-in's threads change the list
            return server.store.list("follows").stream().anyMatch(o -> uid.equals(((com.alibaba.fastjson.JSONObject) o).getString("uid"))
                    && people.equals(((com.alibaba.fastjson.JSONObject) o).getString("people")));
        }
    }

    private static void confirmSheet() {
        // Clicks ok_item in the most recent popup window, which is the sheet the unfollow click
        // opens; it must run after that click, or an older popup or none is found.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_item).performClick();
    }

    /** The follow button of the row that shows the user's nickname, or null when no row does. */
    private Button rowOf(RecyclerView list, String uid) {
        // Rows are matched by nickname text rather than uid, so if two users shared a nickname the
        // first attached row would win.
        String nickname = server.store.user(uid).getString("nickname");
        // Only attached children are scanned, so a row that was scrolled off or recycled counts as
        // absent and the method returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nick = list.getChildAt(i).findViewById(R.id.user_nick);
            if (nick != null && nickname.equals(nick.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.btn_focus);
            }
        }
        return null;
    }

    @Test
    public void aFollowAnsweredAfterItsRowWasScrolledAwayLeavesTheReusedRowToItsOwnPerson() {
        StandIn.signIn(server, "1");
        for (String fan : new String[] {"3", "4"}) { // fans after user 2: 3 (followed back) and 4 (not)
            server.store.list("follows").add(com.alibaba.fastjson.JSON.parseObject("{\"uid\":\"" + fan + "\",\"people\":\"1\"}"));
        }
        Button fan = button(FansFragment.class, R.id.list_fans);
        RecyclerView list = (RecyclerView) fan.getRootView().findViewById(R.id.list_fans);
        StandIn.waitUntil(() -> rowOf(list, "4") != null);
        // The follow button's parent is taken as one row, and its height is used below both to
        // size the list and to scroll exactly one row.
        int rowHeight = ((View) fan.getParent()).getHeight();
        list.setItemViewCacheSize(0); // a row that leaves the screen is reused at once
        list.getLayoutParams().height = rowHeight; // one row shows at a time
        list.requestLayout();
        // After the resize, user 3's row must drop off before going on, so that only one row is
        // attached.
        StandIn.waitUntil(() -> rowOf(list, "3") == null);
        // Empties the recycled pool before the scrolls, so any holder reused for user 4 comes from
        // a row this test scrolled away.
        list.getRecycledViewPool().clear();

        // The click sends a follow request for user 2, and the two scrolls run before its reply is
        // handled.
        fan.performClick();
        list.scrollBy(0, rowHeight); // before the reply: user 2's row goes,
        list.scrollBy(0, rowHeight); // and comes back as user 4's
        // Confirms the reuse took place: the Button object that belonged to user 2's row now sits
        // in user 4's row.
        assertSame(fan, rowOf(list, "4"));
        StandIn.waitUntil(() -> follows("1", "2"));
        // User 4 is a fan who is not followed back, so once user 2's reply lands, the reused
        // button must still show "加关注" for user 4 and not the state that reply set.
        StandIn.waitUntil(() -> "加关注".equals(rowOf(list, "4").getText().toString()));
        rowOf(list, "4").performClick();
        // Clicking it then follows user 4, which shows that the button acts for the row's current
        // person.
        StandIn.waitUntil(() -> follows("1", "4"));
    }

    @Test
    public void followBackAFanThenUnfollowFromTheFollowingList() {
        StandIn.signIn(server, "1");
        Button fan = button(FansFragment.class, R.id.list_fans);
        // A fan who is not yet followed shows "加关注"; after the server answers the follow, the same
        // row shows "互相关注".
        assertEquals("加关注", fan.getText().toString());
        fan.performClick();
        StandIn.waitUntil(() -> "互相关注".equals(fan.getText().toString()));
        assertTrue(follows("1", "2"));

        // The following list is opened as a new screen, so user 2 must appear there already marked
        // "互相关注".
        Button following = button(FocusListFragment.class, R.id.list_focus);
        assertEquals("互相关注", following.getText().toString());
        // Unfollowing goes through the confirmation sheet before the store changes.
        following.performClick();
        confirmSheet();
        StandIn.waitUntil(() -> !follows("1", "2"));
        StandIn.waitUntil(() -> "加关注".equals(following.getText().toString()));
        assertFalse(follows("1", "2"));
    }
}
