/*
 * Signs in user 1 and opens KidsTryFragment in a container activity, then waits for exactly one
 * application. It checks that the row shows trial 2's title and that a tap on the row starts
 * KidsTryDetailActivity with trial_id 2.
 */
package com.dratavia.happykids.kidstry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** "My trials" as the Me tab opens it: the signed-in user's applications; a row opens the trial. */
@RunWith(RobolectricTestRunner.class)
public class MyTriesTest {
    private final BackendServer server = StandIn.server();

    @Test
    public void showsMyApplicationsAndARowOpensTheTrial() {
        StandIn.signIn(server, "1");
        FragmentContainerActivity activity = StandIn.openFragment(KidsTryFragment.class, null);
        KidsTryFragment fragment = (KidsTryFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The wait needs exactly one entry; any other count never satisfies it, so an extra or
        // missing application shows up as a failed wait.
        StandIn.waitUntil(() -> fragment.tries.size() == 1);

        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.list_try_play);
        MyTryViewHolder row = (MyTryViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(server.store.find("trials", "trial_id", "2").getString("title"), row.titleView.getText().toString());
        row.itemView.performClick();

        // getNextStartedActivity removes the recorded intent it returns, so a later call would see
        // the one started after it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KidsTryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("trial_id"));
    }
}
