/*
 * Drives the hot-topic list and one topic's detail in Robolectric against the BackendServer from
 * StandIn.server(). The test signs in as user 1 and opens TopTabFragment. It taps the first topic
 * row and builds the activity that tap started. It checks both tabs of the topic and its count
 * label, then checks that a related trial starts KidsTryDetailActivity. The static helpers open,
 * follow and text are reused by the other discovery tests to launch fragments and to find views by
 * their text.
 */
package com.dratavia.happykids.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.kidstry.KidsTryDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HotTopicsTest {
    private final BackendServer server = StandIn.server();

    /**
     * Builds a FragmentContainerActivity whose intent names the fragment under "className" and its
     * bundle under "args" (null is passed for the list), and runs it through setup() before
     * returning it.
     */
    static FragmentActivity open(String fragment, android.os.Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("className", fragment).putExtra("args", args);
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    static FragmentActivity follow(FragmentActivity from) {
        // Consumes the intent that from last started, so the caller must have tapped something
        // that starts a FragmentContainerActivity just before.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    /** The first view under root showing the text, or null. */
    static View text(View root, String text) {
        // Searches depth-first in pre-order, and a TextView matches only when its whole text is
        // equal.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof test in the loop condition stops the recursion at leaf views, which then
        // yield null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void hotTopicsOpenATopicWithItsTwoTabsAndRelatedTrials() {
        StandIn.signIn(server, "1");
        FragmentActivity top = open(TopTabFragment.class.getName(), null);
        TopTabFragment list = (TopTabFragment) top.getSupportFragmentManager().getFragments().get(0);
        // The wait requires every stored discussion to be in the list before any row is read.
        StandIn.waitUntil(() -> list.topicList.mTopics.size() == server.store.list("discussions").size());
        // The adapter puts header rows first, so the first topic's adapter position is
        // getHeaderCount(); with one header it is position 1.
        View row = list.topicList.findViewHolderForAdapterPosition(list.topicList.mAdapter.getHeaderCount()).itemView;
        assertTrue(text(row, "#积木怎么玩#") != null && text(row, "3篇讨论") != null);
        row.performClick();

        FragmentActivity detail;
        synchronized (server.store) { // the stand-in answers after the screen's first layout, as on a device (not while setup() idles)
            detail = follow(top);
        }
        DiscoveryDetailFragment topic = (DiscoveryDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
        StandIn.waitUntil(() -> topic.leftDiscoveries.size() == 3 && topic.rightDiscoveries.size() == 3
                && text(topic.leftList, "积木城堡试玩") != null);
        assertEquals("1", topic.leftDiscoveries.get(0).getId());  // newest first
        assertEquals("3", topic.rightDiscoveries.get(0).getId()); // most liked first
        // The header label carries the topic's total of 3 posts, matching the three entries on
        // each tab.
        assertEquals("共有3篇讨论", topic.collectText.getText().toString());
        detail.findViewById(com.dratavia.happykids.R.id.tab_right).performClick();
        assertEquals(1, topic.viewPager.getCurrentItem());

        ((View) text(topic.leftList, "积木城堡试玩").getParent()).performClick();
        // The tap above goes to the parent of the trial's title TextView, not to the TextView
        // itself; the intent it started names the trial by trial_id.
        Intent trial = shadowOf(detail).getNextStartedActivity();
        assertEquals(KidsTryDetailActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals("1", trial.getStringExtra("trial_id"));
    }
}
