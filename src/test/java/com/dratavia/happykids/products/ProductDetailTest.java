/*
 * Opens ProductDetailFragment in a fragment container for a product id and checks it against the
 * product records in the server store. It covers the header text, the first-visit guide, posting a
 * comment, the want-to-try, follow and like toggles, the trial list and the trial apply form.
 * Further tests drive the comment list embedded in the detail, the standalone comments screen, the
 * buying channels with a web search and an app download link, and the description page with
 * related articles. open waits until the shown title matches the stored product, so later lookups
 * see a loaded screen. await and titles come from ProductListAndSearchTest.
 */
package com.dratavia.happykids.products;

import static com.dratavia.happykids.products.ProductListAndSearchTest.await;
import static com.dratavia.happykids.products.ProductListAndSearchTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.home.ArticleDetailFragment;
import com.dratavia.happykids.kidstry.TryApplyActivity;
import com.dratavia.happykids.post.BasePostFragment;
import com.dratavia.happykids.post.PostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/** Product detail, its comments, buying channels, description and related articles. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    private final BackendServer server = StandIn.server();

    /**
     * Returns the store's own record, so conditions see the changes the app's requests make to it.
     */
    private JSONObject product(String id) {
        return server.store.find("products", "id", id);
    }

    private FragmentContainerActivity open(String pid) {
        Bundle args = new Bundle();
        args.putString("pid", pid);
        FragmentContainerActivity screen = StandIn.openFragment(ProductDetailFragment.class, args);
        // The title view may not be inflated yet, hence the null check before its text is read.
        await(() -> screen.findViewById(R.id.tv_product_title) != null
                && text(screen.findViewById(R.id.tv_product_title)).equals(product(pid).getString("title")));
        return screen;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The fragment screen the last tap opened, with the arguments it was given. */
    private static FragmentContainerActivity opened(Class<?> fragment) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails unless the last started intent names the expected fragment; only then is the
        // container built.
        assertEquals(fragment.getName(), intent.getStringExtra("className"));
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsInfoTrialsAndGuideThenCommentsFollowsWantsAndLikes() {
        StandIn.signIn(server, "1");
        FragmentContainerActivity screen = open("1");
        View guide = screen.findViewById(R.id.guide_layout);
        assertTrue(guide.isShown());
        guide.performClick();
        // The guide overlay shows on this first visit, and one tap hides it.
        assertFalse(guide.isShown());
        assertEquals(product("1").getString("recommend_content"), text(screen.findViewById(R.id.tv_recommend)));

        // the comment bar opens the comment screen; the comment is stored on the product
        screen.findViewById(R.id.post_comment_area).performClick();
        PostActivity post = Robolectric.buildActivity(PostActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) post.findViewById(R.id.edit_content)).setText("乐乐玩了一下午");
        ((BasePostFragment) post.getSupportFragmentManager().getFragments().get(0)).getNavigationBar().getRightView().performClick();
        StandIn.waitUntil(post::isFinishing);
        JSONObject comment = server.store.list("product_comments").getJSONObject(0);
        // Joins content, pid and uid with spaces, so one comparison checks all three.
        assertEquals("乐乐玩了一下午 1 1", comment.getString("content") + " " + comment.getString("pid") + " " + comment.getString("uid"));

        // no trial yet: "want to try"
        screen.findViewById(R.id.tv_try_status).performClick();
        // The product's wants array must gain uid 1 before the count text updates.
        await(() -> product("1").getJSONArray("wants").contains("1") && text(screen.findViewById(R.id.tv_try_count)).equals("已有1人想试玩"));

        screen.findViewById(R.id.ly_collect).performClick();
        // A saves row for uid 1 and pid 1 must exist before the follow label changes.
        await(() -> server.store.list("saves").stream().anyMatch(s -> "1".equals(((JSONObject) s).getString("uid")) && "1".equals(((JSONObject) s).getString("pid"))) && text(screen.findViewById(R.id.tv_collect)).equals("已关注"));

        JSONArray likes = product("1").getJSONArray("likes");
        int before = likes.size();
        screen.findViewById(R.id.ly_like).performClick();
        // likes is the record's live array, so the condition sees the server add uid 1 and the
        // count rise by one.
        await(() -> likes.contains("1") && String.valueOf(before + 1).equals(text(screen.findViewById(R.id.tv_like))));
        try {
            Thread.sleep(400); // past the double-tap guard (wall clock)
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        screen.findViewById(R.id.ly_like).performClick(); // liked already: the stand-in answers 250 and takes it back
        // After the second tap, uid 1 is gone and the count is back to its earlier value.
        await(() -> !likes.contains("1") && String.valueOf(before).equals(text(screen.findViewById(R.id.tv_like))));

        // a product with a trial lists it; the guide shows only on the first visit
        FragmentContainerActivity trial = open("101");
        // The guide was dismissed on product 1, so it stays hidden for product 101.
        assertFalse(trial.findViewById(R.id.guide_layout).isShown());
        ViewGroup trials = trial.findViewById(R.id.relations);
        assertEquals(server.store.find("trials", "product_id", "101").getString("title"),
                text(trials.getChildAt(0).findViewById(R.id.text_title)));
    }

    @Test
    public void applyingForATrialWithoutImagesOpensTheApplyForm() {
        StandIn.signIn(server, "1");
        // Empties the trial's images so the apply button leads to the form; the visible name field
        // shows that the form opened.
        server.store.find("trials", "trial_id", "1").put("images", new JSONArray());
        FragmentContainerActivity screen = open("101");
        View apply = ((ViewGroup) screen.findViewById(R.id.relations)).getChildAt(0).findViewById(R.id.tv_status);
        assertEquals("免费申请", text(apply));
        apply.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TryApplyActivity.class.getName(), intent.getComponent().getClassName());
        // trial_id is passed as a string extra.
        assertEquals("1", intent.getStringExtra("trial_id"));
        TryApplyActivity form = Robolectric.buildActivity(TryApplyActivity.class, intent).setup().get();
        assertTrue(form.findViewById(R.id.try_et_tryname).isShown());
    }

    /** The row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first lets the RecyclerView bind rows outside the visible area; await then
        // waits for the view holder.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void commentsEmbeddedAndStandaloneLikeMenuCancelAndDelete() {
        StandIn.signIn(server, "1");
        JSONArray stored = server.store.list("product_comments");
        // Clones the first stored comment as id 99 by uid 1 with no likes and puts it at the
        // front, so row 1 is the signed-in user's own comment.
        JSONObject mine = stored.getJSONObject(0).clone().fluentPut("id", "99").fluentPut("uid", "1");
        stored.add(0, mine.fluentPut("likes", new JSONArray()));
        FragmentContainerActivity screen = open("1");
        RecyclerView list = screen.findViewById(R.id.list_view);
        await(() -> list.getAdapter().getItemCount() == 1 + 5 + 1); // header, at most five, footer
        assertEquals(mine.getString("content"), text(row(list, 1).findViewById(R.id.discovery_content)));

        // like a comment
        JSONObject second = stored.getJSONObject(1);
        // Row 2 shows what was the first comment before the insert.
        row(list, 2).findViewById(R.id.text_zan).performClick();
        await(() -> second.getJSONArray("likes").contains("1"));

        // own comment: menu, delete, confirm
        row(list, 1).performClick();
        // A tap on the row opens a popup menu; delete opens a confirmation popup whose ok removes
        // comment 99.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_item).performClick();
        // After the deletion, row 1 shows the comment that had been second.
        await(() -> server.store.find("product_comments", "id", "99") == null
                && text(row(list, 1).findViewById(R.id.discovery_content)).equals(second.getString("content")));

        // "more" opens the standalone list of all comments: the menu's cancel, then delete there
        row(list, 6).findViewById(R.id.btn_more).performClick();
        // Row 6 is the footer after the header and five comments; its more button opens the
        // standalone list.
        FragmentContainerActivity all = opened(ProductCommentsFragment.class);
        RecyclerView comments = all.findViewById(R.id.list_view);
        // The standalone list shows every stored comment with no header, so its rows match store
        // indices.
        await(() -> comments.getAdapter().getItemCount() == stored.size());
        // Finds the first remaining comment by uid 1 and uses its store index as the row position.
        int own = stored.indexOf(server.store.find("product_comments", "uid", "1"));
        String ownId = stored.getJSONObject(own).getString("id");
        row(comments, own).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.cancel_item).performClick();
        // Cancel only closes the menu; the comment is then deleted through a new menu.
        await(() -> !menu.isShowing());
        row(comments, own).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_item).performClick();
        // Both the stored record and the row must be gone.
        await(() -> server.store.find("product_comments", "id", ownId) == null && comments.getAdapter().getItemCount() == stored.size());
    }

    @Test
    public void buyingListsTheChannelsAndAnAppOffersItsDownload() {
        FragmentContainerActivity screen = open("1");
        assertEquals("我想购买", text(screen.findViewById(R.id.tv_buy)));
        screen.findViewById(R.id.tv_buy).performClick();
        FragmentContainerActivity channels = opened(ProductChannelFragment.class);
        // Only the channels that product 1's record provides are shown.
        assertTrue(channels.findViewById(R.id.ll_official).isShown());
        assertTrue(channels.findViewById(R.id.ll_jd).isShown());
        assertFalse(channels.findViewById(R.id.ll_amazon).isShown());

        channels.findViewById(R.id.ll_jd).performClick();
        Intent search = shadowOf(channels).getNextStartedActivity();
        ChannelSearchActivity page = Robolectric.buildActivity(ChannelSearchActivity.class, search).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The channel page loads a search URL that ends with the product's URL-encoded
        // jd_keywords.
        assertTrue(url, url.startsWith("http://m.jd.com/") && url.endsWith(java.net.URLEncoder.encode(product("1").getString("jd_keywords"))));

        FragmentContainerActivity app = open("4");
        // Product 4 offers a download label instead of the buy label.
        assertEquals("下载", text(app.findViewById(R.id.tv_buy)));
        app.findViewById(R.id.tv_buy).performClick();
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download is an ACTION_VIEW on the server URL plus the product's apk path.
        assertEquals(server.url() + product("4").getString("apk"), download.getDataString());
    }

    @Test
    public void descriptionPageAndRelatedArticles() {
        FragmentContainerActivity screen = open("1");
        screen.findViewById(R.id.btn_details).performClick();
        FragmentContainerActivity description = opened(ProductDescriptionFragment.class);
        assertEquals("玩具", text(description.findViewById(R.id.category_details)));
        String page = shadowOf((WebView) description.findViewById(R.id.web_description)).getLastLoadedUrl();
        // The description URL carries spid=1 followed by further query parameters.
        assertTrue(page, page.startsWith(server.url() + "h5/weixin/pages/productContent.html?spid=1&"));

        JSONArray articles = product("1").getJSONArray("articles");
        ViewGroup inline = screen.findViewById(R.id.da_list);
        // One inline row per related article id.
        assertEquals(articles.size(), inline.getChildCount());
        screen.findViewById(R.id.da_count).performClick();
        // Idles the main looper so the article list fragment is in android.R.id.content before its
        // list is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView all = screen.getSupportFragmentManager().findFragmentById(android.R.id.content).getView().findViewById(R.id.list_view);
        // Waits until the second related article's title appears in the list.
        await(() -> titles(all).contains(server.store.find("articles", "id", articles.get(1)).getString("title")));
        all.getChildAt(0).performClick();
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleDetailFragment.class.getName(), article.getStringExtra("className"));
        // The first row opens the article with the first related id.
        assertEquals(articles.get(0), article.getBundleExtra("args").getString("id"));
    }
}
