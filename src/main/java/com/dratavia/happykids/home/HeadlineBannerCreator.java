/*
 * Builds and fills one page of the top banner carousel for a ProductData item. createView inflates
 * a drawee image, wraps it in a new LinearLayout kept in container, and sizes it to the full
 * screen width and one third of that in height. updateView then takes the image back as the
 * container's first child, loads the product icon with the 1200x400 suffix, tags the image with
 * the item and attaches listView.bannerClickListener. updateView depends on createView having run
 * first, since container starts null.
 */
package com.dratavia.happykids.home;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.ProductData;
import com.dratavia.happykids.widgets.convenientbanner.BannerHolder;
import com.dratavia.widgets.PTDraweeView;

public class HeadlineBannerCreator implements BannerHolder<ProductData> {

    final HomeListView listView;

    public HeadlineBannerCreator(HomeListView listView) {
        this.listView = listView;
        container = null;
    }

    /**
     * Each createView call replaces this, so updateView fills the page this instance created most
     * recently.
     */
    private LinearLayout container;

    @Override
    public View createView(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        PTDraweeView iv = (PTDraweeView) inflater.inflate(R.layout.layout_banner_item, null);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container = new LinearLayout(listView.getContext());
            container.addView(iv, 0);
        //修改图片大小
        int bannerWidth = UiHelper.getScreenWidth();
        // Integer arithmetic: a 1080-pixel-wide screen gives a 1080 x 360 banner.
        int bannerHeight = bannerWidth * 1 / 3;
        // The cast works because addView gives the parentless inflated image default LinearLayout
        // params.
        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
        bannerParams.width = bannerWidth;
        bannerParams.height = bannerHeight;
        iv.requestLayout();

        return container;
    }

    @Override
    public void updateView(Context context, int position, ProductData productData) {
        if (productData != null) {
            PTDraweeView iv = (PTDraweeView) container.getChildAt(0);
            iv.setBackgroundColor(Color.parseColor("#F5F5F5"));
            final String productUrl = productData.getIcon();
            // When replaceSuffix returns null, no URL is set and the grey background stays
            // visible.
            String headlinesNewUrl = StringUtils.replaceSuffix(productUrl, "_1200x400");
            if (headlinesNewUrl != null) {
                iv.setImageURI(Uri.parse(headlinesNewUrl));
            }
            // Position and area 1 are written onto the item itself so the click listener can read
            // them back from the view tag.
            productData.setIndex(position);
            productData.setArea(1);
            iv.setTag(productData);
            iv.setOnClickListener(listView.bannerClickListener);

        }

    }
}
