/*
 * Opens user 3's personal discovery page as signed-in user 1 and checks its header against
 * server.store. It then toggles following: unfollowing goes through a confirm popup, while
 * following again does not. Each change is checked both in the follows records and in the button
 * label. Last, the fans area must start FansFragment.
 */
package com.dratavia.happykids.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.me.FansFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserPageTest {
    private final BackendServer server = StandIn.server();

    /**
     * True when a follows record has uid as the follower and people as the user followed.
     */
    private boolean follows(String uid, String people) {
        return server.store.list("follows").stream().anyMatch(o -> uid.equals(((com.alibaba.fastjson.JSONObject) o).getString("uid"))
                && people.equals(((com.alibaba.fastjson.JSONObject) o).getString("people")));
    }

    @Test
    public void userPageShowsInfoAndPostsFollowsUnfollowsWithTheConfirmSheetAndOpensFans() {
        StandIn.signIn(server, "1");
        Bundle args = new Bundle();
        args.putString("person", "3");
        FragmentActivity page = HotTopicsTest.open(PersonalDiscoveryFragment.class.getName(), args);
        PersonalDiscoveryFragment user = (PersonalDiscoveryFragment) page.getSupportFragmentManager().getFragments().get(0);
        // Waits for user 3's two posts to reach the adapter before the header fields are compared.
        StandIn.waitUntil(() -> user.discoveryList.getDiscoveryAdapter().getDataCount() == 2);
        assertEquals("已关注", user.focusText.getText().toString());
        assertEquals(server.store.user("3").getString("note"), user.descText.getText().toString());
        // User 3 starts with one fan, user 1, whose follow is then removed and added back.
        assertEquals("1", user.fansNum.getText().toString());

        user.focusButton.performClick(); // following: the confirm sheet first
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_item).performClick();
        StandIn.waitUntil(() -> !follows("1", "3") && "加关注".equals(user.focusText.getText().toString()));
        user.focusButton.performClick();
        StandIn.waitUntil(() -> follows("1", "3") && "已关注".equals(user.focusText.getText().toString()));

        page.findViewById(R.id.fans_area).performClick();
        assertEquals(FansFragment.class.getName(), shadowOf(page).getNextStartedActivity().getStringExtra("className"));
    }
}
