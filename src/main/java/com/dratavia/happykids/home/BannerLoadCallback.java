/*
 * Receives the banner product list for the home header and, on success, shows the banner with its
 * divider and fills its pages. Either way, it counts one finished request on the list view and
 * asks the banner to resume turning.
 */
package com.dratavia.happykids.home;

import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.ProductData;
import com.dratavia.happykids.ptapi.TypedCallback;
import com.dratavia.happykids.widgets.convenientbanner.IndicatorAlign;
import com.dratavia.happykids.widgets.convenientbanner.PageTransformerType;

import java.util.Arrays;
import java.util.List;

class BannerLoadCallback extends TypedCallback<ProductData[]> {
    final HomeListView listView;
    final HomeHeaderHolder request;

    BannerLoadCallback(HomeListView listView,HomeHeaderHolder request) {
        this.listView = listView;
        this.request = request;
    }

    @Override
    public void onResponse(boolean cache, boolean succeeded, ProductData[] result) {
        onProductsLoaded(cache, succeeded, result);
    }


    public void onProductsLoaded(boolean cache, boolean succeeded, ProductData[] result) {
        // Counts down one of the four requests started by requestData, whether this one succeeded
        // or not.
        listView.pendingRequests--;
        // On failure, visibility and pages are left as they were.
        if (succeeded && result != null) {
            request.banner.setVisibility(View.VISIBLE);
            request.bannerDivider.setVisibility(View.VISIBLE);
            listView.hasBanner = true;

            List<ProductData> products = Arrays.asList(result);
            if (products!=null){
                listView.bannerCount = products.size();
            }

            //设置页面、指示器的位置与翻页效果
            request.banner.setPages(new BannerItemFactory(this), products).setIndicatorAlign(IndicatorAlign.CENTER_HORIZONTAL).setPageTransformer(PageTransformerType.DefaultTransformer);


            // With one page or fewer there is no indicator. With 3 products, for example, the
            // two-image dot indicator is set.
            if (listView.bannerCount <= 1) {
                request.banner.setPageIndicator((int[]) null);
            } else { // 设置指示图片
                request.banner.setPageIndicator(new int[]{R.drawable.viewpager_indicator_pot_n, R.drawable.viewpager_indicator_pot});
            }


        }
        // toggleBannerScroll only starts turning when bannerCount is above 1, so a single banner
        // stays still.
        listView.toggleBannerScroll(true);
    }
}
