/*
 * Opens TryRankingListActivity for trial 2 as user 1 and waits for two ranked users. It checks the
 * first row's nickname and vote count, and that the user's own panel shows their nickname, rank 2
 * and 12 friend votes.
 */
package com.dratavia.happykids.kidstry;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The vote ranking of a trial, as the detail screen opens it, with the signed-in user's own panel on top. */
@RunWith(RobolectricTestRunner.class)
public class TryRankingTest {
    private final BackendServer server = StandIn.server();

    @Test
    public void rowsByVotesAndMyPanel() {
        StandIn.signIn(server, "1");
        TryRankingListActivity activity = Robolectric.buildActivity(TryRankingListActivity.class,
                new Intent().putExtra("trial_id", "2")).setup().get();
        // The wait needs exactly two entries; any other count never ends it.
        StandIn.waitUntil(() -> activity.mRankList.size() == 2);

        RankUserViewHolder first = (RankUserViewHolder) ((RecyclerView) activity.findViewById(R.id.rank_lv)).findViewHolderForAdapterPosition(0);
        assertEquals(server.store.user("2").getString("nickname"), first.nickname.getText().toString());
        // User 2 leads with 30 votes, while the panel below puts the signed-in user 1 at rank 2.
        assertEquals("30", first.supportNum.getText().toString());
        assertEquals(View.VISIBLE, activity.me_info.getVisibility());
        assertEquals(server.store.user("1").getString("nickname"), activity.try_me_nickname.getText().toString());
        assertEquals("2", activity.try_me_ranknum.getText().toString());
        assertEquals("12", activity.try_me_friendsupportnum.getText().toString());
    }
}
