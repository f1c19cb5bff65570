/*
 * Drives the product list fragment and the product search activity under Robolectric against the
 * BackendServer that StandIn supplies. The tests compare what the RecyclerViews show with titles
 * built from the server's store, using the filter the screen should apply, so they follow the data
 * rather than fixed titles. Loading is asynchronous, so checks that depend on it go through await,
 * which advances the paused main looper in 50 ms steps until its condition holds. Between clicks,
 * tests set the server's down flag to steer a screen into its failure path and then its retry
 * path.
 */
package com.dratavia.happykids.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.post.PostDiscoveryAddProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/** The product list with its filters, and the product search with its history. */
@RunWith(RobolectricTestRunner.class)
public class ProductListAndSearchTest {
    private final BackendServer server = StandIn.server();

    /**
     * Polls through StandIn.waitUntil, and each poll first lets 50 ms of main-looper time pass so
     * posted callbacks and delayed loads can run before done is asked. Without that step the
     * condition would be checked against a looper that never advances.
     */
    static void await(BooleanSupplier done) {
        StandIn.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /** The titles the list shows, in order. */
    static String titles(RecyclerView list) {
        // Reads only the rows currently attached as children, so rows scrolled away or not yet
        // laid out are missing. A row without text_title adds neither text nor a separator, so a
        // footer row after "A;B;" leaves the string unchanged.
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.text_title);
            titles.append(title == null ? "" : title.getText() + ";");
        }
        return titles.toString();
    }

    /** The titles of the stored products the filter matches, in order. */
    private String stored(String type, String field, String value) {
        // Walks the stored products in store order, which is the order the list is expected to
        // show. A null field means no second filter; for example, stored("1", "master_scene", "2")
        // keeps products whose product_type is "1" and whose master_scene is "2".
        StringBuilder titles = new StringBuilder();
        for (Object o : server.store.list("products")) {
            JSONObject p = (JSONObject) o;
            if (type.equals(p.getString("product_type")) && (field == null || value.equals(p.getString(field)))) {
                titles.append(p.getString("title")).append(";");
            }
        }
        return titles.toString();
    }

    @Test
    public void listFiltersPagesAndRetries() {
        Bundle args = new Bundle();
        args.putString("product_type", "1");
        args.putString("title", "益智玩具");
        FragmentContainerActivity screen = StandIn.openFragment(ProductListFragment.class, args);
        RecyclerView list = screen.findViewById(R.id.list_product);
        // Opened with product_type "1" and no scene, so the list should show every stored type-1
        // product.
        await(() -> titles(list).equals(stored("1", null, null)));

        // the scene bar opens its choices from getFilterParams211; picking "户外" reloads the list with it
        screen.findViewById(R.id.rl_con_scene).performClick();
        ViewGroup choices = screen.findViewById(R.id.ll_filter_condition);
        // The choice panel gets one child per stored scene, so its contents come from the server's
        // filter data.
        assertEquals(server.store.list("filter_master_scene").size(), choices.getChildCount());
        // Index 2 is expected to be "户外", and the next assertion guards that assumption, so a
        // reordered store fails there instead of at the reload check.
        View outdoor = choices.getChildAt(2);
        assertEquals("户外", ((TextView) outdoor.findViewById(R.id.text_condition)).getText().toString());
        outdoor.performClick();
        // Picking a choice hides the panel before the reload result arrives.
        assertEquals(View.GONE, choices.getVisibility());
        await(() -> titles(list).equals(stored("1", "master_scene", "2")));
        assertEquals("户外", ((TextView) screen.findViewById(R.id.tv_con_scene)).getText().toString());

        // a reload that fails (back to all scenes) offers a retry, which loads again
        server.down = true;
        // With the server down, picking choice 0 starts a reload that fails.
        screen.findViewById(R.id.rl_con_scene).performClick();
        choices.getChildAt(0).performClick();
        View failed = screen.findViewById(R.id.failed_empty);
        await(() -> failed.isShown());
        server.down = false;
        // The failure view is itself the retry control; the server must be up again before the
        // click for the reload to succeed.
        failed.performClick();
        await(() -> !failed.isShown() && titles(list).equals(stored("1", null, null)));
    }

    @Test
    public void listLoadsTheNextPageAtTheEnd() {
        // Adds twelve clones of product 1 with ids 200 to 211, titles "乐园0" to "乐园11" and type
        // "5", so opening the list with type "5" returns exactly these in order.
        for (int i = 0; i < 12; i++) {
            JSONObject place = server.store.find("products", "id", "1").clone();
            place.put("id", String.valueOf(200 + i));
            place.put("title", "乐园" + i);
            place.put("product_type", "5");
            server.store.list("products").add(place);
        }
        Bundle args = new Bundle();
        args.putString("product_type", "5");
        FragmentContainerActivity screen = StandIn.openFragment(ProductListFragment.class, args);
        RecyclerView list = screen.findViewById(R.id.list_product);
        // Waits until the first page holds at least 10 items before scrolling.
        await(() -> list.getAdapter().getItemCount() >= 10);
        // Each poll scrolls 3000 px further, which reaches the end and should make the fragment
        // request the next page; polling stops once the last clone is attached.
        await(() -> {
            list.scrollBy(0, 3000);
            return titles(list).contains("乐园11;");
        });
        // The last two clones close the list, so the next page is appended after the first page in
        // order.
        assertTrue(titles(list).endsWith("乐园10;乐园11;"));
    }
    private ProductSearchActivity search(String key) {
        return search(Robolectric.buildActivity(ProductSearchActivity.class).setup().get(), key);
    }

    /**
     * Types the key and clicks et_search to start the search; it returns the same screen so a test
     * can run a second search on it.
     */
    private static ProductSearchActivity search(ProductSearchActivity screen, String key) {
        ((EditText) screen.findViewById(R.id.et_search_key)).setText(key);
        screen.findViewById(R.id.et_search).performClick();
        return screen;
    }

    @Test
    public void searchHighlightsTheKeyKeepsItsHistoryAndOffersToAddAMissingProduct() {
        ProductSearchActivity screen = search("积木");
        RecyclerView results = screen.findViewById(R.id.lv_search_result);
        // Expected results are the stored products whose title contains the key, in store order.
        StringBuilder expected = new StringBuilder();
        for (Object o : server.store.list("products")) {
            String title = ((JSONObject) o).getString("title");
            expected.append(title.contains("积木") ? title + ";" : "");
        }
        await(() -> titles(results).equals(expected.toString()));
        // The first title must be a Spanned in which exactly one ForegroundColorSpan covers
        // exactly the key text.
        Spanned first = (Spanned) ((TextView) results.getChildAt(0).findViewById(R.id.text_title)).getText();
        ForegroundColorSpan[] marks = first.getSpans(0, first.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals("积木", first.subSequence(first.getSpanStart(marks[0]), first.getSpanEnd(marks[0])).toString());

        // the key is kept in the SQLite history and shown by the next search screen
        ProductSearchActivity again = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
        ViewGroup history = again.findViewById(R.id.ll_history_list);
        assertEquals("积木", ((TextView) history.getChildAt(0).findViewById(R.id.tv_history_item)).getText().toString());
        // "火箭" is searched on the second screen after its history has been checked.
        search(again, "火箭");
        // nothing matches: the screen offers to add the product
        await(() -> again.findViewById(R.id.ll_empty).isShown());
        // The add button starts PostDiscoveryAddProductActivity; the shadow records that start
        // instead of launching it.
        again.findViewById(R.id.btn_add_new_product).performClick();
        assertEquals(PostDiscoveryAddProductActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyKeyIsNotSearched() {
        // A key of a single space is rejected with a toast, so a key that is blank after trimming
        // counts as empty.
        ProductSearchActivity screen = search(" ");
        assertEquals("请输入搜索的关键字", ShadowToast.getTextOfLatestToast());
        // A second of looper time gives a search the chance to run before the test checks that no
        // result and no history row appeared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.lv_search_result)).getAdapter().getItemCount());
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.ll_history_list)).getChildCount());
    }
}
