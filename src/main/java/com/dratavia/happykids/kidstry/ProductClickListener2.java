/*
 * Click handler for a product row in the rank detail list. It opens ProductDetailFragment for that
 * product inside FragmentContainerActivity and first records a statistics action chosen by which
 * banner opened the detail screen.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.pojo.RankDetailProduct;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.stats.StatsRecorder;

class ProductClickListener2 implements View.OnClickListener {
    final RankDetailAdapter adapter;
    final RankDetailProduct product;

    ProductClickListener2(RankDetailAdapter adapter, RankDetailProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The product id is passed under the "pid" key for the detail fragment.
        bundle.putString("pid", product.getId());
        // bannerindex is the string that RankingListFragment.openRankDetail put in, for example
        // "1" for the second banner. Values other than "0" to "2" record nothing.
        switch (adapter.activity.bannerindex) {
            case "0":
                StatsRecorder.recordActionWithValue(2621, product.getId());
                break;
            case "1":
                StatsRecorder.recordActionWithValue(2622, product.getId());
                break;
            case "2":
                StatsRecorder.recordActionWithValue(2623, product.getId());
                break;
        }
        FragmentContainerActivity.startFragment(adapter.activity, ProductDetailFragment.class.getName(), bundle);
    }
}
