/*
 * Receives the headline product response and fills the headline block of the home header.
 * showProduct first decrements listView.pendingRequests. On success it either shows the block with
 * its main image, title and a vertical carousel of related products, or hides the block when the
 * result is null. On failure it hides the block only if no product has been shown before. Every
 * path ends by re-enabling product carousel scrolling.
 */
package com.dratavia.happykids.home;

import android.net.Uri;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.pojo.OneProduct;
import com.dratavia.happykids.pojo.ProductData;
import com.dratavia.happykids.ptapi.TypedCallback;
import com.dratavia.happykids.widgets.convenientbanner.BannerAlignment2;
import com.dratavia.happykids.widgets.convenientbanner.BannerTransformers;

import java.util.Arrays;
import java.util.List;

class OneProductCallback extends TypedCallback<OneProduct> {
    final HomeHeaderHolder header;
    final HomeListView listView;

    OneProductCallback(HomeListView listView, HomeHeaderHolder header) {
        this.listView = listView;
        this.header = header;
    }

    @Override
    public void handleResult(boolean cache, boolean success, OneProduct oneProduct) {
        showProduct( cache,  success,  oneProduct);
    }
    public void showProduct(boolean cacheUsed, boolean success, OneProduct oneProduct) {
        // Decremented for every response, whatever its outcome.
        listView.pendingRequests--;
        if (success) {
            if (oneProduct != null) {
                listView.hasBanner = true;
                listView.featuredProduct = oneProduct;
                header.headlinesProduct.setVisibility(View.VISIBLE);
                header.headlinesDivider.setVisibility(View.VISIBLE);
                ProductData productData = oneProduct.getProduct_data();//头条的主图数据
                if (productData != null) {//主图
                    // The default drawable shows while the 480x400 image loads, and stays if
                    // replaceSuffix yields null.
                    header.headlinesImage.setImageResource(R.drawable.img_default);
                    String headlinesImageUrl = StringUtils.replaceSuffix(productData.getIcon(), "_480x400");
                    if (headlinesImageUrl != null) header.headlinesImage.setImageURI(Uri.parse(headlinesImageUrl));
                    header.headlinesImage.setTag(productData.getType());
                    // The tag holds only the type string; the click handler gets the full
                    // productData captured in ProductClickListener.
                    header.headlinesImage.setOnClickListener(new ProductClickListener(this, productData));
                }
                header.headlinesTitle.setText(oneProduct.getTitle());

                // The array is wrapped as a list so hasDataChanged can compare it; a null array
                // stays null.
                List<ProductData> relation_data = oneProduct.getRelation_data() == null ? null : Arrays.asList(oneProduct.getRelation_data());
                // productList is replaced and the carousel given new pages only when
                // hasDataChanged returns true; otherwise the existing pages stay.
                if (listView.hasDataChanged(relation_data)) {//主图下方的列表
                    listView.productList.clear();
                    // productList is cleared even when the new relation data is null, which leaves
                    // the carousel with no pages.
                    if (relation_data != null) {
                        listView.productList.addAll(relation_data);
                    }
                    header.relationBanner.setPages(new RelationBannerProvider(this), listView.productList)
                            .setIndicatorAlign(BannerAlignment2.ALIGN_PARENT_RIGHT)
                            .setPageTransformer(BannerTransformers.DefaultTransformer);
                }
            } else {
                header.headlinesProduct.setVisibility(View.GONE);
                header.headlinesDivider.setVisibility(View.GONE);

            }
        } else {
            // A failed refresh keeps a block that an earlier success already showed.
            if (listView.featuredProduct == null) {
                header.headlinesProduct.setVisibility(View.GONE);
                header.headlinesDivider.setVisibility(View.GONE);
            }
        }
        // Runs on every path, including failure and an empty result.
        listView.toggleProductScroll(true);
    }

}
