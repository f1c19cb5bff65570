/*
 * Tests the discovery feeds and the invite search against the BackendServer's seed data. posts()
 * works out the expected feed straight from the store: posts ordered newest first and filtered by
 * the author's user record. ids() turns a fragment's loaded list into ids in the same form. The
 * friends feed, the experts feed with two pages, and the type-1 play screen are each compared in
 * content and order. The invite test checks that the button does nothing with nobody selected, and
 * that two selected results give invitation records for users 3 and 4.
 */
package com.dratavia.happykids.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.SearchActivity;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.post.PostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FeedsAndInviteTest {
    private final BackendServer server = StandIn.server();

    /** The stand-in's posts (newest first) whose author passes the test. */
    private List<String> posts(java.util.function.Predicate<JSONObject> author) {
        // Long.compare(b, a) sorts by add_time descending; each post's author is looked up by its
        // uid, and only the ids of posts that pass are kept.
        return server.store.list("founds").stream().map(o -> (JSONObject) o)
                .sorted((a, b) -> Long.compare(b.getLongValue("add_time"), a.getLongValue("add_time")))
                .filter(f -> author.test(server.store.user(f.getString("uid")))).map(f -> f.getString("id")).collect(Collectors.toList());
    }

    private static List<String> ids(ArrayList<com.dratavia.happykids.pojo.Discovery> list) {
        return list.stream().map(d -> d.getId()).collect(Collectors.toList());
    }

    @Test
    public void friendsFeedShowsTheGuideOnceAndPostsAndTheExpertsFeedPages() {
        StandIn.signIn(server, "1");
        FragmentActivity screen = StandIn.openFragment(FriendPlayFragment.class, null);
        // openFragment's container holds just the requested fragment, so it is at index 0.
        FriendPlayFragment friends = (FriendPlayFragment) screen.getSupportFragmentManager().getFragments().get(0);
        List<String> mine = posts(u -> "1".equals(u.getString("uid")) || "3".equals(u.getString("uid"))); // user 1 follows 3
        // Waits for the count first, then compares the order, because the list fills in only after
        // the answer.
        StandIn.waitUntil(() -> friends.mDiscoveries.size() == mine.size());
        assertEquals(mine, ids(friends.mDiscoveries));
        View guide = screen.findViewById(R.id.guide_layout);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // Tapping the guide overlay hides it.
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());

        screen.findViewById(R.id.right_title).performClick(); // post: no draft, so the photo sheet
        // The photo sheet is the latest popup; album_ll starts the multiple picker.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.album_ll).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.dratavia.ACTION_MULTIPLE_PICK", pick.getAction());
        ArrayList<String> paths = new ArrayList<>();
        paths.add("/sdcard/a.jpg");
        // receiveResult passes the picked paths back as the picker would, and the screen then
        // starts the post screen.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostActivity.POST_ACTION, post.getAction());
        // The picked paths are passed on unchanged in the "params" bundle under "pathList".
        assertEquals(paths, post.getBundleExtra("params").getSerializable("pathList"));

        // A second screen opens after the guide was dismissed on the first one.
        FragmentActivity again = StandIn.openFragment(FriendPlayFragment.class, null);
        FriendPlayFragment second = (FriendPlayFragment) again.getSupportFragmentManager().getFragments().get(0);
        StandIn.waitUntil(() -> second.mDiscoveries.size() == mine.size());
        assertEquals(View.GONE, again.findViewById(R.id.guide_layout).getVisibility()); // one time only

        for (int i = 0; i < 11; i++) { // two pages of experts' posts
            // Copies expert post "4" under a new id from nextId; add_time counts down from
            // 1400000000 to 1399999990 over i = 0..10, so the copies sort in the order they were
            // added.
            JSONObject found = server.store.find("founds", "id", "4").clone();
            found.put("id", String.valueOf(server.store.nextId("founds", "id")));
            found.put("add_time", String.valueOf(1400000000 - i));
            server.store.list("founds").add(found);
        }
        // Experts are users whose role is "2"; the expected list includes the 11 copies.
        List<String> experts = posts(u -> "2".equals(u.getString("role")));
        FragmentActivity geekScreen = StandIn.openFragment(GeekPlayFragment.class, null);
        GeekPlayFragment geek = (GeekPlayFragment) geekScreen.getSupportFragmentManager().getFragments().get(0);
        // The first answer fills one page of 10 posts.
        StandIn.waitUntil(() -> geek.mDiscoveries.size() == 10);
        ((com.dratavia.happykids.widgets.DiscoveryListView) geekScreen.findViewById(R.id.list_view)).scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The second page brings the list up to every expert post, in the same order as posts()
        // gives.
        StandIn.waitUntil(() -> geek.mDiscoveries.size() == experts.size());
        assertEquals(experts, ids(geek.mDiscoveries));
    }

    @Test
    public void playScreenOfType1ShowsTheExpertsFeedUnderItsTitle() {
        StandIn.signIn(server, "1");
        // play_type 1 picks the experts' feed and its title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("play_type", 1);
        PlayActivity screen = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        DiscoveryFragment feed = (DiscoveryFragment) screen.getSupportFragmentManager().getFragments().get(0);
        List<String> experts = posts(u -> "2".equals(u.getString("role")));
        StandIn.waitUntil(() -> feed.discoveries.size() == experts.size());
        assertEquals(experts, ids(feed.discoveries));
        // The title is compared literally with the string this screen sets for type 1.
        assertEquals("达人孩子玩什么", ((android.widget.TextView) screen.findViewById(R.id.navigation_title)).getText().toString());
    }

    @Test
    public void inviteSendsOneInvitationPerSelectedPersonAndNoneWithNobodySelected() {
        StandIn.signIn(server, "1");
        // setid "2" and type "1" come back in each invitation record.
        Intent intent = new Intent(SearchActivity.ACTION_SEARCH).putExtra("setid", "2").putExtra("type", "1");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View button = search.findViewById(R.id.button_invite);
        // With nothing selected the button is disabled, and the click below must leave the store
        // and the screen unchanged.
        assertFalse(button.isEnabled());
        button.performClick(); // nobody selected: nothing is sent
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.store.list("invitations").isEmpty() && !search.isFinishing());

        ((EditText) search.findViewById(R.id.edit_key)).setText("小雨");
        // The result list is a RecyclerView with the platform id android.R.id.list.
        android.support.v7.widget.RecyclerView list = search.findViewById(android.R.id.list);
        // findViewHolderForAdapterPosition returns null until row 1 is laid out, so the wait also
        // covers layout.
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Selecting rows turns the button on.
        assertTrue(button.isEnabled());
        button.performClick();
        // A successful send shows a toast and finishes the screen.
        StandIn.waitUntil(search::isFinishing);
        assertEquals(search.getString(R.string.server_msg_invite_success), ShadowToast.getTextOfLatestToast());
        HashSet<String> invited = new HashSet<>();
        for (Object o : server.store.list("invitations")) {
            JSONObject i = (JSONObject) o;
            // Every record must carry uid 1, setid 2 and type 1, joined here into one string so
            // one assert checks all three.
            assertEquals("1 2 1", i.getString("uid") + " " + i.getString("setid") + " " + i.getString("type"));
            invited.add(i.getString("passive_uid"));
        }
        // The invited users, collected as a set, must be exactly 3 and 4, the two rows selected.
        assertEquals(new HashSet<>(java.util.Arrays.asList("3", "4")), invited);
    }
}
