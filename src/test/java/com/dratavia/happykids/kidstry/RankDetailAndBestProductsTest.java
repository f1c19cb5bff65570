/*
 * Covers two screens built directly with Robolectric. RankDetailActivity for banner 1 puts the
 * banner at position 0 and its products after it. ExcellentProductActivity puts the search bar at
 * position 0 and the category groups after it. assertOpens takes the next started intent and
 * checks its component and, for container screens, the className extra that names the fragment.
 * Each click is followed at once by assertOpens, so intents are consumed in the order they were
 * started.
 */
package com.dratavia.happykids.kidstry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.products.ProductListFragment;
import com.dratavia.happykids.products.ProductSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** Rank detail as a ranking banner opens it, and the best products as the ranking tab's left button opens them. */
@RunWith(RobolectricTestRunner.class)
public class RankDetailAndBestProductsTest {
    private final BackendServer server = StandIn.server();

    private static void assertOpens(android.app.Activity from, Class<?> screen, String fragment) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Screens opened directly, such as ProductSearchActivity, pass null here and skip the
        // className check.
        if (fragment != null) {
            assertEquals(fragment, next.getStringExtra("className"));
        }
    }

    @Test
    public void rankDetailShowsTheBannerAndItsProducts() {
        RankDetailActivity activity = Robolectric.buildActivity(RankDetailActivity.class,
                new Intent().putExtra("bannerid", "1").putExtra("bannerindex", "0")).setup().get();
        JSONObject banner = server.store.find("rank_banners", "id", "1");
        // The list counts as complete once it holds as many products as the banner record's
        // products array.
        StandIn.waitUntil(() -> activity.mRankDetailProductList.size() == banner.getJSONArray("products").size());

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rankdetail_lv);
        assertEquals(banner.getString("title"), ((BannerViewHolder) list.findViewHolderForAdapterPosition(0)).title.getText().toString());
        // Position 1 holds the first product because position 0 is the banner header row.
        RankProductViewHolder2 first = (RankProductViewHolder2) list.findViewHolderForAdapterPosition(1);
        assertEquals(server.store.find("rank_products", "id", "101").getString("title"), first.title.getText().toString());
        first.itemView.performClick();
        assertOpens(activity, FragmentContainerActivity.class, ProductDetailFragment.class.getName());
    }

    @Test
    public void bestProductsShowSearchBarCategoriesAndItems() {
        ExcellentProductActivity activity = Robolectric.buildActivity(ExcellentProductActivity.class).setup().get();
        ExcellentProductListView list = activity.mFrag.productList;
        // Having products is not enough: position 1 must also be laid out before its holder can be
        // read.
        StandIn.waitUntil(() -> list.products != null && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(server.store.list("best_products").size(), list.products.length);

        ProductViewHolder search = (ProductViewHolder) list.findViewHolderForAdapterPosition(0);
        // The search field is tapped like a button; the check below covers only which screen
        // opens, with no extras.
        search.searchLayout.findViewById(R.id.et_search_key).performClick();
        assertOpens(activity, ProductSearchActivity.class, null);

        ProductViewHolder category = (ProductViewHolder) list.findViewHolderForAdapterPosition(1);
        // The first group in best_products is expected at position 1, right after the search row.
        JSONObject group = server.store.list("best_products").getJSONObject(0);
        assertEquals(group.getString("name"), category.categoryName.getText().toString());
        category.titleLayout.performClick();
        assertOpens(activity, FragmentContainerActivity.class, ProductListFragment.class.getName());
        // tv_name_1 inside the group opens the product detail, while a tap on the group's title
        // layout opens the category's product list.
        category.products.findViewById(R.id.tv_name_1).performClick();
        assertOpens(activity, FragmentContainerActivity.class, ProductDetailFragment.class.getName());
    }
}
