/*
 * Opens FavoritesFragment for signed-in user 1 and checks it against the "saves" list in the
 * BackendServer's store. The last stored save must be listed first, tapping it must start the
 * product detail for its pid, and its delete button must remove it from both the store and the
 * list. It is a single test, and its later steps depend on the earlier ones.
 */
package com.dratavia.happykids.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.products.ProductDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

/** Favourites, as the "me" tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private final BackendServer server = StandIn.server();

    @Test
    public void listDeleteAndOpenProduct() {
        StandIn.signIn(server, "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("className", FavoritesFragment.class.getName());
        FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.list_favorites);
        // The number of saves before the test starts; the list counts as ready once it has at
        // least that many items and the last position is bound.
        int saved = server.store.list("saves").size();
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() >= saved && list.findViewHolderForAdapterPosition(saved - 1) != null);
        // The store keeps saves oldest first while the screen shows newest first, so store index
        // saved - 1 is screen position 0.
        JSONObject newest = server.store.list("saves").getJSONObject(saved - 1);
        FavoriteViewHolder first = (FavoriteViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(newest.getString("title"), first.titleText.getText().toString());

        first.itemArea.performClick();
        // The tap starts a new FragmentContainerActivity whose intent carries the fragment class
        // name and a pid inside the "args" bundle.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailFragment.class.getName(), detail.getStringExtra("className"));
        assertEquals(newest.getString("pid"), detail.getBundleExtra("args").getString("pid"));

        // the delete button the swipe uncovers: the row slides out, then the favourite is removed
        first.deleteButton.performClick();
        // Advances the main looper past the slide-out animation so that the removal queued after
        // it can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Ready when the store has one save fewer and the new first row shows the next-newest
        // title at store index saved - 2. With three saves, for example, index 1 moves to position
        // 0, so the test needs at least two saves.
        StandIn.waitUntil(() -> server.store.list("saves").size() == saved - 1 && list.getAdapter().getItemCount() < saved + 1
                && ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_title)).getText().toString()
                .equals(server.store.list("saves").getJSONObject(saved - 2).getString("title")));
        assertEquals(null, server.store.find("saves", "id", newest.getString("id")));
    }
}
