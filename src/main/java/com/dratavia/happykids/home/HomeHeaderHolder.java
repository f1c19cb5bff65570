/*
 * Finds and sizes the views of the home header: the top carousel, the headline product block with
 * its vertical relation carousel, the recommended columns list and the featured article block. The
 * constructor sizes views from the screen width, hides the article block and divider, and wires
 * click listeners taken from the owning HomeListView. ArticleCallback, OneProductCallback and
 * ShowRecommendRunnable later write into the public fields.
 */
package com.dratavia.happykids.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.widgets.convenientbanner.ConvenientBanner;
import com.dratavia.happykids.widgets.convenientbanner.VerticalConvenientBanner;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTListView;

public class HomeHeaderHolder extends RecyclerView.ViewHolder {

    /**
     * Fields are public so the result callbacks can reach the views directly; all of them are
     * assigned in the constructor.
     */
    public ConvenientBanner banner = null;
    public View bannerDivider = null;

    public LinearLayout headlinesProduct = null;
    public View headlinesDivider = null;

    public TextView headlinesTitle = null;
    public PTDraweeView headlinesImage = null;
    public VerticalConvenientBanner relationBanner = null;

    public LinearLayout productsLayout = null;
    public PTListView productColumnList = null;

    public LinearLayout articlesLayout = null;
    public TextView allArticlesLink = null;

    public PTDraweeView mainImage = null;
    public PTDraweeView userIcon = null;
    public TextView articleTitle = null;
    public TextView subTitle = null;
    public TextView articleCategory = null;
    public TextView articleZan = null;
    public View divider;

    public LinearLayout imgLayout = null;  //图片区域的 layout

    final HomeListView listView;

    public HomeHeaderHolder(HomeListView listView, View view) {
        super(view);
        this.listView = listView;

        //轮播区
        this.banner = (ConvenientBanner) view.findViewById(R.id.top_banners);
        bannerDivider = view.findViewById(R.id.banner_divider);
        // The banner is full width and one third as tall, for example 1080 x 360 on a 1080-pixel
        // screen; the cast requires the banner's parent in the layout to be a LinearLayout.
        int bannerWidth = UiHelper.getScreenWidth();
        int bannerHeight = bannerWidth * 1 / 3;
        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        bannerParams.width = bannerWidth;
        bannerParams.height = bannerHeight;
        banner.setLayoutParams(bannerParams);
        banner.requestLayout();

        //产品头条
        headlinesProduct = (LinearLayout) view.findViewById(R.id.headlines_product);
        //图片区
        imgLayout = (LinearLayout) view.findViewById(R.id.headlines_img_layout);
        // The 32 pixels are taken off before applying the 5:18 ratio: on a 1080-pixel screen, 1048
        // * 5 / 18 = 291 after integer division. Only the height is changed; the width comes from
        // the layout.
        int width = UiHelper.getScreenWidth() - 32;
        int imgHeight = width * 5 / 18;
        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) imgLayout.getLayoutParams();
        imgLayoutParams.height = imgHeight;
        imgLayout.setLayoutParams(imgLayoutParams);
        imgLayout.requestLayout();

        headlinesDivider = view.findViewById(R.id.headlines_divider);
        headlinesTitle = (TextView) view.findViewById(R.id.headlines_title);
        headlinesImage = (PTDraweeView) view.findViewById(R.id.iv_headlines_product);
        relationBanner = (VerticalConvenientBanner) (view.findViewById(R.id.iv_product_relations));

        //推荐
        productsLayout = (LinearLayout) view.findViewById(R.id.layout_products);
        productColumnList = (PTListView) view.findViewById(R.id.lv_product_column);

        //文章模块
        articlesLayout = (LinearLayout) view.findViewById(R.id.da_articles);
        // Hidden until ArticleCallback receives an article and makes it visible.
        articlesLayout.setVisibility(View.GONE);
        allArticlesLink = (TextView) view.findViewById(R.id.tv_all_articles);
        allArticlesLink.setOnClickListener(listView.entryClickListener);

        headlinesTitle = (TextView) view.findViewById(R.id.headlines_title);
        mainImage = (PTDraweeView) view.findViewById(R.id.main_image);
        //设置图片主区域的大小
        int imageHeight = UiHelper.getScreenWidth() / 2;
        RelativeLayout.LayoutParams mainImageParams = (RelativeLayout.LayoutParams) mainImage.getLayoutParams();
        mainImageParams.height = imageHeight;
        mainImage.setLayoutParams(mainImageParams);
        mainImage.requestLayout();
        // Both this image and the all-articles link use listeners owned by HomeListView, so they
        // must exist before the holder is built.
        mainImage.setOnClickListener(listView.moreClickListener);


        userIcon = (PTDraweeView) view.findViewById(R.id.da_user_icon);
        this.articleTitle = (TextView) view.findViewById(R.id.article_main_title);
        this.subTitle = (TextView) view.findViewById(R.id.sub_title);
        this.articleCategory = (TextView) view.findViewById(R.id.tv_article_category);
        this.articleZan = (TextView) view.findViewById(R.id.tv_article_zan);
        divider = view.findViewById(R.id.divider);
        // The divider starts hidden, whatever the layout says.
        divider.setVisibility(View.GONE);

    }


}
