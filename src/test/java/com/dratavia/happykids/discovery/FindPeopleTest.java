/*
 * Tests finding people for signed-in user 1. The stars list on LookForPeopleActivity shows user
 * 3's nickname but not user 2's. The search screen gives a hint and no search when the field is
 * empty, and finds two users by nickname. Tapping the follow button of an unfollowed result adds a
 * follow record at once. For a followed result it first shows a confirm sheet, and only its ok
 * item removes the record. follows() reads the server store's "follows" list, and row() finds the
 * list row that holds a given nickname.
 */
package com.dratavia.happykids.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FindPeopleTest {
    private final BackendServer server = StandIn.server();

    /**
     * True when the store holds a record of uid following people, which is the result the app's
     * follow requests must leave.
     */
    private boolean follows(String uid, String people) {
        return server.store.list("follows").stream().anyMatch(o -> uid.equals(((JSONObject) o).getString("uid"))
                && people.equals(((JSONObject) o).getString("people")));
    }

    /** The result row showing the nickname. */
    private static View row(SearchPersonFragment fragment, String nickname) {
        // row() climbs parents from the matching text view until it reaches a direct child of
        // resultList, which is the row item holding that row's follow button.
        View view = HotTopicsTest.text(fragment.resultList, nickname);
        while (view.getParent() != fragment.resultList) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void starsListAndSearchByNicknameFollowAndUnfollow() {
        StandIn.signIn(server, "1");
        LookForPeopleActivity people = Robolectric.buildActivity(LookForPeopleActivity.class).setup().get();
        View stars = people.findViewById(R.id.hot_da_list);
        // The stars list fills after a request, so the test waits for user 3's nickname to appear.
        StandIn.waitUntil(() -> HotTopicsTest.text(stars, server.store.user("3").getString("nickname")) != null);
        assertNull(HotTopicsTest.text(stars, server.store.user("2").getString("nickname"))); // not a star

        people.findViewById(R.id.search_area).performClick();
        FragmentActivity search = HotTopicsTest.follow(people);
        SearchPersonFragment fragment = (SearchPersonFragment) search.getSupportFragmentManager().getFragments().get(0);
        search.findViewById(R.id.et_search).performClick(); // nothing typed: a hint, no search
        assertEquals("请输入用户昵称", ShadowToast.getTextOfLatestToast());
        // The loading view stays GONE, which shows no request was started.
        assertEquals(View.GONE, fragment.getLoadingView().getVisibility());

        fragment.keywordInput.setText("小雨");
        search.findViewById(R.id.et_search).performClick();
        StandIn.waitUntil(() -> fragment.resultAdapter.getDataCount() == 2); // 小雨妈妈 (followed) and 小雨爸爸
        row(fragment, "小雨爸爸").findViewById(R.id.btn_focus).performClick(); // no relation: follows at once
        // Following by tap adds one record from user 1 to user 4 in the store.
        StandIn.waitUntil(() -> follows("1", "4"));
        row(fragment, "小雨妈妈").findViewById(R.id.btn_focus).performClick(); // followed: the confirm sheet first
        // The ok item confirms the unfollow; without it the relation stays in place.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_item).performClick();
        // The record from user 1 to user 3 must be removed after the unfollow is answered.
        StandIn.waitUntil(() -> !follows("1", "3"));
    }
}
