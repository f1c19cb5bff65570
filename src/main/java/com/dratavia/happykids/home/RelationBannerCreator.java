/*
 * Builds and fills one page of the vertical related-product carousel under the headline image.
 * createView wraps an inflated drawee image in a new LinearLayout stored in container and sizes
 * it. updateView then loads the product icon with the 960x400 suffix into that image, marks the
 * item with area 2, tags the image with it and attaches listView.bannerClickListener. updateView
 * relies on createView having set container first.
 */
package com.dratavia.happykids.home;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.ProductData;
import com.dratavia.happykids.widgets.convenientbanner.BannerHolder;
import com.dratavia.widgets.PTDraweeView;

public class RelationBannerCreator implements BannerHolder<ProductData> {

    final HomeListView listView;
    public RelationBannerCreator(HomeListView listView) {
        this.listView = listView;
        container = null;
    }
    private LinearLayout container;

    @Override
    public View createView(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        PTDraweeView iv = (PTDraweeView) inflater.inflate(R.layout.layout_banner_item, null);
        container = new LinearLayout(listView.getContext());
        container.addView(iv, 0);

        // Width is two thirds of the screen width minus 32, and height is 5/12 of that width. On a
        // 1080-pixel screen, 1048 * 2 / 3 = 698 and 698 * 5 / 12 = 290.
        int width = (UiHelper.getScreenWidth() - 32) * 2 / 3;
        int height = width * 5 / 12;
        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
        bannerParams.width = width;
        bannerParams.height = height;
        iv.requestLayout();

        return container;
    }

    @Override
    public void updateView(Context context, int position, ProductData productData) {
        if (productData != null) {
            PTDraweeView iv = (PTDraweeView) container.getChildAt(0);
            // The default drawable shows first, and remains if replaceSuffix yields null.
            iv.setImageResource(R.drawable.img_default);
            iv.setBackgroundColor(Color.parseColor("#F5F5F5"));
            final String productUrl = productData.getIcon();
            String relationNewUrl = StringUtils.replaceSuffix(productUrl, "_960x400");
            if (relationNewUrl != null) {
                iv.setImageURI(Uri.parse(relationNewUrl));
            }
            // Area 2 makes the click listener record the relation-carousel action; unlike the top
            // banner, no position is stored.
            productData.setArea(2);
            iv.setTag(productData);
            iv.setOnClickListener(listView.bannerClickListener);

        }

    }
}
