/*
 * Holds the home page in a pull-to-refresh list. requestData starts four product-API requests
 * (banners, one product, recommendations and pushed information), each with a callback that fills
 * the shared header holder. pendingRequests counts the requests still open. The banner and
 * related-product carousels turn only while more than one page exists and the window is visible.
 * When the window is gone, requests tagged with this view are cancelled. setRefreshView must be
 * called before the window visibility changes or a pull starts, because both use the refresh
 * views.
 */
package com.dratavia.happykids.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Article;
import com.dratavia.happykids.pojo.OneProduct;
import com.dratavia.happykids.pojo.ProductData;
import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.widgets.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理首页的下拉刷新与数据加载
 */

public class HomeListView extends PullRefreshListView {

    /**
     * Milliseconds between automatic banner page turns.
     */
    private final long pageSwitchDelay = 5000;
    /**
     * Milliseconds between automatic related-product page turns.
     */
    private final long productSwitchDelay = 3000;
    private ProductApi dataManager = ProductApi.getInstance();
    /**
     * Set to 4 by requestData; each callback is expected to count it down.
     */
    int pendingRequests = 0;
    OneProduct featuredProduct = null;
    Article featuredArticle = null;
    boolean hasBanner = false;
    /**
     * Set by the banner callback; above 1 allows auto-turning.
     */
    int bannerCount=0;
    /**
     * The current product list; hasDataChanged compares new data against it and
     * toggleProductScroll checks its size.
     */
    List<ProductData> productList = new ArrayList<>();
    View.OnClickListener entryClickListener = new CategoryEntryClickListener(this);
    View.OnClickListener bannerClickListener;
    View.OnClickListener moreClickListener;
    LayoutInflater inflater = null;
    HomeHeaderAdapter adapter = null;
    View refreshView;
    TextView refreshText;
    ImageView refreshArrow;
    RotateAnimation rotateAnimation;
    private RecyclerView.OnScrollListener scrollListener2;

    public HomeListView(Context context) {
        this(context, null, 0);
    }

    public HomeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollListener2 = new HomeScrollListener(this);
        bannerClickListener = new ModuleClickListener(this);
        moreClickListener = new ArticleClickListener(this);
        inflater = LayoutInflater.from(context);
        adapter = new HomeHeaderAdapter(this,this);
        setAdapter(adapter);
        // The refresh handler reads the refresh views, so setRefreshView must run before the first
        // pull.
        setRefreshHandler(new HomeRefreshHandler(this));
    }

    void requestData(HomeHeaderHolder header) {
        pendingRequests = 4;

        // Banner turning stops during the reload; BannerLoadCallback turns it back on.
        toggleBannerScroll(false);

        dataManager.setTag(this)
                .fetchBanners(new BannerLoadCallback(this, header));

        toggleProductScroll(false);
        dataManager.setTag(this)
                .fetchOneProduct(new OneProductCallback(this, header));

        // Each request is tagged with this view, so cancelRequests(this) can cancel all of them
        // together.
        dataManager.setTag(this)
                .fetchRecommendProducts(new RecommendCallback(this, header));

        dataManager.setTag(this).fetchPushInformation(new ArticleCallback(this,header));

    }

    /**
     * Returns true if the new list differs from productList. A null list counts as changed only
     * when there was data. Otherwise the sizes are compared, then the id, type, icon and link of
     * each item with null-safe equality. For example, two lists of 3 that differ only in the link
     * of item 2 return true.
     */
    boolean hasDataChanged(List<ProductData> dataList) {
        if (dataList==null){
            return productList.size()>0;
        }
        if (productList.size() != dataList.size()) {
            return true;
        }
        for (int i = 0; i < productList.size(); i++) {
            ProductData current = productList.get(i);
            ProductData fresh = dataList.get(i);
            if (!(current.getId() == null ? fresh.getId() == null : current.getId().equals(fresh.getId()))) {
                return true;
            }
            if (!(current.getType() == null ? fresh.getType() == null : current.getType().equals(fresh.getType()))) {
                return true;
            }
            if (!(current.getIcon() == null ? fresh.getIcon() == null : current.getIcon().equals(fresh.getIcon()))) {
                return true;
            }
            if (!(current.getLink() == null ? fresh.getLink() == null : current.getLink().equals(fresh.getLink()))) {
                return true;
            }
        }
        return false;
    }



    public void toggleBannerScroll(boolean on) {
        // No header has been bound yet, so there is nothing to start or stop.
        if (adapter.getHeader() != null){
            if (on && bannerCount > 1) {
                adapter.getHeader().banner.startTurning(pageSwitchDelay);
            } else {
                adapter.getHeader().banner.stopTurning();
            }
        }
    }

    public void toggleProductScroll(boolean on) {
        if (adapter.getHeader()!= null){
            if (on && productList.size() > 1) {
                adapter.getHeader().relationBanner.startTurning(productSwitchDelay);
            } else {
                adapter.getHeader().relationBanner.stopTurning();
            }
        }
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any visibility change scrolls back to the top and stops the arrow spin. Only GONE
        // cancels requests; INVISIBLE goes to the else branch and restarts turning.
        scrollBackToTop();
        refreshArrow.clearAnimation();
        if (visibility == GONE) {
            dataManager.cancelRequests(this);
            toggleBannerScroll(false);
            toggleProductScroll(false);
        } else {
            toggleBannerScroll(true);
            toggleProductScroll(true);
        }
    }

    public void setRefreshView(View refreshView) {
        this.refreshView = refreshView;
        refreshText = (TextView) this.refreshView.findViewById(R.id.text_refresh);
        refreshArrow = (ImageView) this.refreshView.findViewById(R.id.ani_robot_refresh_01);
        // Spins from 360 to 0 degrees around the view's centre, one turn per second, repeating
        // forever until clearAnimation.
        rotateAnimation = new RotateAnimation(360, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }
}
