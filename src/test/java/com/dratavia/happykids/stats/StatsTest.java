/*
 * Checks two reporting paths against the BackendServer's stats record: StatsRecorder with
 * StatsReporter, which store an action and then flush it, and StatisticService, which connects at
 * sign-in and sends actions posted through StatisticHelper. Each test waits until the server has
 * received the expected action codes and the local table is empty, so an action counts as done
 * only once it has been sent and its row deleted.
 */
package com.dratavia.happykids.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dratavia.happykids.BuildConfig;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.statistics.StatisticDBHelper;
import com.dratavia.happykids.statistics.StatisticHelper;
import com.dratavia.happykids.statistics.StatisticService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import standin.BackendServer;

/** Behaviour stats reach the stats socket stand-in: the recorder/reporter pair (stats/) and the legacy service (statistics/). */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    private final BackendServer server = StandIn.server();

    @Test
    public void recordedActionIsSentAfterTheServerSaysGoAndItsRowDeleted() {
        StatsRecorder.recordActionWithValueAndType(2001, "tab", "1");
        // A second of main-looper time lets the scheduled flush start before the wait begins.
        StatsReporter.getInstance(HappyKidsApp.getInstance()).scheduleFlush();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.waitUntil(() -> server.stats.actions.stream().anyMatch(a -> a.get(0).equals(2001L))
                && StatsStore.getInstance().getDao().query(ActionRecord.class, null).isEmpty());
        // In the sent action, positions 0, 3 and 4 hold the code, value and type as recorded, and
        // position 2 joins the channel code and the version name with ";".
        List<Object> action = server.stats.actions.stream().filter(a -> a.get(0).equals(2001L)).findFirst().get();
        assertEquals(Arrays.asList(2001L, "tab", "1"), Arrays.asList(action.get(0), action.get(3), action.get(4)));
        assertEquals(ChannelCodes.CHANNEL_CODES.get("channel_baidu") + ";" + BuildConfig.VERSION_NAME, action.get(2));
    }

    @Test
    public void legacyServiceConnectsAtSignInAndSendsPostedActionsAndThoseStoredOfflineOnce() {
        // The service is created but not started; the test reaches it through
        // StatisticService.getInstance().
        Robolectric.buildService(StatisticService.class).create();
        try {
            StandIn.signIn(server, "1");
            ConnectivityManager connectivity = (ConnectivityManager) HappyKidsApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = connectivity.getActiveNetworkInfo();
            // The active network is cleared only around the first post, and the saved info is
            // restored before connecting.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            StatisticHelper.postStatistic(3002, "found", "1"); // offline: stored until the server says go
            shadowOf(connectivity).setActiveNetworkInfo(online);
            StatisticService.getInstance().connect();
            // Waits for a connect whose first field is 1, the uid used in signIn above.
            StandIn.waitUntil(() -> server.stats.connects.stream().anyMatch(c -> c.get(0).equals(1L)));
            StatisticHelper.postStatistic(3001, "found", "2");
            StatisticDBHelper stored = new StatisticDBHelper(HappyKidsApp.getInstance());
            // Both the online 3001 and the stored 3002 must arrive, and the table must end empty,
            // so stored rows are removed once they are sent.
            StandIn.waitUntil(() -> server.stats.actions.stream().anyMatch(a -> a.get(0).equals(3001L))
                    && server.stats.actions.stream().anyMatch(a -> a.get(0).equals(3002L))
                    && stored.getStatisticItemByWhere(null).isEmpty());
        } finally {
            // The service's send loop never returns, and on the host's paused clock its one-second sleep returns at
            // once: stop that thread so it doesn't spin through the later tests.
            Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("StatisticService")).forEach(Thread::stop);
        }
    }
}
