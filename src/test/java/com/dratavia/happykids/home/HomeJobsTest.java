/*
 * Tests MainActivity's home tab and the article list and detail against records in server.store.
 * Some tests edit those records and pull to refresh, then check that the screens reload them.
 * openHome signs in user 1 and waits for the header and for pendingRequests to reach 0. It also
 * drains intents started during launch, so next and opened see only the intents a tap started.
 * bannerPage turns the banner's ViewPager until a page tagged with the wanted ProductData type is
 * found. pull drags with raw touch events while advancing the main looper.
 */
package com.dratavia.happykids.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment;
import com.dratavia.happykids.kidstry.KidsTryDetailActivity;
import com.dratavia.happykids.login.LoginGuideActivity;
import com.dratavia.happykids.pojo.ProductData;
import com.dratavia.happykids.products.ProductDetailFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.BackendServer;

/** The home tab (feed, taps, baby-month popup) and the article list and detail, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private final BackendServer server = StandIn.server();
    /**
     * Kept so tests can drive MainActivity's lifecycle after openHome, as the sign-out check does
     * with pause and resume.
     */
    private ActivityController<MainActivity> main;

    /** Waits for the stand-in while time passes, so the screens' delayed steps (100-500 ms) run too. */
    private static void await(BooleanSupplier done) {
        StandIn.waitUntil(() -> {
            // Each check advances the main looper by 50 ms, so a step delayed by 500 ms runs after
            // about ten checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    private HomeListView openHome() {
        StandIn.signIn(server, "1");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The home list is looked up until present, and only then read into a local.
        await(() -> main.get().findViewById(R.id.home_list_view) != null);
        HomeListView home = main.get().findViewById(R.id.home_list_view);
        // The header can exist before every home fetch has answered; pendingRequests reaching 0
        // marks that they all have.
        await(() -> home.adapter.getHeader() != null && home.pendingRequests == 0);
        while (next() != null) {
            // screens the start itself opened are not the taps'
        }
        return home;
    }

    private static Intent next() {
        // Reads from the application's shadow, so intents started by any activity are seen, and
        // each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The arguments of the fragment the last tap opened in FragmentContainerActivity. */
    private static Bundle opened(Class<?> fragment) {
        // Fails unless the next intent names this fragment, then returns its "args" bundle.
        Intent intent = next();
        assertEquals(fragment.getName(), intent.getStringExtra("className"));
        return intent.getBundleExtra("args");
    }

    private static View find(View root, Predicate<View> match) {
        // The same pre-order, depth-first search as HotTopicsTest.text, but with any predicate.
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The banner page of a type, turning the banner until it is there. */
    private static View bannerPage(View banner, String type) {
        ViewPager pager = (ViewPager) find(banner, v -> v instanceof ViewPager);
        // Allows at most 8 turns and jumps without animation; idling after each turn lets the new
        // page be laid out. If no page matches, an AssertionError is thrown.
        for (int turn = 0; turn < 8; turn++) {
            View page = find(pager, v -> v.getTag() instanceof ProductData && type.equals(((ProductData) v.getTag()).getType()));
            if (page != null) {
                return page;
            }
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no banner of type " + type);
    }

    /** A finger drags the view down well past its refresh header and lets go. */
    private static void pull(View list) {
        // Down at y=10, then 15 moves from y=100 to 1500 in 100 px steps with event times 10 to
        // 150 ms. Each move advances the looper 16 ms, and the finger lifts at y=1500, a 1490 px
        // drag.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 100; y <= 1500; y += 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, y / 10, MotionEvent.ACTION_MOVE, 10, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 10, 1500, 0));
    }

    private static String text(View view) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void homeFeedShowsTheFourFetchesAndPullToRefreshReloads() {
        HomeListView home = openHome();
        HomeHeaderHolder header = home.adapter.getHeader();
        // The banner count, the headline title, its related items and the column count must all
        // match the stored records. The article shown is the one marked pushed.
        assertEquals(server.store.list("home_banners").size(), home.bannerCount);
        JSONObject headline = server.store.list("home_headlines").getJSONObject(0);
        assertEquals(headline.getString("title"), text(header.headlinesTitle));
        assertEquals(headline.getJSONArray("relation_data").size(), home.productList.size());
        await(() -> header.productColumnList.getAdapter() != null);
        assertEquals(server.store.list("home_columns").size(), header.productColumnList.getAdapter().getItemCount());
        assertEquals(server.store.find("articles", "pushed", true).getString("title"), text(header.articleTitle));

        // The stored headline is changed in place, so the fetch after the pull returns the new
        // title.
        headline.put("title", "新头条");
        pull(home);
        await(() -> "新头条".equals(text(header.headlinesTitle)));
    }

    @Test
    public void aRefreshedHeadlineWithoutRelatedItemsClearsTheRelatedBanner() {
        HomeListView home = openHome();
        HomeHeaderHolder header = home.adapter.getHeader();
        assertTrue(find(header.relationBanner, v -> v.getTag() instanceof ProductData) != null);

        JSONObject headline = server.store.list("home_headlines").getJSONObject(0);
        // Without relation_data, the refresh must empty productList and leave no banner page
        // tagged with ProductData.
        headline.remove("relation_data");
        headline.put("title", "新头条");
        pull(home);
        await(() -> "新头条".equals(text(header.headlinesTitle)));
        assertTrue(home.productList.isEmpty());
        assertTrue(find(header.relationBanner, v -> v.getTag() instanceof ProductData) == null);
    }

    @Test
    public void homeTapsOpenTheScreensTheyName() {
        HomeListView home = openHome();
        HomeHeaderHolder header = home.adapter.getHeader();
        JSONArray banners = server.store.list("home_banners");

        // Banner types 1 to 4 open KidsTryDetailActivity, DiscoveryDetailFragment,
        // ArticleDetailFragment and WebViewFragment. Ids are read from banners 0 to 3, so the
        // stored banners must be in type order.
        bannerPage(header.banner, "1").performClick();
        Intent trial = next();
        assertEquals(KidsTryDetailActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals(banners.getJSONObject(0).getString("id"), trial.getStringExtra("trial_id"));
        bannerPage(header.banner, "2").performClick();
        assertEquals(banners.getJSONObject(1).getString("id"), opened(DiscoveryDetailFragment.class).getString("did"));
        bannerPage(header.banner, "3").performClick();
        assertEquals(banners.getJSONObject(2).getString("id"), opened(ArticleDetailFragment.class).getString("id"));
        bannerPage(header.banner, "4").performClick();
        String url = opened(WebViewFragment.class).getString("url");
        // The web URL is the server base plus the banner link, followed by uid=1 and a token.
        assertTrue(url, url.startsWith(server.url() + banners.getJSONObject(3).getString("link") + "?uid=1&token="));

        header.headlinesImage.performClick();
        assertEquals(server.store.list("home_headlines").getJSONObject(0).getJSONObject("product_data").getString("pid"),
                opened(ProductDetailFragment.class).getString("pid"));
        String columnPid = server.store.list("home_columns").getJSONObject(0).getJSONArray("product_data").getJSONObject(0).getString("pid");
        // Column items carry their pid as tag, so the wait lasts until the first column's first
        // product is bound.
        await(() -> find(header.productColumnList, v -> columnPid.equals(v.getTag())) != null);
        find(header.productColumnList, v -> columnPid.equals(v.getTag())).performClick();
        assertEquals(columnPid, opened(ProductDetailFragment.class).getString("pid"));
        header.mainImage.performClick();
        assertEquals(server.store.find("articles", "pushed", true).getString("id"), opened(ArticleDetailFragment.class).getString("id"));
        header.allArticlesLink.performClick();
        opened(DaWordFragment.class);
    }

    @Test
    public void babyMonthPopupShowsTheMonthsInfoAndSignedOutAsksForSignIn() {
        openHome();
        // The seed child is over a year old: the second month range.
        JSONObject month = server.store.list("customized").getJSONObject(1);
        // The popup is already showing after openHome; the test closes it, then reopens it from
        // the user icon.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.close_icon).performClick();
        await(() -> !pop.isShowing());
        main.get().findViewById(R.id.user_icon).performClick();
        await(pop::isShowing);
        assertEquals(month.getString("title_one"), text(pop.getContentView().findViewById(R.id.kids_title1)));
        assertEquals(month.getString("features"), text(pop.getContentView().findViewById(R.id.kids_feature)));
        RecyclerView products = pop.getContentView().findViewById(R.id.list_relative_product);
        assertEquals(month.getJSONArray("productData").size(), products.getAdapter().getItemCount());

        // Removing the stored uid and resuming the activity signs the user out; the same icon then
        // starts LoginGuideActivity.
        PrefsHelper.removeKey(main.get(), "uid");
        main.pause().resume();
        main.get().findViewById(R.id.user_icon).performClick();
        assertEquals(LoginGuideActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void articleListPagesRefreshesAndOpensTheDetailWithItsPageAndProducts() throws Exception {
        JSONArray articles = server.store.list("articles");
        // Adds 10 clones of the second article with new ids, with add_time counting down from
        // 1300000000. The list then needs more than one page of 10.
        for (int i = 0; i < 10; i++) {
            JSONObject more = articles.getJSONObject(1).clone();
            more.put("id", String.valueOf(server.store.nextId("articles", "id")));
            more.put("add_time", String.valueOf(1300000000 - i));
            articles.add(more);
        }
        openHome().adapter.getHeader().allArticlesLink.performClick();
        FragmentContainerActivity screen = StandIn.shown(Robolectric.buildActivity(FragmentContainerActivity.class, next()).setup().get());
        DaWordListView list = screen.findViewById(R.id.list_view);
        await(() -> list.articles.size() == 10); // the stand-in's page
        // Scrolling far past the end loads further pages until every stored article is listed.
        list.scrollBy(0, 100000);
        await(() -> list.articles.size() == articles.size());

        JSONObject newest = articles.getJSONObject(0).clone();
        newest.put("id", String.valueOf(server.store.nextId("articles", "id")));
        // With add_time set to now in seconds, this clone must appear at row 0 after the refresh.
        newest.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        articles.add(newest);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        PtrFrameLayout ptr = screen.findViewById(R.id.ptr);
        // The host's clock stands still while the looper runs, so ultra-ptr's scroll animations would never end.
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        // The drag goes to the PtrFrameLayout, the view that handles pull-to-refresh, rather than
        // to the list.
        pull(ptr);
        await(() -> newest.getString("id").equals(list.articles.get(0).getId()));
        // A tap on row 0 must open the detail with the newest article's id.
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = next();
        String id = detail.getBundleExtra("args").getString("id");
        assertEquals(newest.getString("id"), id);
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class, detail).setup().get();
        await(() -> newest.getString("title").equals(text(page.findViewById(R.id.article_title))));
        // The WebView must have loaded the server's articleInfo page for that id with
        // isandroid=true, and a real HTTP request to that URL must answer 200.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "h5/weixin/pages/articleInfo.html?id=" + id + "&isandroid=true"));
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        RecyclerView related = page.findViewById(R.id.list_relative_product);
        // The detail's related list shows one row per product in the article's products array.
        assertEquals(newest.getJSONArray("products").size(), related.getAdapter().getItemCount());
    }
}
