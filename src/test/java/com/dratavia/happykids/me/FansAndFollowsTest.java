package com.dratavia.happykids.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
    private final BackendServer server = StandIn.server();

    /** The follow button on the row of user 2. */
    private Button button(Class<?> fragment, int listId) {
        Bundle args = new Bundle();
        args.putString("uid", "1");
        args.putString("total", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("className", fragment.getName()).putExtra("args", args);
        FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(listId);
        String nickname = server.store.user("2").getString("nickname");
        Button[] found = new Button[1];
        StandIn.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (nickname.equals(((TextView) list.getChildAt(i).findViewById(R.id.user_nick)).getText().toString())) {
                    found[0] = list.getChildAt(i).findViewById(R.id.btn_focus);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private boolean follows(String uid, String people) {
        synchronized (server.store) { // the stand-in's threads change the list
            return server.store.list("follows").stream().anyMatch(o -> uid.equals(((com.alibaba.fastjson.JSONObject) o).getString("uid"))
                    && people.equals(((com.alibaba.fastjson.JSONObject) o).getString("people")));
        }
    }

    private static void confirmSheet() {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_item).performClick();
    }

    @Test
    public void followBackAFanThenUnfollowFromTheFollowingList() {
        StandIn.signIn(server, "1");
        Button fan = button(FansFragment.class, R.id.list_fans);
        assertEquals("加关注", fan.getText().toString());
        fan.performClick();
        StandIn.waitUntil(() -> "互相关注".equals(fan.getText().toString()));
        assertTrue(follows("1", "2"));

        Button following = button(FocusListFragment.class, R.id.list_focus);
        assertEquals("互相关注", following.getText().toString());
        following.performClick();
        confirmSheet();
        StandIn.waitUntil(() -> !follows("1", "2"));
        StandIn.waitUntil(() -> "加关注".equals(following.getText().toString()));
        assertFalse(follows("1", "2"));
    }
}
